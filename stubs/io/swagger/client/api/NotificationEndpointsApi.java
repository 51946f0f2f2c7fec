// Stands in for the maker's generated REST client's NotificationEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

public class NotificationEndpointsApi {
    public final ApiClient a;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** POST /api/notifications/{id}/opened: counts one more opening of a push notification. */
    public void d(String notificationId, ApiCallback<? super Void> callback) throws ApiException {
        ApiClient.require(notificationId, "notificationId");
        a.call("POST", "/api/notifications/" + notificationId + "/opened", null, null, null, callback);
    }

    /** GET /api/notifications: one page of the store's sent notifications, newest first. */
    public void getNotificationsAsync(int page, ApiCallback<? super NotificationListPaginatedDto> callback) throws ApiException {
        a.call("GET", "/api/notifications", ApiClient.query("page", String.valueOf(page)), null,
                NotificationListPaginatedDto.class, callback);
    }
}
