// Stands in for the maker's generated REST client's model MarketingPermission (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The marketing permission settings within the app config.
 */
public class MarketingPermission {
    private Boolean a;
    private Boolean b;
    private String c;

    public Boolean a() {
        return a;
    }

    public Boolean b() {
        return b;
    }

    public String c() {
        return c;
    }
}
