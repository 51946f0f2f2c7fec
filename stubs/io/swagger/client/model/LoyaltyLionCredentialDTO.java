// Stands in for the maker's generated REST client's model LoyaltyLionCredentialDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The customer's LoyaltyLion auth token and the date it was made for.
 */
public class LoyaltyLionCredentialDTO {
    private String authToken;
    private String date;

    public String a() {
        return authToken;
    }

    public String b() {
        return date;
    }
}
