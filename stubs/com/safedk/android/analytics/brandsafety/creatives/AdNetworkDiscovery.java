package com.safedk.android.analytics.brandsafety.creatives;

/**
 * Stand-in for SafeDK's per-SDK ad network discovery (SafeDK, the ad SDK monitor, is served by no
 * registry here): a plain type.
 */
public interface AdNetworkDiscovery {
    AdNetworkConfiguration d();
}
