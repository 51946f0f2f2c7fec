// Stands in for the maker's generated REST client's model ShopneyMobileLoginSuccessDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The preview app's sign-in answer.
 */
public class ShopneyMobileLoginSuccessDto {
    private String token;

    /** The preview account's token for the backend. */
    public String a() {
        return token;
    }
}
