package com.brineria.gwjniutils.gwcoreutils.permission;

import java.util.List;

/**
 * 权限申请结果回调接口
 */
public interface OnPermissionCallback {

    /**
     * 有权限被授予
     *
     * @param permissions               已授予的权限
     * @param allGranted                是否全部授予
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * 有权限被拒绝
     *
     * @param permissions               已拒绝的权限
     * @param doNotAskAgain             是否勾选了不再询问选项
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
