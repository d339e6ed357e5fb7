package com.valnono.haide.cardbenefit.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the app's events to the default EventBus. Screens register each time their view is
 * created, so a subscriber already registered is not registered twice.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The default EventBus keeps the last sticky event of each type and hands it to every
     * subscriber that registers later.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
