package com.bramevan.bxz.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bramevan.bxz.AppTestSupport;
import com.loopj.android.http.AsyncHttpClient;
import com.selvonix.wlwsdk.server.network.HttpManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric creates this in place of App (the manifest's application with "Test" before its
 * name), so the stand-ins run before App reads their addresses.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        AppTestSupport.start();
        // The HTTP library shares one HttpContext among the requests that run at once, so that a
        // request may take from it the connection that another one has just given back ("Connection
        // has been shut down"). Under test the app's requests go one at a time.
        AsyncHttpClient client = requestClient();
        if (((ThreadPoolExecutor) client.getThreadPool()).getMaximumPoolSize() != 1) {
            client.setThreadPool(Executors.newFixedThreadPool(1));
        }
        super.onCreate();
    }

    private static AsyncHttpClient requestClient() {
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            return (AsyncHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric ends each test here. The requests of a finished test end before its main looper
     * is cleared, so that none of their answers reaches the next test. Its screens are never
     * destroyed and stay on the event bus, which outlives the test; they leave it, and the local broadcasts, so that the next
     * test's events reach its own screens alone.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            ThreadPoolExecutor requests = (ThreadPoolExecutor) requestClient().getThreadPool();
            long end = System.currentTimeMillis() + 5000;
            while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // What they and the picture loads hand to the main thread runs while the test's app is there.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
            // So do their receivers of the app's local broadcasts, whose manager outlives the test too.
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
            Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
            receivers.setAccessible(true);
            for (Object receiver : new ArrayList<>(((Map<?, ?>) receivers.get(broadcasts)).keySet())) {
                broadcasts.unregisterReceiver((BroadcastReceiver) receiver);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
