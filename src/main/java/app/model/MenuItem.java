package app.model;

/**
 * An entry of the app's menu: its id, title, type, place in the menu (sequence) and target: a
 * category's id, a page's or blog's handle, or an address; a group's rows are its children.
 */
public class MenuItem {
    public String menuId;
    public String title;
    public String type;
    public int sequence;
    public String categoryId;
    public String handle;
    public String url;
    public io.realm.w0_2<MenuItem> children = new io.realm.w0_2<>();
    public io.realm.w0_2<KeyValue> relations = new io.realm.w0_2<>();

    public String getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuType() {
        return type;
    }

    /** The title, under the name the translation uses. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public io.realm.w0_2<MenuItem> getChildren() {
        return children;
    }

    public io.realm.w0_2<KeyValue> getRelations() {
        return relations;
    }

    public String getType() {
        return getMenuType();
    }
}
