package com.safedk.android.internal;

import android.app.Application;

import com.safedk.android.utils.Logger;

/**
 * Stand-in for SafeDK's start-up hook (SafeDK, the ad SDK monitor, is served by no registry here):
 * it logs the call.
 */
public class DexBridge {

    public static void appClassOnCreateBefore(Application application) {
        Logger.d("DexBridge", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
