package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * An entry of a showcase section: its id, its name and the items it lists; its title, subtitle
 * and image, and what a tap opens: its type (PRODUCT, CATEGORY, URL, ...) with the target's id or
 * its address (link).
 */
public class ShowcaseHost {
    @PrimaryKey
    public String id;
    public String name;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String type;
    public String targetId;
    public String link;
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

    public io.realm.w0_2<ShowcaseItem> getItems() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return link;
    }

    public io.realm.w0_2<ShowcaseItem> z5() {
        return children;
    }
}
