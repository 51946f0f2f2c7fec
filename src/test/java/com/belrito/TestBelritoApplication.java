package com.belrito;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests start it (robolectric.properties). Between tests Robolectric empties the main
 * looper, and with it a main-thread event that EventBus had queued: its poster would then wait for that
 * message for good, and no later test would get a main-thread event posted from a worker. Each test
 * starts with a new event bus, as a new process of the app would.
 */
public class TestBelritoApplication extends BelritoApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
