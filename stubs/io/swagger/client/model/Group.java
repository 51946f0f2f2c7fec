// Stands in for the maker's generated REST client's model Group (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A customer group a showcase is shown to.
 */
public class Group {
    private String id;

    public String a() {
        return id;
    }
}
