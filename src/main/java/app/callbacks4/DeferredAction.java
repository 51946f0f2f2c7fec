package app.callbacks4;

import app.checkout.AppConfig;
import app.checkout.AppUtils;

/**
 * The connection dialog's website button: opens the shop's website and shows the dialog again, so
 * that its retry is there when the user comes back.
 */
public final class DeferredAction implements Runnable {

    public final ConnectionErrorTask task;
    public final int kind;

    public DeferredAction(ConnectionErrorTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils.openUrl(task.activity, AppConfig.getShopSettings(io.realm.m0_2.V()).getShopWebUrl());
        task.run();
    }
}
