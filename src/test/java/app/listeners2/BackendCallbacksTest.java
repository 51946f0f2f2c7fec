/*
 * Drives the generated REST client against the backend replacement and checks how each callback
 * turns the answer into a success flag plus data. The answer helper flattens that flag and data
 * into one array, so {false} means a failure with nothing passed on. Failures also go to the error
 * reporter with a Request Detail map holding the endpoint, request id, request and response, and
 * reported looks these up by id. Some results are read straight from the future; others are
 * awaited through onMainThread, which idles the main looper while the test thread waits.
 */
package app.listeners2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import backend.BackendSession;

import com.bugsnag.android.c_2;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.CustomerInfoRequestDto;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reporting.ErrorReporter;

/**
 * The maker's REST calls through the client and the backend replacement, answered by the
 * first-commit callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallbacksTest {

    @Test
    public void aVoteForAMissingReviewIsReportedAsAFailure() throws Exception {
        VoteReviewRequest request = new VoteReviewRequest();
        request.setReviewId("review-missing");
        CompletableFuture<Object[]> result = new CompletableFuture<>();

        new IntegrationEndpointsApi(authenticatedClient())
                .voteUpProductReviewAsync(request, new ReviewVoteCallback(request, "review-missing", answer(result)));

        assertArrayEquals(new Object[] {false}, result.get(5, TimeUnit.SECONDS));
        // The failure is found in the error reporter by the request id given to the callback.
        Map<String, Object> details = reported("review-missing");
        assertEquals("/api/integration/productReviewVoteUp", details.get("Endpoint"));
        // The backend's response is carried along, and the assertion message shows it if it lacks
        // the expected text.
        assertTrue((String) details.get("Response"), ((String) details.get("Response")).contains("Review not found"));
    }

    @Test
    public void aVoteForAReviewCountsTowardsTheMostHelpfulOrder() throws Exception {
        ApiClient client = authenticatedClient();
        IntegrationEndpointsApi api = new IntegrationEndpointsApi(client);
        VoteReviewRequest request = new VoteReviewRequest();
        request.setReviewId("review-2");
        // review-2 starts with 1 vote against review-1's 3.
        for (int i = 0; i < 3; i++) {
            CompletableFuture<Object[]> result = new CompletableFuture<>();
            api.voteUpProductReviewAsync(request, new ReviewVoteCallback(request, "review-2", answer(result)));
            assertArrayEquals(new Object[] {true}, result.get(5, TimeUnit.SECONDS));
        }

        CompletableFuture<ProductReviewResponseWrapper> page = new CompletableFuture<>();
        // Asks for page 0 of the product's reviews, sorted by the MOST_HELPFUL order that the
        // votes change.
        api.getProductReviewsPaginatedAsync("gid://shopify/Product/7001", 0, "MOST_HELPFUL", succeeding(page));
        assertEquals(Long.valueOf(2), page.get(5, TimeUnit.SECONDS).a());
        assertEquals("review-2", page.get().b().get(0).getId());
    }

    @Test
    public void anAccountIsDeletedOnceAndTheSecondDeletionFailsWithTheMessage() throws Exception {
        ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(authenticatedClient());
        CustomerInfoRequestDto request = new CustomerInfoRequestDto();
        request.b("mert@example.com");

        CompletableFuture<Object[]> first = new CompletableFuture<>();
        // Each deletion gets its own request id, so its failure report can be told apart from the
        // other's.
        api.b(request, new CustomerInfoCallback(request, "request-delete-1", answer(first)));
        assertArrayEquals(new Object[] {true}, onMainThread(first));

        CompletableFuture<Object[]> second = new CompletableFuture<>();
        api.b(request, new CustomerInfoCallback(request, "request-delete-2", answer(second)));
        // The second deletion finds no customer, and the callback passes the backend's message on
        // as data.
        assertArrayEquals(new Object[] {false, "Customer not found"}, onMainThread(second));
        assertEquals("/api/config/deleteAccount", reported("request-delete-2").get("Endpoint"));
    }

    @Test
    public void aProductsRichTextArrivesAndAMissingOneIsReportedAsAFailure() throws Exception {
        IntegrationEndpointsApi api = new IntegrationEndpointsApi(authenticatedClient());
        CompletableFuture<Object[]> found = new CompletableFuture<>();
        api.getPdpRichTextAsync("gid://shopify/Product/7001", "linen-dress",
                new PdpRichTextCallback("gid://shopify/Product/7001", "linen-dress", answer(found)));
        assertArrayEquals(new Object[] {true, "<p>100% linen. Machine wash cold.</p>"}, onMainThread(found));

        CompletableFuture<Object[]> missing = new CompletableFuture<>();
        api.getPdpRichTextAsync("gid://shopify/Product/7999", "no-text",
                new PdpRichTextCallback("gid://shopify/Product/7999", "no-text", answer(missing)));
        // A missing text yields the bare failure flag with no data.
        assertArrayEquals(new Object[] {false}, onMainThread(missing));
        // The report is searched by endpoint and by the product id inside the request, not by
        // request id.
        boolean reported = false;
        for (c_2 event : ErrorReporter.client().events) {
            Map<String, Object> details = event.a.metadata.get("Request Detail");
            reported |= "/api/integration/pdpRichText".equals(details.get("Endpoint"))
                    && String.valueOf(details.get("Request")).contains("7999");
        }
        assertTrue(reported);
    }

    @Test
    public void aNotificationPageThatFailsIsAnsweredWithAFailure() throws Exception {
        // The outage key is the method plus the path, so only this listing answers 500.
        BackendServer.instance().outages.put("GET /api/notifications", 500);
        CompletableFuture<Object[]> result = new CompletableFuture<>();
        try {
            new NotificationEndpointsApi(authenticatedClient()).getNotificationsAsync(0, new NotificationListCallback(answer(result), 0));
            assertArrayEquals(new Object[] {false}, onMainThread(result));
        } finally {
            BackendServer.instance().outages.clear();
        }
    }

    /**
     * Each call gives a fresh client on the backend's base URL the token that BackendSession
     * obtains through that same client.
     */
    private static ApiClient authenticatedClient() throws Exception {
        ApiClient client = new ApiClient("https://api.belrito.example");
        client.l(BackendSession.token(client));
        return client;
    }

    private static ResultCallback answer(CompletableFuture<Object[]> result) {
        return new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                // Puts success first and the callback's data after it, so a call with false and
                // "Customer not found" becomes {false, "Customer not found"}.
                Object[] answer = new Object[data.length + 1];
                answer[0] = success;
                System.arraycopy(data, 0, answer, 1, data.length);
                result.complete(answer);
            }
        };
    }

    /**
     * Completes the future with the parsed result, or exceptionally on failure so that get throws
     * instead of waiting.
     */
    private static <T> ApiCallback<T> succeeding(CompletableFuture<T> answer) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
                answer.complete(result);
            }

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                answer.completeExceptionally(e);
            }
        };
    }

    /** Runs the main looper until the result, posted there from the client's thread, arrives. */
    private static <T> T onMainThread(CompletableFuture<T> result) throws Exception {
        // Gives up after 5 seconds, polling every 5 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A zero timeout makes a result that never came throw TimeoutException at once.
        return result.get(0, TimeUnit.SECONDS);
    }

    /**
     * Returns the first reported event whose request details carry this request id, and fails the
     * test if there is none.
     */
    private static Map<String, Object> reported(String requestId) {
        for (c_2 event : ErrorReporter.client().events) {
            Map<String, Object> details = event.a.metadata.get("Request Detail");
            if (requestId.equals(details.get("RequestID"))) {
                return details;
            }
        }
        throw new AssertionError("nothing reported for " + requestId);
    }
}
