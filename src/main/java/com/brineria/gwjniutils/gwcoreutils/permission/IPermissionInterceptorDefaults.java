/*
 * Supplies the default behaviour of each IPermissionInterceptor step as static methods that take
 * the interceptor as an explicit argument. Launching passes a copy of the requested permissions,
 * the interceptor and the callback to PermissionFragment. The granted and denied steps forward
 * their results to the callback when there is one, and the finish step does nothing.
 */
package com.brineria.gwjniutils.gwcoreutils.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @see IPermissionInterceptor
 */
public final class IPermissionInterceptorDefaults {

    public static void launchPermissionRequest(IPermissionInterceptor interceptor, Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // The copy keeps later changes to the caller's list out of the fragment's request.
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), interceptor, callback);
    }

    public static void grantedPermissionRequest(IPermissionInterceptor interceptor, Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                                boolean allGranted, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, allGranted);
    }

    public static void deniedPermissionRequest(IPermissionInterceptor interceptor, Activity activity, List<String> allPermissions,
                                               List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    public static void finishPermissionRequest(IPermissionInterceptor interceptor, Activity activity, List<String> allPermissions,
                                               boolean allGranted, OnPermissionCallback callback) {
    }
}
