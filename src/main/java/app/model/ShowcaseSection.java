package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A section of the home showcase as the app keeps it: its id, its name and the hosts it shows.
 */
public class ShowcaseSection {
    @PrimaryKey
    public String id;
    public String name;
    public io.realm.w0_2<ShowcaseHost> hosts = new io.realm.w0_2<>();

    public String M0() {
        return id;
    }

    public String getName() {
        return name;
    }

    public io.realm.w0_2<ShowcaseHost> getHosts() {
        return hosts;
    }
}
