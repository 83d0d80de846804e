package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for SafeDK's network bridge (SafeDK, the ad SDK monitor, is served by no registry here):
 * the monitored streams by their connection, and a logged WebView load.
 */
public class NetworkBridge {
    public static final Map<HttpURLConnection, f> a = new ConcurrentHashMap<>();

    public static void logWebviewLoadURLRequest(String sdk, WebView view, String url) {
        Logger.d("SafeDKNetwork", sdk + " WebView loads " + url);
    }
}
