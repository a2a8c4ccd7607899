/*
 * Keeps one static, insertion-ordered list of activities so the app can find the top page, check
 * for or finish pages by class name, and close all pages or all but one. Pages join through
 * addActivity. removeActivity both unregisters and finishes a page, while finishing by name leaves
 * entries in the list. MyApplication reads the list to pick the activity that hosts its re-login
 * dialog.
 */
package com.ixlelin.abc.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityManager {

    /**
     * Order matters: the last entry counts as the top page and the one before it as the second.
     */
    public static List<Activity> activites = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activites.add(activity);
    }

    /**
     * List.remove drops only the first matching entry. The activity is finished even if it was
     * never in the list, unless it is already finishing.
     */
    public static void removeActivity(Activity activity) {
        if (activites != null) {
            boolean isTaue = false;
            isTaue = activites.contains(activity);
            Log.e("ActivityManager", "是否包含当前act:" + isTaue);
            if (isTaue) {
                activites.remove(activity);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    // 关闭指定类名的页面
    public static void removeSpecifiedActivity(String activityName) {
        // Matches on getClass().getName(), so the argument must be a fully qualified name such as
        // com.ixlelin.abc.TstActivity. Matching pages are finished but stay in the list.
        for (Activity activity : activites) {
            if(activity.getClass().getName().equals(activityName)){
                if(activity != null){
                    activity.finish();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public static void finishAll() {
        for (Activity activity : activites) {
            if (activity != null) {
                if (activity != null) {
                    try {
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The list is cleared after the loop, because removing entries inside a for-each loop
        // would throw ConcurrentModificationException.
        activites.clear();
    }

    /**
     * 除了指定activity 全部退出
     */
    @SuppressLint("NewApi")
    public static void finishAllExcept(Activity activity1) {
        for (Activity activity2 : activites) {
            if (activity2 != null) {
                if (!activity1.equals(activity2)) {
                    if (activity2 != null) {
                        try {
                            activity2.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // retainAll against a one-element list keeps every entry equal to activity1, duplicates
        // included. If activity1 was never added, the list ends up empty.
        activites.retainAll(Collections.singletonList(activity1));
    }

    /**
     * Returns null when nothing is tracked.
     */
    public static Activity getTopActivity() {
        if (activites.size() > 0) {
            return activites.get(activites.size() - 1);
        }
        return null;
    }

    /**
     * Needs at least two entries, otherwise returns null.
     */
    public static Activity getSecondTopActivity() {
        if (activites.size() > 1) {
            return activites.get(activites.size() - 2);
        }
        return null;
    }

    /**
     * 检测是否有没关闭的页面
     */
    public static boolean isActivityExistence(String activityName) {
        // Uses the same fully qualified name comparison as removeSpecifiedActivity and stops at
        // the first match.
        boolean isExist = false;
        for (Activity activity : activites) {
            if (activity.getClass().getName().equals(activityName)) {
                isExist=true;

                break;
            }
        }
        return isExist;
    }
}
