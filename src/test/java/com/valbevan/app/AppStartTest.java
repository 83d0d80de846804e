/*
 * Checks start-up as the platform drives it. It covers the Application's start logs and the splash
 * choosing its next activity from the manifest meta-data gameworks_jump_activity. It also checks
 * that the splash starts GameMainActivity exactly once, whether the ad is hidden, fails to show or
 * fails to load, or a timer fires first. Ad initialization and load results are posted to the main
 * looper: setup drains them, while create leaves them queued for the test to run step by step.
 */
package com.valbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: the manifest's Application, the launcher activity from the
 * manifest, then the activity that the splash starts. This is the way to start the app here.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchesSplashThenGame() throws Exception {
        assertTrue(app instanceof GameMainApplication);
        List<String> startLogs = new ArrayList<>();
        // ShadowLog holds the logs written since this test's Application was created, so the three
        // tags appear in the order its start-up logged them.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("SafeDK") || item.tag.equals("DexBridge") || item.tag.equals("Elysium")) {
                startLogs.add(item.tag);
            }
        }
        assertEquals(List.of("SafeDK", "DexBridge", "Elysium"), startLogs);

        // The launcher activity is resolved from the manifest and loaded by name, so the test
        // follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // getNextStartedActivity removes the intent it returns, so a later null means nothing else
        // was started.
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity main = Robolectric.buildActivity(GameMainActivity.class, game).setup().get();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(main));
    }

    @Test
    public void splashWithoutJumpActivityOrWithUnknownClassStartsNothing() {
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // This is the live meta-data bundle the splash reads. Without the key, the splash stays
        // open and starts nothing.
        metaData.remove("gameworks_jump_activity");
        SplashActivity stays = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(stays.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A class name that does not load still finishes the splash, but starts nothing.
        metaData.putString("gameworks_jump_activity", "com.valbevan.app.NoSuchActivity");
        SplashActivity finishes = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(finishes.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loadedAdStartsGameWhenHidden() {
        // The activity is only created, so the queued initialization has not run yet.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the SDK's initialization: the ad starts loading
        SplashActivity splash = controller.get();
        // onAdLoaded is called directly, before the queued load failure runs. A loaded ad alone
        // starts nothing; only hiding it starts the game.
        splash.onAdLoaded(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        splash.onAdHidden(null);
        assertEquals(GameMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity failing = Robolectric.buildActivity(SplashActivity.class).create().get();
        failing.loadSplashAd(); // as the SDK's initialization does, with the first splash's tasks still queued
        failing.onAdLoaded(null);
        // A display failure starts the game, just as hiding the ad does.
        failing.onAdDisplayFailed(null, null);
        assertEquals(GameMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameStartsOnceWhicheverComesFirst() throws Exception {
        // The ad fails to load before the timer fires.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // setup drains the looper: initialization, the failed load and the game start. Sleeping
        // past 1.1 s then shows the timer starts nothing more.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        Thread.sleep(1100);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The timer fires before the ad loads: the ad is not shown and hiding it starts nothing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The sleep lets the timer fire while the load result is still queued, and the timer
        // starts the game.
        Thread.sleep(1100);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // The queued load failure runs here. onAdLoaded afterwards posts nothing, so no show is
        // attempted, and onAdHidden starts no second game.
        shadowOf(Looper.getMainLooper()).idle();
        splash.onAdLoaded(null);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        splash.onAdHidden(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
