package com.selvonix.wlwsdk.widge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.loopj.android.http.RequestHandle;
import com.selvonix.wlwsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading spinner shown while a request runs. One spinner at a time: show() for a screen
 * replaces the spinner of another, and dismiss() closes it only for the screen it belongs to.
 */
public class LoadDialog extends Dialog {
    private static LoadDialog loadDialog;
    private final Context owner;

    private LoadDialog(Context context) {
        super(context, R.style.MDialogStyle);
        owner = context;
        setContentView(R.layout.dialog_load);
        setCancelable(false);
    }

    public static void show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.owner == context && loadDialog.isShowing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        loadDialog = new LoadDialog(context);
        loadDialog.show();
    }

    /** Back closes this spinner and cancels the screen's requests still running. */
    public static void show(Context context, final List<RequestHandle> requestHandles) {
        show(context);
        if (loadDialog != null && loadDialog.owner == context) {
            loadDialog.setCancelable(true);
            loadDialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    for (RequestHandle requestHandle : new ArrayList<>(requestHandles)) {
                        requestHandle.cancel(true);
                    }
                }
            });
        }
    }

    public static void dismiss(Context context) {
        if (loadDialog != null && loadDialog.owner == context) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
    }
}
