package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * An entry of a showcase section: its id, its name and the items it lists.
 */
public class ShowcaseHost {
    @PrimaryKey
    public String id;
    public String name;
    public io.realm.w0_2<ShowcaseItem> children = new io.realm.w0_2<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The local store that keeps the host, or null when it keeps none. */
    public io.realm.Realm getRealm() {
        return io.realm.Realm.of(this);
    }

    public io.realm.w0_2<ShowcaseItem> getChildren() {
        return children;
    }

    public io.realm.w0_2<ShowcaseItem> z5() {
        return children;
    }
}
