// Stands in for the maker's generated REST client's model CurrencyRateResponseDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The converted amount.
 */
public class CurrencyRateResponseDto {
    private Double value;

    public Double a() {
        return value;
    }
}
