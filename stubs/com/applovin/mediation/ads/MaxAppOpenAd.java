package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin MAX app-open ad (the ad service is not rebuilt here; see
 * com.applovin.sdk.AppLovinSdk). No ad network is reachable, so a load fails and so does a show,
 * each reported on the main looper.
 */
public class MaxAppOpenAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(adUnitId, new MaxError() { });
            }
        });
    }

    public void showAd(String placement) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayFailed(null, new MaxError() { });
            }
        });
    }
}
