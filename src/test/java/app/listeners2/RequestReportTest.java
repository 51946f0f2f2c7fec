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
    private final List<c_2> reported = ErrorReporter.client().reported;

    @Before
    public void clear() {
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
        assertEquals("/api/config/initial-data", event.a.originalError.getMessage());
        assertEquals("req-42", event.getMetadata("Request Detail", "RequestID"));
        assertEquals("/api/config/initial-data", event.getMetadata("Request Detail", "Endpoint"));
        assertEquals("Shopney", event.getMetadata("Request Detail", "Channel"));
        assertEquals("{id=7}", event.getMetadata("Request Detail", "Request"));
        assertTrue(((String) event.getMetadata("Request Detail", "Response")).contains("timeout"));
        assertEquals(Severity.WARNING, event.a.severityInfo.severity);
        assertEquals("/api/config/initial-data null", event.a.groupingHash);
    }
}
