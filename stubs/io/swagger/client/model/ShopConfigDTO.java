// Stands in for the maker's generated REST client's model ShopConfigDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The shop's configuration within the initial data.
 */
public class ShopConfigDTO {
    private String domain;

    public String h() {
        return domain;
    }
}
