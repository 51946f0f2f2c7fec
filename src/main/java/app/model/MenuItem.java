package app.model;

/**
 * An entry of the app's menu: its id, title and type.
 */
public class MenuItem {
    public String menuId;
    public String title;
    public String menuType;

    public String getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getType() {
        return getMenuType();
    }
}
