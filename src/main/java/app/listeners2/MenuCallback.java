package app.listeners2;

import java.util.List;

import app.checkout.AppConfig;
import app.model.MenuItem;
import io.swagger.client.model.InitialDataConfigDto;

/**
 * Told the store's languages (a list of language codes as the first value) before the menus are
 * translated: the app offers a language choice only when there is more than one, and without the
 * list it offers none. Then LanguageSettingsRunnable keeps the list, picks the device's language
 * from it and goes on with translateMenus.
 */
public final class MenuCallback implements ResultCallback {
    public final AppBootstrap bootstrap;
    public final List<MenuItem> menuItems;
    public final InitialDataConfigDto response;

    public MenuCallback(AppBootstrap bootstrap, List<MenuItem> menuItems, InitialDataConfigDto response) {
        this.bootstrap = bootstrap;
        this.menuItems = menuItems;
        this.response = response;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        boolean choice = success && data.length > 0 && data[0] instanceof List && ((List) data[0]).size() > 1;
        AppConfig.saveLanguageSelection(choice);
        new LanguageSettingsRunnable(bootstrap, success, data, menuItems, response).run();
    }
}
