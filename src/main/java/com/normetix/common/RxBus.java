package com.normetix.common;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

/**
 * The app-wide event bus. Subscribers use hwangjr's @Subscribe(tags = {@Tag("...")}) and pick
 * their delivery thread there; posting is allowed from any thread.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void register(Object object) {
        bus.register(object);
    }

    /**
     * Throws IllegalArgumentException when the object has subscriber methods but is not registered.
     */
    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(String tag, Object event) {
        bus.post(tag, event);
    }
}
