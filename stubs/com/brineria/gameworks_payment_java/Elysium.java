package com.brineria.gameworks_payment_java;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Stand-in for the game's payment SDK, a billing service that is not rebuilt here. Each call is
 * logged; it offers no purchase. A back key finishes the game's activity, the game's exit.
 */
public class Elysium {
    private static final String TAG = "Elysium";
    private static Activity activity;

    public static void onApplicationCreate(Application application) {
        Log.d(TAG, "onApplicationCreate");
    }

    public static void Initalize(Activity gameActivity) {
        activity = gameActivity;
        Log.d(TAG, "Initalize");
    }

    public static void EnableDebug(boolean enable) {
        Log.d(TAG, "EnableDebug " + enable);
    }

    public static void FastSafeCheck() {
        Log.d(TAG, "FastSafeCheck");
    }

    public static void onActivityStart() {
        Log.d(TAG, "onActivityStart");
    }

    public static void onActivityStop() {
        Log.d(TAG, "onActivityStop");
    }

    public static void onActivityPause() {
        Log.d(TAG, "onActivityPause");
    }

    public static void onActivityResume() {
        Log.d(TAG, "onActivityResume");
    }

    public static void onActivityDestroy() {
        Log.d(TAG, "onActivityDestroy");
    }

    public static void onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK && activity != null) {
            activity.finish();
        }
    }
}
