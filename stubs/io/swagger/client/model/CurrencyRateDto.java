// Stands in for the maker's generated REST client's model CurrencyRateDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The currency conversion request.
 */
public class CurrencyRateDto {
    private Double amount;
    private String from;
    private String to;

    public void a(Double amount) {
        this.amount = amount;
    }

    public void b(String from) {
        this.from = from;
    }

    public void c(String to) {
        this.to = to;
    }
}
