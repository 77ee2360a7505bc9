package com.velridex.my.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: each one is pushed when created and popped when destroyed.
 */
public class FastStackUtil {
    private static final FastStackUtil INSTANCE = new FastStackUtil();
    private final Stack<Activity> stack = new Stack<>();

    public static FastStackUtil getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        stack.push(activity);
    }

    /**
     * Removes activity from the stack and, when finish is true, finishes it if it still runs.
     */
    public void pop(Activity activity, boolean finish) {
        stack.remove(activity);
        if (finish && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
