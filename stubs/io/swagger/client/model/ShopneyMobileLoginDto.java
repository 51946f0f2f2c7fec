// Stands in for the maker's generated REST client's model ShopneyMobileLoginDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The preview app's sign-in request.
 */
public class ShopneyMobileLoginDto {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
