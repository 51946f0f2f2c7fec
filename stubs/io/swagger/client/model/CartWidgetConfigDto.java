// Stands in for the maker's generated REST client's model CartWidgetConfigDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The cart widget's settings.
 */
public class CartWidgetConfigDto {
    private Boolean a;

    public Boolean a() {
        return a;
    }
}
