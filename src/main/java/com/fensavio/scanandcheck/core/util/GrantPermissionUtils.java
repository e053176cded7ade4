/*
 * Asks for the camera permission through RxPermissions and reports the result to the given
 * callback. On a grant it passes true, and on a denial it shows a short toast first and then
 * passes false. An error in the request stream reaches an empty consumer, so the callback is not
 * run in that case.
 */
package com.fensavio.scanandcheck.core.util;

import android.Manifest;
import android.util.Log;
import android.widget.Toast;

import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.component.CommonCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class GrantPermissionUtils {
    public static void requestCameraPermission(final BaseActivity activity, final CommonCallBack action) {
        // The activity is used both to host the permission request and as the context for the
        // denial toast.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Log.d("TAG", "Location");
                        action.onAction(true);
                    } else if (!granted) {
                        Toast.makeText(activity.getBaseContext(), "Denied permission without ask never again", Toast.LENGTH_SHORT).show();
                        action.onAction(false);
                    }
                }, new Consumer<Throwable>() {

                    // Errors are swallowed here, so `action` receives neither true nor false when
                    // the request fails.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }
}
