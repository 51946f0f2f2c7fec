// Stands in for the maker's generated REST client's LocationEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;

public class LocationEndpointsApi {
    public final ApiClient a;

    public LocationEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** POST /api/location/currency/rate: an amount in one currency converted to another. */
    public void a(CurrencyRateDto body, ApiCallback<? super CurrencyRateResponseDto> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/location/currency/rate", null, body, CurrencyRateResponseDto.class, callback);
    }
}
