package com.brineria.gwjniutils.gwcoreutils.permission;

/**
 * 权限申请页面回调接口
 */
public interface OnPermissionPageCallback {

    /**
     * 授予权限
     */
    void onGranted();

    /**
     * 拒绝权限
     */
    void onDenied();
}
