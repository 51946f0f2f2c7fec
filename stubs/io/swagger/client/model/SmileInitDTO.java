// Stands in for the maker's generated REST client's model SmileInitDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The Smile sign-in request for a customer.
 */
public class SmileInitDTO {
    private String customerId;

    public void a(String customerId) {
        this.customerId = customerId;
    }
}
