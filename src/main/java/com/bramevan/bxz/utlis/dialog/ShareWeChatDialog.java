/*
 * Each tap on the sheet closes it first. Cancel stops there; a share choice reports 0 or 1 to the
 * caller's listener. When the WeChat check passes, the choice is then packed with ShareParameter's
 * fields into a JSONObject and handed to WXShareUtlis.web_share.
 */
package com.bramevan.bxz.utlis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bramevan.bxz.R;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.WXShareUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet that shares one link to a WeChat chat (0) or to the WeChat timeline (1).
 */
public class ShareWeChatDialog extends Dialog implements View.OnClickListener {

    public interface ShareOnClickListener {
        void onClick(int state);
    }

    private final ShareParameter shareParameter;
    private final ShareOnClickListener shareOnClickListener;

    public ShareWeChatDialog(@NonNull Context context, ShareParameter shareParameter, ShareOnClickListener shareOnClickListener) {
        super(context, R.style.ShareDialogStyle);
        this.shareParameter = shareParameter;
        this.shareOnClickListener = shareOnClickListener;
        setContentView(R.layout.dialog_share_wechat);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_timeline).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_cancel) return;
        // Any id other than cancel or the chat entry gives 1; only the timeline entry is also
        // wired, so 1 means timeline.
        int state = id == R.id.tv_share_wechat ? 0 : 1;
        shareOnClickListener.onClick(state);
        // The listener has already run, so the caller learns of the choice even when the check
        // fails and nothing is shared.
        if (!CommonUtlis.isWXAppInstalledAndSupported(getContext())) return;
        JSONObject shareData = new JSONObject();
        try {
            shareData.put("url", shareParameter.getUrl());
            shareData.put("title", shareParameter.getTitle());
            shareData.put("description", shareParameter.getText());
            shareData.put("imgurl", shareParameter.getImg());
            // Keys are url, title, description, imgurl and type. A JSONException is only printed,
            // and the share still proceeds with whatever was put.
            shareData.put("type", state == 0 ? "微信好友" : "朋友圈");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new WXShareUtlis().web_share(getContext(), shareData, "链接");
    }
}
