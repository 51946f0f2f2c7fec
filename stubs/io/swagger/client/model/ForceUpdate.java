// Stands in for the maker's generated REST client's model ForceUpdate (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * The app versions that must update, and the address to update from.
 */
public class ForceUpdate {
    private String url;
    private String b;
    private List<String> versions;

    public String a() {
        return url;
    }

    public String b() {
        return b;
    }

    public List<String> c() {
        return versions;
    }
}
