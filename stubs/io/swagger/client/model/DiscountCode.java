// Stands in for the maker's generated REST client's model DiscountCode (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A discount code the app applies at start-up.
 */
public class DiscountCode {
    private String title;
    private String code;

    public String a() {
        return title;
    }

    public String b() {
        return code;
    }
}
