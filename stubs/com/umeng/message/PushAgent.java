/*
 * Stand-in for the Umeng push SDK (PushAgent). Push is an outside service, so the app-start call is
 * accepted and nothing is registered.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Records an app start; called from every activity's onCreate.
     */
    public void onAppStart() {
    }
}
