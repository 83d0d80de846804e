package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebView;

import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for SafeDK's creative monitor (SafeDK, the ad SDK monitor, is served by no registry
 * here): an input stream comes back monitored, output streams come back as they are, and it keeps
 * no ad network discovery.
 */
public class CreativeInfoManager {

    public static InputStream a(String sdk, String url, InputStream in, Map<String, List<String>> headers) {
        return new f(in);
    }

    public static OutputStream a(String sdk, String url, OutputStream out) {
        return out;
    }

    public static FileOutputStream a(String sdk, String path, FileOutputStream out) {
        return out;
    }

    public static AdNetworkDiscovery f(String sdk) {
        return null;
    }

    public static void a(String url, String sdk, WebView view, String sdkPackage) {
        Logger.d("CreativeInfoManager", sdk + " WebView resource " + url);
    }
}
