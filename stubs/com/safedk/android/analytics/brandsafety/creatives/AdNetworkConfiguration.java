package com.safedk.android.analytics.brandsafety.creatives;

/**
 * Stand-in for SafeDK's ad network configuration (SafeDK, the ad SDK monitor, is served by no
 * registry here): a plain type with the one key that is read.
 */
public interface AdNetworkConfiguration {
    String USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION = "USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION";

    boolean b(String key);
}
