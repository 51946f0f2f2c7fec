// Stands in for the maker's generated REST client's model CustomerInfoRequestDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The customer whose account is deleted.
 */
public class CustomerInfoRequestDto {
    private String customerId;
    private String email;

    public void a(String customerId) {
        this.customerId = customerId;
    }

    public void b(String email) {
        this.email = email;
    }
}
