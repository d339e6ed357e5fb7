/*
 * Stand-in for the customer-service chat SDK's KfStartHelper. The chat is an outside service that
 * is not reachable here, so opening it only shows a toast saying so.
 */
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {

    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the chat for the user; here it tells the user the chat service is not available.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
