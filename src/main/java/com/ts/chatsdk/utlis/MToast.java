/*
 * Shows a short toast through the application context, so no activity reference is held.
 */
package com.ts.chatsdk.utlis;

import android.content.Context;
import android.widget.Toast;

/**
 * 聊天界面的提示。
 */
public class MToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
