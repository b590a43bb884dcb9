package com.selvonix.wlwsdk.widge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.selvonix.wlwsdk.R;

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
        setCanceledOnTouchOutside(false);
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

    public static void dismiss(Context context) {
        if (loadDialog != null && loadDialog.owner == context) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
    }
}
