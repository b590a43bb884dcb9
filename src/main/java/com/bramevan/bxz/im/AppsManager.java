package com.bramevan.bxz.im;

import android.content.Context;

import com.bramevan.bxz.R;
import com.ts.chatsdk.bean.AppsBean;
import com.ts.chatsdk.chatui.keyboard.extend.ExtendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat panel's own apps after album and camera: 签到, 红包 and 群文件 in a group chat, 红包 in a
 * single chat, none in service, shop or group-send chats. A tap goes to the listener that the open
 * conversation set.
 */
public class AppsManager {
    public static final String APP_SIGN = "签到";
    public static final String APP_RED = "红包";
    public static final String APP_FILE = "群文件";

    private static AppsManager instence;
    private addAppsListener addAppsListener;

    public static AppsManager getInstence(Context context) {
        if (instence == null) {
            instence = new AppsManager();
        }
        return instence;
    }

    public List<ExtendBean> addApps(AppsBean appsBean) {
        List<ExtendBean> apps = new ArrayList<>();
        switch (appsBean.getChatType()) {
            case "_group":
                apps.add(new ExtendBean(R.mipmap.ic_apps_sign, APP_SIGN));
                apps.add(new ExtendBean(R.mipmap.ic_apps_red, APP_RED));
                apps.add(new ExtendBean(R.mipmap.ic_apps_file, APP_FILE));
                break;
            case "":
                apps.add(new ExtendBean(R.mipmap.ic_apps_red, APP_RED));
                break;
        }
        return apps;
    }

    /**
     * Album and camera come here too (positions 0 and 1); only the titles above do anything.
     */
    public void setAppsOnClick(AppsBean appsBean, int position, String title) {
        if (addAppsListener == null || title == null) return;
        switch (title) {
            case APP_SIGN:
                addAppsListener.groupSign(appsBean.getReceiverId());
                break;
            case APP_RED:
                addAppsListener.red("_group".equals(appsBean.getChatType()) ? "group" : "friend");
                break;
            case APP_FILE:
                addAppsListener.groupFile(appsBean.getReceiverId());
                break;
        }
    }

    public void setAddAppsListener(addAppsListener addAppsListener) {
        this.addAppsListener = addAppsListener;
    }

    public interface addAppsListener {
        void groupSign(String receiveId);

        void red(String type);

        void groupFile(String receiveId);
    }
}
