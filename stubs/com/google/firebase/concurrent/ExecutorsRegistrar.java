package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Stands in for Firebase's ExecutorsRegistrar (firebase-common 20.3 and later, not in the
 * firebase-common these libraries bring, and with package-private holders there): the shared
 * executors, each made on first use. a takes blocking work, b light work, c runs delayed tasks.
 */
public final class ExecutorsRegistrar {

    public static final Lazy<ScheduledExecutorService> a =
            new Lazy<>(() -> Executors.newScheduledThreadPool(4, daemonThreads("blocking")));

    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newScheduledThreadPool(
            Runtime.getRuntime().availableProcessors(), daemonThreads("lite")));

    public static final Lazy<ScheduledExecutorService> c =
            new Lazy<>(() -> Executors.newSingleThreadScheduledExecutor(daemonThreads("scheduler")));

    private static ThreadFactory daemonThreads(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, "Firebase " + name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
