/*
 * Default onDenied for OnPermissionPageCallback: the denial is ignored.
 */
package com.brineria.gwjniutils.gwcoreutils.permission;

public final class OnPermissionPageCallbackDefaults {

    public static void onDenied(OnPermissionPageCallback callback) {
    }
}
