// Stands in for the maker's generated REST client's model CartWidgetSectionDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * One section of the cart widget.
 */
public class CartWidgetSectionDto {
    private String a;
    private String b;
    private String c;

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }
}
