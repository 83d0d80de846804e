package com.brineria.gwjniutils.gwcoreutils;

import android.app.Activity;
import android.app.AlertDialog;

public class GWCoreUtils {

    /**
     * Shows a dialog with one OK button that closes it. The game may call this from its own
     * thread, so the dialog is built on the UI thread.
     */
    public static void showAlertDialog(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
