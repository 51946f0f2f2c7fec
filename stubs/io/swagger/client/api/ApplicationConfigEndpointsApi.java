// Stands in for the maker's generated REST client's ApplicationConfigEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;
import io.swagger.client.model.StoreDto;

import java.util.List;

public class ApplicationConfigEndpointsApi {
    public final ApiClient a;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** GET /api/config/initial-data: the store's initial data, in the given language. */
    public void d(String lang, ApiCallback<? super InitialDataConfigDto> callback) throws ApiException {
        ApiClient.require(lang, "lang");
        a.call("GET", "/api/config/initial-data", ApiClient.query("lang", lang), null, InitialDataConfigDto.class, callback);
    }

    /** GET /api/config/languages: the language codes the store offers. */
    public void c(ApiCallback<? super List<String>> callback) throws ApiException {
        a.call("GET", "/api/config/languages", null, null, new TypeToken<List<String>>() {}.getType(), callback);
    }

    /** GET /api/config/stores: the stores of a multi-store app. */
    public void getStoresAsync(ApiCallback<? super List<StoreDto>> callback) throws ApiException {
        a.call("GET", "/api/config/stores", null, null, new TypeToken<List<StoreDto>>() {}.getType(), callback);
    }

    /** POST /api/config/deleteAccount: deletes the customer's account. */
    public void b(CustomerInfoRequestDto body, ApiCallback<? super Void> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/config/deleteAccount", null, body, null, callback);
    }

    /** GET /preview/properties: the preview app's properties for the installed version. */
    public void previewPropertiesAsync(String version, ApiCallback<? super PreviewApplicationPropertiesDTO> callback) throws ApiException {
        ApiClient.require(version, "version");
        a.call("GET", "/preview/properties", ApiClient.query("version", version), null, PreviewApplicationPropertiesDTO.class, callback);
    }
}
