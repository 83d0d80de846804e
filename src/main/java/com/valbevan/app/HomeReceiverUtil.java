/*
 * Registers one broadcast receiver for ACTION_CLOSE_SYSTEM_DIALOGS and calls the listener only
 * when the intent's reason extra is homekey, so reasons such as recentapps are ignored. The
 * receiver is kept in a static field so unregisterHomeKeyReceiver can remove it later.
 */
package com.valbevan.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the home key: Android sends ACTION_CLOSE_SYSTEM_DIALOGS with the reason "homekey"
 * when it is pressed.
 */
public class HomeReceiverUtil {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static BroadcastReceiver mHomeReceiver;

    public interface HomeKeyListener {
        void homeKey();
    }

    public static void registerHomeKeyReceiver(Context context, final HomeKeyListener listener) {
        mHomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calling equals on the constant means an intent with no reason extra, which
                // yields null, does not throw.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                    listener.homeKey();
                }
            }
        };
        context.registerReceiver(mHomeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void unregisterHomeKeyReceiver(Context context) {
        // The null check makes unregistering twice, or before any registration, do nothing.
        if (mHomeReceiver != null) {
            context.unregisterReceiver(mHomeReceiver);
            mHomeReceiver = null;
        }
    }
}
