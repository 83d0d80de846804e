package com.safedk.android.internal;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

/**
 * Stand-in for SafeDK's WebView hook (SafeDK, the ad SDK monitor, is served by no registry here):
 * it logs the call.
 */
public class SafeDKWebAppInterface {

    public static void a(String sdk, WebView view, String url) {
        Logger.d("SafeDKWebAppInterface", sdk + " loads " + url);
    }
}
