/*
 * Process-wide stack of open activities, where the last one pushed is the current one.
 * getAppManager lazily creates both the instance and the stack, so the other methods depend on
 * being reached through it. Finishing removes an activity from the stack and calls finish only
 * when the activity is not already finishing or destroyed.
 */
package com.loper7.base.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity 在 onCreate 时入栈、onDestroy 时出栈
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // Null and any activity already on the stack are ignored, so each activity appears at most
        // once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的），栈为空时返回null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定的Activity并移出堆栈；已在结束或已销毁的（如在 onDestroy 中调用）只移出
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removal happens first, so the activity leaves the stack even when finish is skipped.
            activityStack.remove(activity);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterator.remove lets entries be dropped during the walk without a
        // ConcurrentModificationException. The class must match exactly, so subclasses are not
        // finished.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }
    }
}
