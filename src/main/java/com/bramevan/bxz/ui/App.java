/*
 * Sets up the process-wide state that every screen relies on, and gives static access to it.
 * attachBaseContext installs MultiDex. onCreate then stores the singleton, creates the activity
 * stack and initialises preferences, HTTP, layout scaling, toasts, the chat socket, notifications,
 * WeChat, location and both databases. A video caching proxy is built on first request and kept
 * for the life of the process. getRequestAction and getRequestHandleArrayList forward to whichever
 * activity the stack reports last, so that activity must be a BaseActivity.
 */
package com.bramevan.bxz.ui;

import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.bramevan.bxz.db.DataBase;
import com.bramevan.bxz.im.ChatEvent;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.MyFileNameGenerator;
import com.loopj.android.http.RequestHandle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ts.chatsdk.SocketEvent;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.socket.LinkServer;
import com.ts.chatsdk.utlis.ChatNotification;
import com.selvonix.wlwsdk.autolayout.config.AutoLayoutConifg;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.utils.Density;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Map;

public class App extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if called before the Application has been
     * created.
     */
    private static App instance;
    public IWXAPI wxapi;
    public static ArrayList<String> showGuid = new ArrayList<String>();
    private HttpProxyCacheServer proxy;
    public static Map<String, Long> timeMap;

    //初始化MultiDex
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded by the
        // initialisation code.
        MultiDex.install(this);
    }
    /**
     * BaseActivity.onCreate adds each screen here and onDestroy removes it, so this must exist
     * before any activity starts.
     */
    public ActivityStack mActivityStack = null;
    public static synchronized App getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance and the stack are set before the SDK initialisation calls, so anything
        // those calls reach through getInstance already sees them.
        instance = this;
        mActivityStack = new ActivityStack();

        SharedPreferencesUtils.init(this,"bxz");
        HttpManager.init(ConstantUtlis.URL);
        AutoLayoutConifg.getInstance().useDeviceSize();
        Density.setDensity(this, 375f, 667f);
        MToast.init(this);
        LinkServer.init(ConstantUtlis.CHAT_SERVER_URL);
        SocketEvent.init(this);
        ChatEvent.init(this);
        ChatNotification.init(this);
        // Chat notifications open MainActivity with chatSelectFlag 4, which MainActivity reads.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("chatSelectFlag", 4);
        ChatNotification.getInstance().setIntent(intent);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        LocationUtils.init(getApplicationContext());
        ChatDataBase.init(this);
        DataBase.init(this);
    }
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        // Built lazily on the first call and then reused; the context is only used to reach the
        // App instance.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    public Context getLastContext() {
        return mActivityStack.getLastActivity();
    }

    public RequestAction getRequestAction() {
        // The cast throws ClassCastException if the last activity is not a BaseActivity.
        BaseActivity activity = (BaseActivity) getLastContext();
        return activity.getRequestAction();
    }


    public ArrayList<RequestHandle> getRequestHandleArrayList() {
        BaseActivity activity = (BaseActivity) getLastContext();
        return activity.getRequestHandleArrayList();
    }

}
