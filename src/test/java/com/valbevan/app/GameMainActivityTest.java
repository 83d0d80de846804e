/*
 * Tests GameMainActivity as the splash starts it. It reads the log output of the two SDK classes,
 * as tag followed by message, to see which calls the activity made and in what order. The tests
 * cover lifecycle forwarding, an interstitial after a home-key return, the two-press back exit,
 * the joinQQGroup intent and the commands that show the age-rating dialog.
 */
package com.valbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The game activity as the splash starts it. */
    private ActivityController<GameMainActivity> startGame() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Running the splash through setup drains its start-up, so the next started intent is the
        // one it gives the game.
        return Robolectric.buildActivity(GameMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Elysium") || item.tag.equals("GWADBox")) {
                calls.add(item.tag + " " + item.msg);
            }
        }
        return calls;
    }

    private static long interstitials() {
        // Each interstitial attempt logs exactly this message, so the count equals the number of
        // attempts.
        return sdkCalls().stream().filter(call -> call.equals("GWADBox showInterstitialAdWithTimeInterval")).count();
    }

    private void homeKey(String reason) {
        // The reason extra decides whether the receiver treats this broadcast as a home key;
        // idling delivers it on the main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lifecycleReachesBothSdksAndNewIntentIsKept() {
        // Clearing drops the Application's start-up logs, so the list begins at the game.
        ShadowLog.clear();
        ActivityController<GameMainActivity> game = startGame();
        Intent newest = new Intent(Intent.ACTION_MAIN);
        game.newIntent(newest);
        assertSame(newest, game.get().getIntent());
        game.pause().stop().destroy();
        // Each lifecycle step reaches Elysium before GWADBox; create also turns debug off and runs
        // FastSafeCheck.
        assertEquals(List.of(
                "Elysium Initalize", "GWADBox initialize", "Elysium EnableDebug false", "Elysium FastSafeCheck",
                "Elysium onActivityStart", "GWADBox onStart", "Elysium onActivityResume", "GWADBox onResume",
                "Elysium onActivityPause", "GWADBox onPause", "Elysium onActivityStop", "GWADBox onStop",
                "Elysium onActivityDestroy", "GWADBox onDestroy"), sdkCalls());
    }

    @Test
    public void homeKeyWhileResumedShowsOneInterstitialOnReturn() {
        ActivityController<GameMainActivity> game = startGame();
        homeKey("homekey");
        game.pause().stop().restart().start().resume();
        // One home key gives one interstitial on the next return; the following return without a
        // home key adds none.
        assertEquals(1, interstitials());
        game.pause().stop().restart().start().resume();
        assertEquals(1, interstitials());

        // The recentapps reason shows nothing. A home key that arrives after pause also shows
        // nothing on resume, while the one seen while resumed did.
        homeKey("recentapps");
        game.pause().stop().restart().start().resume();
        game.pause();
        homeKey("homekey");
        game.resume();
        assertEquals(1, interstitials());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws InterruptedException {
        GameMainActivity game = startGame().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A repeat count of 1 marks an auto-repeat, which shows no toast.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1));
        assertNull(ShadowToast.getTextOfLatestToast());

        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出键离开游戏", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2001); // the app reads the wall clock
        // After more than 2000 ms, the press counts as a new first press and gives a second toast
        // instead of exiting.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(game.isFinishing());

        // A press within the window goes to Elysium.onKeyDown with code 4, KEYCODE_BACK, and that
        // call finishes the activity.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(sdkCalls().contains("Elysium onKeyDown 4"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void joinQQGroupStartsQQOrReportsItMissing() {
        GameMainActivity game = startGame().get();
        // The launched intent has no action and a data URI with the mqqopensdkapi scheme.
        assertTrue(game.joinQQGroup());
        Intent qq = shadowOf(app).getNextStartedActivity();
        assertNull(qq.getAction());
        assertEquals("mqqopensdkapi", qq.getData().getScheme());

        // checkActivities makes a start with no matching activity throw ActivityNotFoundException;
        // joinQQGroup then returns false instead of throwing.
        shadowOf(app).checkActivities(true);
        assertFalse(game.joinQQGroup());
    }

    @Test
    public void ageRatingCommandsShowTheDialog() {
        GameMainActivity game = startGame().get();
        for (int command : new int[] {GameMainActivity.OpenMoment, GameMainActivity.UnlockAchievement,
                GameMainActivity.ShowAchievement, 42}) {
            // None of these commands, including 42, which is not one of the named commands, shows
            // a dialog.
            game.onBroadcastRecieved(command, "");
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        game.onBroadcastRecieved(GameMainActivity.OnLogin, "");
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("适龄提醒", shadowOf(login).getTitle());
        assertTrue(shadowOf(login).getMessage().toString().contains("适用于年满8周岁及以上的用户"));
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's dismiss finish before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(login.isShowing());

        game.onBroadcastRecieved(GameMainActivity.OpenCadpa, "");
        AlertDialog cadpa = ShadowAlertDialog.getLatestAlertDialog();
        // OpenCadpa builds a new dialog with the same title rather than showing the first one
        // again.
        assertNotSame(login, cadpa);
        assertEquals("适龄提醒", shadowOf(cadpa).getTitle());
    }
}
