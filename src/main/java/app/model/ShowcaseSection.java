package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A section of the home showcase as the app keeps it: its id, its name and the hosts it shows.
 */
public class ShowcaseSection {
    @PrimaryKey
    public String id;
    public String name;
    public io.realm.RealmList<model.ShowcaseHost> hosts = new io.realm.RealmList<>();

    public String M0() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public io.realm.RealmList<model.ShowcaseHost> getHosts() {
        return hosts;
    }

    /** The local store that keeps the section, or null when it keeps none. */
    public io.realm.Realm getRealm() {
        return io.realm.Realm.of(this);
    }
}
