// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permissions as an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On subscription (main thread) emits one Permission per name, in order, then completes. Names
     * not yet granted are asked for through the activity in one system request.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                // With no names at all, this stub emits nothing and just completes, while the
                // library fails such a request with an IllegalArgumentException.
                if (missing.isEmpty()) {
                    emitAll(emitter, permissions);
                    return;
                }
                fragment().request(missing.toArray(new String[0]), new Runnable() {
                    @Override
                    public void run() {
                        emitAll(emitter, permissions);
                    }
                });
            }
        });
    }

    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            // Both flags are read again from the activity after the dialog, not taken from the
            // system's grant results as the library does.
            emitter.onNext(new Permission(permission, granted, !granted && activity.shouldShowRequestPermissionRationale(permission)));
        }
        emitter.onComplete();
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
