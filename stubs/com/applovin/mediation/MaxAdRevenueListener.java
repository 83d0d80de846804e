package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX ad SDK's revenue listener (the ad service is not rebuilt here; see
 * com.applovin.sdk.AppLovinSdk).
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
