// Stands in for the maker's generated REST client's AuthenticationEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.PreviewAuthResponseDto;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

public class AuthenticationEndpointsApi {
    public final ApiClient a;

    public AuthenticationEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** POST /authenticate: the app's token for the store at the given address. */
    public void b(AuthenticateDto body, ApiCallback<? super AuthenticateResponseDto> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/authenticate", null, body, AuthenticateResponseDto.class, callback);
    }

    /** POST /login/mobile: signs a preview account in. */
    public void loginMobileAsync(ShopneyMobileLoginDto body, ApiCallback<? super ShopneyMobileLoginSuccessDto> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/login/mobile", null, body, ShopneyMobileLoginSuccessDto.class, callback);
    }

    /**
     * POST /preview/auth: the preview session of the app whose preview key is given (a scanned
     * code), or else of the signed-in preview account.
     */
    public void previewAuthAsync(String previewKey, ApiCallback<? super PreviewAuthResponseDto> callback) throws ApiException {
        a.call("POST", "/preview/auth", null, java.util.Collections.singletonMap("previewKey", previewKey),
                PreviewAuthResponseDto.class, callback);
    }
}
