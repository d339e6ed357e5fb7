package com.valnono.haide.cardbenefit.application;

import android.app.Application;

import com.tencent.bugly.Bugly;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.util2.LocationHelper;
import com.valnono.haide.cardbenefit.util2.UpgradeConfig;
import com.yeahka.android.retrofit.RxHttpUtils;

/**
 * The application: keeps its instance for callers without a Context and does the start-up work
 * (server address, upgrade check setup, location).
 */
public class BaseApplication extends Application {

    /**
     * Bugly app id; a placeholder until the app's own id is filled in.
     */
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static BaseApplication instance;

    /**
     * Set after a successful login.
     */
    private boolean enabled;

    public static BaseApplication getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxHttpUtils.setBaseUrl(ServerHost.server());
        // Beta's settings must be in place before Bugly starts it.
        UpgradeConfig.initUpgrade();
        Bugly.init(this, BUGLY_APP_ID, false);
        LocationHelper.startLocation(this);
    }
}
