/*
 * Requests Android runtime permissions through RxPermissions and reports one outcome per request
 * code through RequestPermission. Permissions already granted are filtered out first; if none
 * remain, success is reported at once without asking. Otherwise the rest are requested together
 * and the first refused one decides the result. A plain refusal reports failure, while a refusal
 * the system will no longer prompt for shows a dialog pointing to app settings and reports that
 * outcome when it is dismissed. The named helpers bundle common permission sets.
 */
package com.selvonix.wlwsdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvonix.wlwsdk.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {

    /**
     * Empty implementation so callers override only the callbacks they need.
     */
    public static class PermissionCallback implements RequestPermission {

        @Override
        public void onRequestPermissionSuccess(int requestCode) {

        }

        @Override
        public void onRequestPermissionFailure(int requestCode, List<String> needPermissions) {

        }

        @Override
        public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> needPermissions) {

        }
    }

    /**
     * Each method gets back the requestCode passed in; failure lists hold only the one permission
     * that decided the result.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess(int requestCode);

        void onRequestPermissionFailure(int requestCode, List<String> needPermissions);

        void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> needPermissions);
    }

    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermission(final Context context, final int requestCode, final RequestPermission requestPermission, RxPermissions rxPermission, String... permissions) {
        // No permissions given means no callback at all.
        if (null == permissions || permissions.length == 0) {
            return;
        }
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (rxPermission.isGranted(permission)) {
                continue;
            }
            needRequestPermissionList.add(permission);
        }
        if (needRequestPermissionList.isEmpty()) {
            requestPermission.onRequestPermissionSuccess(requestCode);
        } else {
            // requestEach emits one Permission per name and buffer groups them into a list.
            // Because the stream completes, a shorter final group is still delivered even though
            // the buffer size is the full permissions count.
            rxPermission.requestEach(needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]))
                    .buffer(permissions.length)
                    .subscribe(new Consumer<List<Permission>>() {
                        @Override
                        public void accept(List<Permission> permissions) throws Exception {
                            for (Permission permission : permissions) {
                                // Granted entries are skipped and the loop returns at the first
                                // denied one, so later denials go unreported and success is
                                // reached only when every entry is granted.
                                if (permission.granted) {
                                    continue;
                                }
                                // True means the user refused but can be asked again; false after
                                // a refusal means the system no longer shows the prompt, so only
                                // the settings screen can grant it.
                                if (permission.shouldShowRequestPermissionRationale) {
                                    requestPermission.onRequestPermissionFailure(requestCode, Arrays.asList(permission.name));
                                } else {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                                    dialog.setTitle(context.getString(R.string.setting))
                                            .setCancelable(false)
                                            .setMessage("当前应用缺少相应权限，请前往应用管理设置")
                                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // This callback waits until the user taps the
                                                    // dialog's only button, because the dialog cannot be
                                                    // cancelled.
                                                    requestPermission.onRequestPermissionFailureWithAskNeverAgain(requestCode, Arrays.asList(permission.name));
                                                }
                                            });
                                    dialog.create().show();
                                }
                                return;
                            }
                            requestPermission.onRequestPermissionSuccess(requestCode);
                        }
                    });
        }
    }

    /**
     * Casts context to Activity for RxPermissions, so any other Context type throws
     * ClassCastException; the other helpers below do the same.
     */
    public static void camera(Context context, int code, RequestPermission requestPermission) {
        requestPermission(context, code, requestPermission, new RxPermissions((Activity) context), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static void location(Context context, int code, RequestPermission requestPermission) {
        requestPermission(context, code, requestPermission, new RxPermissions((Activity) context), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void download(Context context, int code, RequestPermission requestPermission) {
        requestPermission(context, code, requestPermission, new RxPermissions((Activity) context), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    //  推流   需摄像头、麦克风和存储的权限
    public static void push(Context context, int code, RequestPermission requestPermission) {
        requestPermission(context, code, requestPermission, new RxPermissions((Activity) context), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Asks for the same set as push.
     */
    public static void takeVideo(Context context, int code, RequestPermission requestPermission) {
        requestPermission(context, code, requestPermission, new RxPermissions((Activity) context), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

}
