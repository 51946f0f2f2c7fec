package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.model.Notification;

import com.belrito.BelritoApplication;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification inbox, a page at a time from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CommonNotificationFragmentTest {

    @Test
    public void theInboxListsTheNewestNotificationsAndThenTheNextPage() throws Exception {
        authenticate(BelritoApplication.instance.u);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonNotificationFragment fragment = new CommonNotificationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitForPage(fragment);
        assertEquals(10, fragment.notificationAdapter.getItemCount());
        Notification newest = fragment.notificationAdapter.notifications.get(0);
        assertEquals("New arrivals", newest.getTitle());
        Notification sale = fragment.notificationAdapter.notifications.get(1);
        assertEquals("https://belrito.com/collections/sale", sale.getUrl());
        assertEquals("gid://shopify/Collection/3002", sale.getFields().get(0).getValue());
        assertTrue(fragment.hasMore);

        fragment.loadNotifications();
        waitForPage(fragment);
        assertEquals(11, fragment.notificationAdapter.getItemCount());
        assertEquals(2, fragment.currentPage);
        assertFalse(fragment.hasMore);
    }

    private static void waitForPage(CommonNotificationFragment fragment) throws Exception {
        long deadline = System.currentTimeMillis() + 5_000;
        while (fragment.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(fragment.isLoading);
    }

    private static void authenticate(ApiClient client) throws Exception {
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
    }
}
