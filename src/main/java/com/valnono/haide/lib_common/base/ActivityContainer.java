/*
 * Keeps two static registries of activities, one for the whole app and one for a temporary flow,
 * so either group can be finished at once. Null is ignored on add, and duplicates are kept.
 */
package com.valnono.haide.lib_common.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 统一的Acitivity容器
 * 可以统一关闭所有没有调用finish()方法的Activity
 */

@SuppressWarnings("ALL")
public class ActivityContainer {
    /**
     * 保存整个程序运行的Acitivity
     */
    private static List<Activity> mActivities = new LinkedList<>();

    /**
     * 保存某个过程的Acitivity
     */
    private static List<Activity> mTempActivities = new LinkedList<>();

    public static void addActivity(Activity activity) {
        if (activity != null) {
            mActivities.add(activity);
        }
    }

    public static void addTempActivity(Activity activity) {
        if (activity != null) {
            mTempActivities.add(activity);
        }
    }

    /**
     * Finishes each registered activity and then empties the list. An exception from any finish is
     * swallowed and skips both the remaining finishes and the clear.
     */
    public static void finishAllActivity() {
        try {
            if (!mActivities.isEmpty()) {
                for (Activity activity : mActivities) {
                    activity.finish();
                }
            }
            mActivities.clear();
        } catch (Exception e) {
        }
    }

    public static void finishAllTempActivity() {
        try {
            if (!mTempActivities.isEmpty()) {
                for (Activity activity : mTempActivities) {
                    activity.finish();
                }
            }
            mTempActivities.clear();
        } catch (Exception e) {
        }
    }

    public static void printActivityList() {
    }

    /**
     * Removes one occurrence from the app-wide list only. Returns false for null, for an
     * unregistered activity, or on an exception.
     */
    public static boolean removeActivity(Activity activity) {
        boolean b = false;
        try {
            if (activity != null && mActivities.remove(activity)) {
                b = true;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }
}
