package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX ad SDK's MaxAd (the ad service is not rebuilt here; see
 * com.applovin.sdk.AppLovinSdk): a plain type.
 */
public interface MaxAd {
}
