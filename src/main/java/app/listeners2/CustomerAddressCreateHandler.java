/*
 * Handles the result of a customerAddressCreate mutation as a Kotlin function callback, reports to
 * ResultCallback2 and returns Unit. On success it passes the created address object from the z()
 * payload to the callback, then records an address-created analytics event. A set response flag,
 * customerUserErrors, a thrown exception or a result that is not a b_3 are each reported through
 * CheckoutErrorReporterKt and yield false.
 */
package app.listeners2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerAddressCreateHandler implements Function1 {
    public final aa.o_2.v7_2 context;
    public final ResultCallback2 callback;

    public CustomerAddressCreateHandler(aa.o_2.v7_2 operation, ResultCallback2 resultCallback2) {
        this.context = operation;
        this.callback = resultCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.o_2.v7_2 operation = this.context;
        ResultCallback2 resultCallback2 = this.callback;
        aa.b_2 apiResult = (aa.b_2) obj;
        if (apiResult instanceof aa.b_2.b_3) {
            try {
                if (((aa.b_2.b_3) apiResult).a.a) {
                    CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "customerAddressCreate", null);
                    resultCallback2.onResult(false, ((da.d_2) ((aa.b_2.b_3) apiResult).a.c.get(0)).a);
                } else if (!((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).z().e("customerUserErrors")).isEmpty()) {
                    CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "customerAddressCreate", null);
                    resultCallback2.onResult(false, ((aa.o_2.n4_2) ((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).z().e("customerUserErrors")).get(0)).n());
                } else {
                    // The callback runs before the analytics call. If the callback throws, the
                    // event is skipped and the catch below issues a second onResult(false).
                    resultCallback2.onResult(true, (aa.o_2.f6_2) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).z().e("customerAddress"));
                    app.checkout.AnalyticsEvents.getInstance().trackAddressCreatedEvent((aa.o_2.f6_2) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).z().e("customerAddress"));
                }
            } catch (Exception e) {
                CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "customerAddressCreate", null);
                // Unlike the other failure paths, this one passes no message.
                resultCallback2.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "customerAddressCreate", null);
            resultCallback2.onResult(false, ((aa.b_2.a_2) apiResult).a.getMessage());
        }
        return Unit.INSTANCE;
    }
}
