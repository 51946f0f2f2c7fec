package app.listeners2;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Map;

/**
 * The answer to the report that the app was opened from a push notification: a failure is
 * reported with the notification's id and the request id.
 */
public final class NotificationOpenedCallback implements ApiCallback<Void> {
    public final AppBootstrap bootstrap;
    public final String notificationId;
    public final String requestIdentifier;

    public NotificationOpenedCallback(AppBootstrap bootstrap, String notificationId, String requestIdentifier) {
        this.bootstrap = bootstrap;
        this.notificationId = notificationId;
        this.requestIdentifier = requestIdentifier;
    }

    @Override
    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        CheckoutErrorReporterKt.reportInvalidResponse("notificationId:" + notificationId, e, "StoreApp",
                "/api/notifications/opened", requestIdentifier);
    }

    @Override
    public void c(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
    }
}
