// Stands in for the maker's generated REST client's model SmileCredentialDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The customer's signed Smile token.
 */
public class SmileCredentialDTO {
    private String token;

    public String a() {
        return token;
    }
}
