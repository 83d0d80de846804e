package com.brineria.gwjniutils.gwcoreutils.permission;

import android.app.Activity;

import java.util.List;

/**
 * 权限申请拦截器接口
 */
public interface IPermissionInterceptor {

    /**
     * 发起权限请求
     *
     * @param activity                  Activity对象，一般用于跳转意图
     * @param allPermissions            本次申请的所有权限
     * @param callback                  权限申请失败或者成功的回调
     */
    void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

    /**
     * 授予权限请求
     *
     * @param activity                  Activity对象，一般用于跳转意图
     * @param allPermissions            本次申请的所有权限
     * @param grantedPermissions        已授予的权限
     * @param allGranted                是否全部授予
     * @param callback                  权限申请失败或者成功的回调
     */
    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                  boolean allGranted, OnPermissionCallback callback);

    /**
     * 拒绝权限请求
     *
     * @param activity                  Activity对象，一般用于跳转意图
     * @param allPermissions            本次申请的所有权限
     * @param deniedPermissions         已拒绝的权限
     * @param doNotAskAgain             是否勾选了不再询问选项
     * @param callback                  权限申请失败或者成功的回调
     */
    void deniedPermissionRequest(Activity activity,
                                 List<String> allPermissions,
                                 List<String> deniedPermissions,
                                 boolean doNotAskAgain,
                                 OnPermissionCallback callback);

    /**
     * 完成权限请求
     *
     * @param activity                  Activity对象，一般用于跳转意图
     * @param allPermissions            本次申请的所有权限
     * @param allGranted                是否全部授予
     * @param callback                  权限申请失败或者成功的回调
     */
    void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean allGranted, OnPermissionCallback callback);
}
