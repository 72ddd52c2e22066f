// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this build. It asks the
// system, when subscribed, whether the app holds each permission (ContextCompat.checkSelfPermission)
// and shows no request dialog.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is held. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** Emits each permission in order with whether it is held. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            Context context = activity != null ? activity : fragment.requireContext();
            return Observable.fromArray(permissions).map(name -> new Permission(name,
                    ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED));
        });
    }
}
