// Stands in for the maker's generated REST client's model AuthenticateResponseDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The authentication answer: whether the app serves several stores, and its token.
 */
public class AuthenticateResponseDto {
    private Boolean multiStore;
    private String token;

    public Boolean a() {
        return multiStore;
    }

    public String b() {
        return token;
    }
}
