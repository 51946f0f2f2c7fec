/*
 * When the initial-data config step reports, this posts a ConfigResultTask to the main thread with
 * this callback, the success flag, the stored config and the constant 2. The bootstrap field is
 * read by InitialDataRefreshRunnable to call AppBootstrap.fetchLocalization.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import io.swagger.client.model.InitialDataConfigDto;

import app.callbacks4.ConfigResultTask;

public class InitialDataConfigCallback implements ResultCallback {

    public final AppBootstrap bootstrap;

    public final InitialDataConfigDto config;

    public InitialDataConfigCallback(AppBootstrap appBootstrap, InitialDataConfigDto initialDataConfigDto) {
        this.bootstrap = appBootstrap;
        this.config = initialDataConfigDto;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        new Handler(Looper.getMainLooper()).post(new ConfigResultTask(this, success, config, 2));
    }
}
