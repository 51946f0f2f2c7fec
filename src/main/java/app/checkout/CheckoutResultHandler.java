/*
 * Handles the outcome of an order request as a Kotlin function that returns Unit. A b_3 event
 * records the order placed only when its response's a flag is false and its payload has a non-null
 * q(). Any event that is not b_3 records it with null. Every path then calls notifyCartLoaded on
 * the web client.
 */
package app.checkout;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckoutResultHandler implements Function1 {
    public final CheckoutWebViewClient webClient;

    @Override
    public final Object invoke(Object obj) {
        aa.b_2 event = (aa.b_2) obj;
        Objects.requireNonNull(webClient);
        if (event instanceof aa.b_2.b_3) {
            aa.b_2.b_3 success = (aa.b_2.b_3) event;
            aa.g_2 response = success.a;
            if (!response.a) {
                da.a_2 data = response.b;
                if (data != null && ((aa.o_2.ea) data).q() != null) {
                    // Reads the same payload again through success.a.b and takes its "order"
                    // entry.
                    aa.o_2.a8_2 order = (aa.o_2.a8_2) ((aa.o_2.l1_2) ((aa.o_2.ea) success.a.b).q()).e("order");
                    AnalyticsEvents.getInstance().trackOrderPlaced(order);
                }
            }
            webClient.notifyCartLoaded();
        } else {
            AnalyticsEvents.getInstance().trackOrderPlaced(null);
            webClient.notifyCartLoaded();
        }
        return Unit.INSTANCE;
    }

    public CheckoutResultHandler(CheckoutWebViewClient webClient) {
        this.webClient = webClient;
    }
}
