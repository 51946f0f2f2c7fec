/*
 * Feeds two failed responses to reportInvalidResponse and checks the single event the reporting
 * client keeps: its error message, its "Request Detail" section with the request id, endpoint,
 * channel, request and response, its severity and its grouping hash. The second response carries a
 * user-input code and must produce no event.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bugsnag.android.Severity;
import com.bugsnag.android.c_2;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reporting.ErrorReporter;

@RunWith(RobolectricTestRunner.class)
public class RequestReportTest {
    private final List<c_2> reported = ErrorReporter.client().events;

    @Before
    public void clear() {
        // The list belongs to a client that lives across tests, so reports from earlier tests
        // would shift the count and the index read below.
        reported.clear();
    }

    @Test
    public void failedRequestIsReportedWithItsRequestIdAndPath() {
        CheckoutErrorReporterKt.reportInvalidResponse(Map.of("id", 7), new IllegalStateException("timeout"),
                "Shopney", "/api/config/initial-data", "req-42");
        // A user-input error is left out.
        CheckoutErrorReporterKt.reportInvalidResponse("", "{\"code\":\"DISCOUNT_NOT_FOUND\"}",
                "Shopify", "applyDiscount", "req-43");

        assertEquals(1, reported.size());
        c_2 event = reported.get(0);
        Map<String, Object> details = event.a.metadata.get("Request Detail");
        // The error's message is the endpoint; the exception's own message appears only inside the
        // Response entry.
        assertEquals("/api/config/initial-data", event.error.getMessage());
        assertEquals("req-42", details.get("RequestID"));
        assertEquals("/api/config/initial-data", details.get("Endpoint"));
        assertEquals("Shopney", details.get("Channel"));
        // The request map is stored in its toString form, so a one-entry map of id to 7 reads
        // {id=7}.
        assertEquals("{id=7}", details.get("Request"));
        assertTrue(((String) details.get("Response")).contains("timeout"));
        assertEquals(Severity.WARNING, event.a.severityInfo.severity);
        // For this input the grouping hash is the endpoint, a space and the text null.
        assertEquals("/api/config/initial-data null", event.a.groupingHash);
    }
}
