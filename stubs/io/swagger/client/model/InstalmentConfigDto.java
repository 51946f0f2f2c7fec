// Stands in for the maker's generated REST client's model InstalmentConfigDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The instalment settings within the app config.
 */
public class InstalmentConfigDto {
    private Object attributes;
    private String b;
    private Boolean c;
    private String d;
    private String e;

    public Object a() {
        return attributes;
    }

    public String b() {
        return b;
    }

    public Boolean c() {
        return c;
    }

    public String d() {
        return d;
    }

    public String e() {
        return e;
    }
}
