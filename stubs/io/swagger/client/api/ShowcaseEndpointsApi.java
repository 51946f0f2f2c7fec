// Stands in for the maker's generated REST client's ShowcaseEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShowcaseDTO;

import java.util.List;

public class ShowcaseEndpointsApi {
    public final ApiClient a;

    public ShowcaseEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** GET /api/showcasesV3: the home screen's showcases, in the given language. */
    public void a(String lang, ApiCallback<? super List<ShowcaseDTO>> callback) throws ApiException {
        ApiClient.require(lang, "lang");
        a.call("GET", "/api/showcasesV3", ApiClient.query("lang", lang), null,
                new TypeToken<List<ShowcaseDTO>>() {}.getType(), callback);
    }
}
