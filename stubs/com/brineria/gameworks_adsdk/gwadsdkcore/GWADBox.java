package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game's ad SDK, an ad service that is not rebuilt here. Each call is logged and
 * no ad is shown.
 */
public class GWADBox {
    private static final String TAG = "GWADBox";

    public static void initialize(Activity activity) {
        Log.d(TAG, "initialize");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void showInterstitialAdWithTimeInterval(Activity activity) {
        Log.d(TAG, "showInterstitialAdWithTimeInterval");
    }
}
