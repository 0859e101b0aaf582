/*
 * Thin static wrappers over EventBus.getDefault() for registering, unregistering and posting. All
 * three calls go through the same default bus.
 */
package com.pritania.event;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: EventBus 的简单封装
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        // The check skips a second registration; EventBus throws an EventBusException when the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Unlike register, this does not check whether the subscriber is registered first.
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
