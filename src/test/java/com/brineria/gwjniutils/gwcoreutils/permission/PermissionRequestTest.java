/*
 * Checks the whole permission path under Robolectric. The test's Interceptor launches the request,
 * and idling the main looper lets the fragment's onCreate ask Android. The test then reads the
 * started request intent and answers it with one result per permission. After a second idle, the
 * callback's outcome is recorded as strings in results. Each request also checks that the fragment
 * removed itself.
 */
package com.brineria.gwjniutils.gwcoreutils.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    /**
     * These are the extras under which the request intent carries the asked names and the reply
     * carries one result per name, in the same order.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * callback fills this list in call order, so the assertions check both order and content.
     */
    private final List<String> results = new ArrayList<>();

    /** The caller's interceptor, as in the README: each step hands on to the defaults. */
    static class Interceptor implements IPermissionInterceptor {
        @Override
        public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
            IPermissionInterceptorDefaults.launchPermissionRequest(this, activity, allPermissions, callback);
        }

        @Override
        public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                             boolean allGranted, OnPermissionCallback callback) {
            IPermissionInterceptorDefaults.grantedPermissionRequest(this, activity, allPermissions, grantedPermissions, allGranted, callback);
        }

        @Override
        public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                            boolean doNotAskAgain, OnPermissionCallback callback) {
            IPermissionInterceptorDefaults.deniedPermissionRequest(this, activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        }

        @Override
        public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean allGranted, OnPermissionCallback callback) {
            IPermissionInterceptorDefaults.finishPermissionRequest(this, activity, allPermissions, allGranted, callback);
        }
    }

    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean allGranted) {
            results.add("granted " + permissions + " " + allGranted);
        }

        @Override
        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
            results.add("denied " + permissions + " " + doNotAskAgain);
        }
    };

    /** Launches a request for CAMERA and RECORD_AUDIO and answers it as Android would. */
    private void request(OnPermissionCallback callback, int cameraResult, int audioResult) {
        // The list is a mutable copy, so the clear below can show that the pending request no
        // longer reads the caller's list: both names are still asked for.
        List<String> asked = new ArrayList<>(List.of(CAMERA, RECORD_AUDIO));
        new Interceptor().launchPermissionRequest(activity, asked, callback);
        asked.clear();
        // The fragment transaction is queued; idling runs it, and the fragment's onCreate starts
        // the request.
        ShadowLooper.idleMainLooper();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(NAMES);
        assertArrayEquals(new String[] {CAMERA, RECORD_AUDIO}, names);
        // The reply uses RESULT_OK with index-matched arrays, as Android replies; the results
        // array is cameraResult followed by audioResult.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, new int[] {cameraResult, audioResult}));
        ShadowLooper.idleMainLooper();
        // The list is empty only after the fragment's own remove transaction has run during the
        // second idle.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void allGrantedReachesOnGranted() {
        request(callback, PERMISSION_GRANTED, PERMISSION_GRANTED);
        // Two of two granted gives allGranted true and no denied call.
        assertEquals(List.of("granted [" + CAMERA + ", " + RECORD_AUDIO + "] true"), results);
    }

    @Test
    public void partlyDeniedReachesBothAndTellsDoNotAskAgain() {
        // RECORD_AUDIO denied while the shadow reports no rationale gives doNotAskAgain true; once
        // the rationale is turned on, the same answer gives false. CAMERA alone granted makes
        // allGranted false both times, and granted is reported before denied.
        request(callback, PERMISSION_GRANTED, PERMISSION_DENIED);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        request(callback, PERMISSION_GRANTED, PERMISSION_DENIED);
        assertEquals(List.of(
                "granted [" + CAMERA + "] false", "denied [" + RECORD_AUDIO + "] true",
                "granted [" + CAMERA + "] false", "denied [" + RECORD_AUDIO + "] false"), results);
    }

    @Test
    public void nullCallbackDropsTheResult() {
        // With a null callback the request still completes and the fragment is still removed, but
        // nothing reaches results.
        request(null, PERMISSION_GRANTED, PERMISSION_DENIED);
        assertTrue(results.isEmpty());
    }
}
