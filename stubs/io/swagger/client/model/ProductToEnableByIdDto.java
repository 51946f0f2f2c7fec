// Stands in for the maker's generated REST client's model ProductToEnableByIdDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The product to enable customizing for.
 */
public class ProductToEnableByIdDto {
    private String productId;

    public void a(String productId) {
        this.productId = productId;
    }
}
