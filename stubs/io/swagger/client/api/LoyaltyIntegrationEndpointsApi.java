// Stands in for the maker's generated REST client's LoyaltyIntegrationEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;

public class LoyaltyIntegrationEndpointsApi {
    public final ApiClient a;

    public LoyaltyIntegrationEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** POST /api/integration/loyalty/smile/init: the signed customer token for Smile. */
    public void a(SmileInitDTO body, ApiCallback<? super SmileCredentialDTO> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/integration/loyalty/smile/init", null, body, SmileCredentialDTO.class, callback);
    }

    /** POST /api/integration/loyalty/loyaltylion/init: the customer's LoyaltyLion auth token and date. */
    public void b(LoyaltyLionInitRequestDTO body, ApiCallback<? super LoyaltyLionCredentialDTO> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/integration/loyalty/loyaltylion/init", null, body, LoyaltyLionCredentialDTO.class, callback);
    }
}
