package com.applovin.sdk;

/**
 * Stand-in for the AppLovin MAX ad SDK's configuration (the ad service is not rebuilt here; see
 * AppLovinSdk): it carries nothing.
 */
public class AppLovinSdkConfiguration {
}
