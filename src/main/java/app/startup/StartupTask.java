/*
 * A Runnable whose mode chooses between a one-time store initialization and a refresh. The refresh
 * loads basket items from the Realm configuration, schedules a refresh runnable on the main
 * thread, sets the application's filtersReady flag and posts a BasketUpdatedEvent. The two shared
 * instances, one per mode, let callers pass the same object to executors again and again.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import io.realm.m0_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.checkout.AppConfig;
import app.callbacks4.RefreshRunnable;
import app.events.BasketUpdatedEvent;

/**
 * Two background tasks chosen by {@link #mode}: a one-time initialization
 * and a refresh that posts a {@link BasketUpdatedEvent}.
 */
public final class StartupTask implements Runnable {

    public static final StartupTask cacheWarmer = new StartupTask(0);

    public static final StartupTask basketRefresher =
            new StartupTask(1);

    /**
     * 0 selects initialization. Every other value runs the refresh.
     */
    public final int mode;

    public StartupTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Runs the initialization only once; errors go to the crash handler.
                if (!k2.a_2.b(StoreInitializer.class)) {
                    try {
                        AtomicBoolean started = StoreInitializer.started;
                        if (!started.get()) {
                            // The flag is set before initialize() runs, so if initialize throws,
                            // it is not tried again on a later run.
                            started.set(true);
                            StoreInitializer.INSTANCE.initialize();
                        }
                    } catch (Throwable throwable) {
                        k2.a_2.a(throwable, StoreInitializer.class);
                    }
                }
                return;
            default:
                ArrayList cartList =
                        new ArrayList<>();
                // If the selected ids are null or empty, every item is fetched; otherwise only the
                // items with those ids.
                if (AppConfig.forRealm(m0_2.V())
                                .getSelectedIds()
                                != null
                        && AppConfig.forRealm(m0_2.V())
                                        .getSelectedIds()
                                        .size()
                                > 0) {
                    cartList.addAll(
                            AppConfig.fetchByIds(
                                    m0_2.V(),
                                    AppConfig.forRealm(m0_2.V())
                                            .getSelectedIds()));
                } else {
                    cartList.addAll(AppConfig.fetchAll(m0_2.V()));
                }
                // The refresh runnable runs on the main looper 150 ms later, whatever thread this
                // task is on.
                new Handler(Looper.getMainLooper()).postDelayed(
                        RefreshRunnable.INSTANCE,
                        150);
                // The flag is set before the event is posted, so subscribers see filtersReady as
                // true.
                BelritoApplication.instance.filtersReady = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(new BasketUpdatedEvent());
                return;
        }
    }
}
