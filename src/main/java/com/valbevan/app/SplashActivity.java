package com.valbevan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows an AppLovin app-open ad, then starts the activity named by the manifest meta-data key
 * gameworks_jump_activity.
 */
public class SplashActivity extends Activity implements MaxAdListener, MaxAdRevenueListener {
    /**
     * Set by onAdLoaded and read by the Timer thread in delayToStart, both holding this activity's
     * lock.
     */
    private boolean isLoadedSplash;
    /**
     * Set when the game is started, so that it starts only once.
     */
    private boolean isStartedGame;
    private MaxAppOpenAd appOpenAd;
    private Map<String,String> configMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无标题全屏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Ads are loaded only after the SDK finishes initializing.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                loadSplashAd();
            }
        });
    }
    public void loadSplashAd(){
        appOpenAd = new MaxAppOpenAd( "YOUR_AD_UNIT_ID", this );
        appOpenAd.setListener( this );
        appOpenAd.loadAd();
        // The timer starts together with the load. If no ad has loaded 1000 ms later, the game
        // starts without one.
        delayToStart();
    }
    public void delayToStart(){
        TimerTask task = new TimerTask(){
            public void run(){
                // Once an ad has loaded, starting the game is left to onAdHidden.
                synchronized (SplashActivity.this) {
                    if(isLoadedSplash == false){
                        game_StartMainActivity();
                    }
                }
            }
        };
        Timer timer = new Timer();
        // java.util.Timer runs the task on its own background thread, not the UI thread.
        timer.schedule(task, 1000);
    }
    // Instance state is intentionally not saved
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    // Keep the font scale fixed regardless of the system font size setting
    @Override
    protected void attachBaseContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = 1;
        super.attachBaseContext(base.getApplicationContext().createConfigurationContext(configuration));
    }

    public synchronized void game_StartMainActivity(){
        // Whichever of the timer and the ad callbacks comes second starts nothing.
        if(isStartedGame)
            return;
        try {
            //Start UnityPlayerActivity(game)
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.setPackage(getPackageName());
            String jumpActivity = getJumpActivity();
            // Without the meta-data entry, nothing is started and the splash stays open.
            if(jumpActivity == null)
                return;
            // A class name that does not resolve throws ClassNotFoundException. The splash then
            // finishes without starting anything.
            intent.setClass(this, Class.forName(jumpActivity));
            // The splash finishes before the game activity starts, so it is not left on the back
            // stack.
            isStartedGame = true;
            finish();
            safedk_SplashActivity_startActivity(this, intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            finish();
        }
    }
    private String getJumpActivity(){
        String activityName = null;
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            activityName = bundle.getString("gameworks_jump_activity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return activityName;
    }

    @Override
    public synchronized void onAdLoaded(MaxAd ad)
    {
        // An ad that loads after the game has started is not shown over it.
        if(isStartedGame)
            return;
        // Setting this flag stops the timer from starting the game.
        isLoadedSplash = true;
        appOpenAd.showAd("YOUR_AD_UNIT_ID");
    }
    @Override
    public void onAdHidden(MaxAd ad)
    {
        game_StartMainActivity();
    }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error)
    {
        // On a load failure the game starts at once, without waiting for the timer.
        game_StartMainActivity();
    }
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // A failed display starts the game, as a failed load does. The ad is still reloaded, but
        // once the game has started, onAdLoaded does not show it.
        game_StartMainActivity();
        appOpenAd.loadAd();
    }

    /**
     * Logs the call, then starts the activity. A null intent is ignored.
     */
    public static void safedk_SplashActivity_startActivity(SplashActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/valbevan/app/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {}
    @Override
    public void onAdDisplayed(MaxAd ad) {}
    @Override
    public void onAdRevenuePaid(MaxAd ad) {}
}
