package com.valnono.haide.cardbenefit.config;

/**
 * The app's fixed settings.
 */
public class AppConfig {

    /**
     * Shown on the about page; the same as the manifest's versionName.
     */
    public static final String VERSION_NAME = "1.3.0";

    /**
     * The app's identifier, sent as appName with orders and plans (as with the POS request).
     */
    private static final String APP_PARAM = "app";

    public static String getAppParam() {
        return APP_PARAM;
    }
}
