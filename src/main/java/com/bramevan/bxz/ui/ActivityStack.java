package com.bramevan.bxz.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The screens that are alive, oldest first. BaseActivity adds itself in onCreate and removes itself
 * in onDestroy, so the last entry is the screen in front.
 */
public class ActivityStack {
    private final Stack<Activity> activityStack = new Stack<>();

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The newest screen, or null when none is open.
     */
    public Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /**
     * Finishes every open screen, newest first.
     */
    public void AppExit() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
