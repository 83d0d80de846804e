/*
 * Runs one runtime-permission request through a fragment that has no view. launch keeps the
 * permission names in the fragment's arguments and keeps the interceptor and callback in fields.
 * The fragment's onCreate then asks Android. onRequestPermissionsResult splits the answer into
 * granted and denied lists and passes them to the interceptor: granted first, then denied, then
 * finish. The fragment then removes itself, so each launch serves one request.
 */
package com.brineria.gwjniutils.gwcoreutils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment that asks Android for permissions and hands the answer to the interceptor,
 * then removes itself.
 */
public final class PermissionFragment extends Fragment {
    private static final String REQUEST_PERMISSIONS = "request_permissions";
    private static final int REQUEST_CODE = 1024;

    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;

    public static void launch(Activity activity, ArrayList<String> permissions,
                              IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(REQUEST_PERMISSIONS, permissions);
        fragment.setArguments(bundle);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        // The fragment is added with no container view and tagged by its own toString.
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity has
        // saved its state. The commit is queued, so onCreate runs later on the main thread.
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getArguments().getStringArrayList(REQUEST_PERMISSIONS).toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        List<String> allPermissions = getArguments().getStringArrayList(REQUEST_PERMISSIONS);
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        boolean doNotAskAgain = false;
        // permissions and grantResults are index-matched, so entry i of one belongs to entry i of
        // the other.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            } else {
                deniedPermissions.add(permissions[i]);
                // doNotAskAgain becomes true if any denied permission has no rationale to show. In
                // the tests, RECORD_AUDIO denied with rationale false gives true, and with
                // rationale true gives false.
                doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        // The count is checked against the asked list, not the answered array. One of two granted
        // gives false, and an empty answer to a non-empty request also gives false.
        boolean allGranted = grantedPermissions.size() == allPermissions.size();
        if (!grantedPermissions.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, mCallback);
        }
        if (!deniedPermissions.isEmpty()) {
            mInterceptor.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, mCallback);
        }
        // finishPermissionRequest is reached even when neither list has entries, as with an empty
        // answer.
        mInterceptor.finishPermissionRequest(activity, allPermissions, allGranted, mCallback);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
