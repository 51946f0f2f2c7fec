// Stands in for the maker's generated REST client's model LoyaltyLionInitRequestDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The LoyaltyLion sign-in request for a customer.
 */
public class LoyaltyLionInitRequestDTO {
    private String email;
    private String customerId;

    public void a(String email) {
        this.email = email;
    }

    public void b(String customerId) {
        this.customerId = customerId;
    }
}
