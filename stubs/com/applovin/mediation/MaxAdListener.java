package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX ad SDK's ad listener (the ad service is not rebuilt here; see
 * com.applovin.sdk.AppLovinSdk).
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
