package app.services;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stands in for Firebase's UiExecutor (com.google.firebase.concurrent, package-private, in
 * firebase-common 20.3 and later): runs each task on the main thread.
 */
public enum u_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
