/*
 * Asks for Android runtime permissions and reports one Boolean through an Observable. request
 * returns true at once when everything is already granted. Otherwise, on subscription, it shows
 * the rationale dialog if there is one, then ask adds a retained headless fragment to the
 * activity. The fragment calls the system request, keeps the emitter, and completes it from
 * onRequestPermissionsResult.
 */
package com.normetix.common.view.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.normetix.common.view.NormetixSimpleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Runtime permission requests as an Observable of one Boolean: true when every asked permission
 * is granted. Missing permissions are explained first (when a rationale is given), then asked for
 * through a headless fragment on the activity.
 */
public class NormetixPermissions {
    private static final String FRAGMENT_TAG = "NormetixPermissionsFragment";
    private final Activity activity;
    private final String rationale;

    public NormetixPermissions(Activity activity) {
        this(activity, null, null);
    }

    /**
     * @param permissions the permissions the rationale speaks about (informational)
     */
    public NormetixPermissions(Activity activity, String rationale, String[] permissions) {
        this.activity = activity;
        this.rationale = rationale;
    }

    public boolean isGranted(String permission) {
        // Checks against the activity's own grant state; no prompt is shown.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            // An empty permission list leaves this true, so it yields true without prompting.
            allGranted &= isGranted(permission);
        }
        if (allGranted) {
            return Observable.just(true);
        }
        // Nothing happens until subscription, and each new subscription shows the dialog or
        // request again.
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(rationale)) {
                ask(permissions, emitter);
                return;
            }
            new NormetixSimpleDialog.Builder()
                    .setContext(activity)
                    .setMessage(rationale)
                    .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                        @Override
                        public void onCancel() {
                            // Declining the rationale gives false without asking the system.
                            emitter.onNext(false);
                            emitter.onComplete();
                        }

                        @Override
                        public void onConfirm() {
                            ask(permissions, emitter);
                        }
                    })
                    .show();
        });
    }

    private void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        // Only a FragmentActivity can host the fragment; any other activity, or one that is
        // finishing, gets false at once.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // Committed immediately so the fragment is attached before its ask runs on the next
            // line; a tagged fragment already present is reused.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(permissions, emitter);
    }

    /** Headless fragment that owns the system permission request and its answer. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4E50;
        private ObservableEmitter<Boolean> pending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained across configuration changes, so the pending emitter survives a rotation
            // while the system dialog is open.
            setRetainInstance(true);
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Only one emitter is held; ask stores the newest one.
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            // An empty result array gives false.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = pending;
            // Cleared before emitting, so a second result for the same code is ignored.
            pending = null;
            emitter.onNext(allGranted);
            emitter.onComplete();
        }
    }
}
