package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.NotificationItem;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification inbox's pages from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Test
    public void theInboxListsTheNewestNotificationsAndThenTheNextPage() throws Exception {
        NotificationEndpointsApi api = new NotificationEndpointsApi(authenticatedClient());

        Object[] first = page(api, 0);
        assertEquals(1, first[0]);
        List<?> items = (List<?>) first[1];
        assertEquals(10, items.size());
        NotificationItem newest = (NotificationItem) items.get(0);
        assertEquals("New arrivals", newest.getTitle());
        NotificationItem sale = (NotificationItem) items.get(1);
        assertEquals("https://belrito.com/collections/sale", sale.getUrl());
        assertEquals("categoryId", sale.getFields().get(0).getName());
        assertEquals("gid://shopify/Collection/3002", sale.getFields().get(0).getValue());
        assertTrue((Boolean) first[2]);

        Object[] second = page(api, (Integer) first[0]);
        assertEquals(2, second[0]);
        assertEquals(1, ((List<?>) second[1]).size());
        assertFalse((Boolean) second[2]);
    }

    private static Object[] page(NotificationEndpointsApi api, int page) throws Exception {
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        api.getNotificationsAsync(page, new NotificationListCallback(new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                answer.complete(data);
            }
        }, page));
        long deadline = System.currentTimeMillis() + 5_000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get(1, TimeUnit.SECONDS);
    }

    private static ApiClient authenticatedClient() throws Exception {
        ApiClient client = new ApiClient("https://api.belrito.example");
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
                answer.completeExceptionally(e);
            }
        });
        client.l(answer.get(5, TimeUnit.SECONDS).b());
        return client;
    }
}
