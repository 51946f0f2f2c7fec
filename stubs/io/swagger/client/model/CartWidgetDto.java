// Stands in for the maker's generated REST client's model CartWidgetDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * The cart widget within the app config.
 */
public class CartWidgetDto {
    private CartWidgetConfigDto config;
    private String b;
    private List<CartWidgetSectionDto> sections;

    public CartWidgetConfigDto a() {
        return config;
    }

    public String b() {
        return b;
    }

    public List<CartWidgetSectionDto> c() {
        return sections;
    }
}
