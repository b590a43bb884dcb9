/*
 * Builds a custom centred toast from the application context, so any code can call it without an
 * Activity; success picks the tick icon, otherwise the cross. Inflating with a null parent ignores
 * the layout root's own layout params.
 */
package com.bramevan.bxz.utlis;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.App;

/**
 * The shop's centred toast: a tick or a cross above the message.
 */
public class MToastUtils {

    public static void showShopToast(String message, boolean success) {
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.toast_shop, null);
        ((ImageView) view.findViewById(R.id.iv_toast_icon)).setImageResource(success ? R.drawable.ic_toast_success : R.drawable.ic_toast_fail);
        ((TextView) view.findViewById(R.id.tv_toast_message)).setText(message);
        Toast toast = new Toast(App.getInstance());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
