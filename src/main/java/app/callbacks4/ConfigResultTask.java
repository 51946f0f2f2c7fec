package app.callbacks4;

import io.swagger.client.model.InitialDataConfigDto;

import app.listeners2.AppBootstrap;
import app.listeners2.InitialDataConfigCallback;
import app.listeners2.InitialDataRefreshCallback;

/**
 * Runs on the main thread once the menus are translated (kind 2): the application's configs are
 * fetched next, and whatever they answer, InitialDataRefreshCallback goes on with the localization query.
 * Menus that could not be translated are kept as they are, so the start-up goes on either way.
 */
public final class ConfigResultTask implements Runnable {
    public final InitialDataConfigCallback callback;
    public final boolean success;
    public final InitialDataConfigDto config;
    public final int kind;

    public ConfigResultTask(InitialDataConfigCallback callback, boolean success, InitialDataConfigDto config, int kind) {
        this.callback = callback;
        this.success = success;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppBootstrap.fetchApplicationConfigs(new InitialDataRefreshCallback(callback));
    }
}
