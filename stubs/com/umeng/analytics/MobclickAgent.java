/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent). Analytics is an outside service, so the
 * calls the app makes are accepted and nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Marks a page as shown; called from an activity's onResume.
     */
    public static void onResume(Context context) {
    }

    /**
     * Marks a page as left; called from an activity's onPause.
     */
    public static void onPause(Context context) {
    }

    /**
     * Marks the signed-in account.
     */
    public static void onProfileSignIn(String provider, String puid) {
    }

    /**
     * Clears the signed-in account.
     */
    public static void onProfileSignOff() {
    }
}
