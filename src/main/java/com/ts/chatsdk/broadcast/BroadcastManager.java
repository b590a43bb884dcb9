/*
 * Wraps LocalBroadcastManager for in-app broadcasts and keeps a static, weakly keyed registry of
 * receivers per Context and action. addAction records a receiver under the caller's Context and
 * registers it for that action, and destroy unregisters what that Context recorded under an
 * action. getInstance returns a new wrapper each time, but the registry and the pending callback
 * are static, so every instance shares them.
 */
package com.ts.chatsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 应用内广播。接收者按注册时的 Context 和 action 记录，destroy 只注销该 Context 在该 action 下注册的接收者。
 * 广播内容放在 extra "data" 中。
 */
public class BroadcastManager {
    /**
     * Keyed weakly by Context, so an entry drops out once its Context is garbage-collected even
     * without destroy. Every access is synchronized on this map.
     */
    private static final Map<Context, Map<String, List<BroadcastReceiver>>> receivers = new WeakHashMap<>();
    /**
     * Static, so only the callback from the latest sendBroadcast call that passed one is kept; a
     * later call replaces it.
     */
    private static BroadcastCallback broadcastCallback;
    private final Context context;
    private final LocalBroadcastManager localBroadcastManager;

    public interface BroadcastCallback {
        void callback(String msgId);
    }

    private BroadcastManager(Context context) {
        this.context = context;
        // Delivery goes through the application context; the given Context serves only as the
        // registry key.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(context);
    }

    /**
     * 注册接收者；同一个接收者再次注册时先从原来的位置移除，不会重复收到。
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        synchronized (receivers) {
            // Scans every Context so that a receiver already listed for this action anywhere is
            // removed and unregistered first, and so ends up in one list only.
            for (Map<String, List<BroadcastReceiver>> actions : receivers.values()) {
                List<BroadcastReceiver> list = actions.get(action);
                if (list != null && list.remove(receiver)) {
                    localBroadcastManager.unregisterReceiver(receiver);
                }
            }
            Map<String, List<BroadcastReceiver>> actions = receivers.get(context);
            if (actions == null) {
                actions = new HashMap<>();
                receivers.put(context, actions);
            }
            List<BroadcastReceiver> list = actions.get(action);
            if (list == null) {
                list = new ArrayList<>();
                actions.put(action, list);
            }
            list.add(receiver);
        }
        // Registration happens outside the lock, after the receiver is already recorded in the
        // registry.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void destroy(String action) {
        synchronized (receivers) {
            Map<String, List<BroadcastReceiver>> actions = receivers.get(context);
            if (actions == null) return;
            // Removes the whole list for this action, but only under this Context.
            List<BroadcastReceiver> list = actions.remove(action);
            if (list != null) {
                for (BroadcastReceiver receiver : list) {
                    localBroadcastManager.unregisterReceiver(receiver);
                    // LocalBroadcastManager.unregisterReceiver drops all of a receiver's filters,
                    // so this loop registers it again for any other action it is still recorded
                    // under, for any Context.
                    for (Map<String, List<BroadcastReceiver>> other : receivers.values()) {
                        for (Map.Entry<String, List<BroadcastReceiver>> entry : other.entrySet()) {
                            if (entry.getValue().contains(receiver)) {
                                localBroadcastManager.registerReceiver(receiver, new IntentFilter(entry.getKey()));
                            }
                        }
                    }
                }
            }
            // Drops the Context entry once its last action is gone, so the map keeps no empty
            // entries.
            if (actions.isEmpty()) receivers.remove(context);
        }
    }

    public void sendBroadcast(String action) {
        localBroadcastManager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String data) {
        // Receivers read the payload from extra "data"; these overloads differ only in the type of
        // that extra.
        localBroadcastManager.sendBroadcast(new Intent(action).putExtra("data", data));
    }

    public void sendBroadcast(String action, Parcelable data) {
        localBroadcastManager.sendBroadcast(new Intent(action).putExtra("data", data));
    }

    /**
     * 发送广播并留下回调：接收者处理完后通过 getBroadcastCallback() 取回它（如发出消息显示后再交给 socket 发送）。
     */
    public void sendBroadcast(String action, Parcelable data, BroadcastCallback callback) {
        // Stored before sending: LocalBroadcastManager.sendBroadcast delivers later on the main
        // looper, so the callback is already in place when a receiver calls getBroadcastCallback.
        broadcastCallback = callback;
        sendBroadcast(action, data);
    }

    /**
     * Returns the last stored callback, or null if no send with a callback has happened yet.
     */
    public BroadcastCallback getBroadcastCallback() {
        return broadcastCallback;
    }
}
