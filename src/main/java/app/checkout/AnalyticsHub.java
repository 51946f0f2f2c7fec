package app.checkout;

/**
 * {@link AnalyticsManager} under the name some callers use.
 */
public class AnalyticsHub extends AnalyticsManager {
    private AnalyticsHub() {
        super(null);
    }
}
