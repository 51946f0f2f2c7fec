package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * The app's theme from the initial data: the app it belongs to, the theme's name and the menu
 * layout.
 */
public class ThemeModel {
    @PrimaryKey
    public String appId;
    public String themeName;
    public String menuType;

    public String getThemeName() {
        return themeName;
    }

    /** The name the store goes by in the loyalty screens: the app's id. */
    public String T2() {
        return appId;
    }
}
