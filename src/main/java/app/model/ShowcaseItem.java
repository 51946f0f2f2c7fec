package app.model;

/**
 * An item listed by a showcase entry: the id of the product it shows and its name.
 */
public class ShowcaseItem {
    public String id;
    public String name;

    public String a() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The local store that keeps the item, or null when it keeps none. */
    public io.realm.Realm getRealm() {
        return io.realm.Realm.of(this);
    }
}
