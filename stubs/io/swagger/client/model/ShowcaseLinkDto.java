// Stands in for the maker's generated REST client's model ShowcaseLinkDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * Where a showcase item or detail leads.
 */
public class ShowcaseLinkDto {
    private String e;

    public String e() {
        return e;
    }
}
