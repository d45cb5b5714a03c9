/*
 * Stand-in for the runtime-permission helper: request(..) emits true when every permission asked
 * for is granted, else false. No permission dialog is shown.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.Arrays;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            Log.d("RxPermissions", "request " + Arrays.toString(permissions) + " -> " + granted);
            return granted;
        });
    }
}
