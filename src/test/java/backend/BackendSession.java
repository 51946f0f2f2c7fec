/*
 * Gets an API token from the backend replacement by sending an authentication request for the
 * store through a generated client. The callback completes a future that token waits on, which
 * turns the asynchronous call into a blocking one.
 */
package backend;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Signs tests in to the backend replacement's app, as the start-up sequence does. */
public final class BackendSession {

    /** The API token the backend replacement gives the store's app through the client. */
    public static String token(ApiClient client) throws Exception {
        AuthenticateDto request = new AuthenticateDto();
        request.setUrl("https://belrito.myshopify.com");
        request.setEnvironment(AuthenticateDto.EnvironmentEnum.LIVE);
        request.setAppId("belrito-app");
        CompletableFuture<AuthenticateResponseDto> answer = new CompletableFuture<>();
        new AuthenticationEndpointsApi(client).b(request, new ApiCallback<AuthenticateResponseDto>() {
            @Override
            public void onSuccess(AuthenticateResponseDto result, int statusCode, Map<String, List<String>> responseHeaders) {
                answer.complete(result);
            }

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // A failure completes the future exceptionally, so get throws an
                // ExecutionException wrapping it.
                answer.completeExceptionally(e);
            }
        });
        // Waits at most five seconds, then throws TimeoutException.
        return answer.get(5, TimeUnit.SECONDS).b();
    }
}
