/*
 * Turns the response to a customer address update into a ResultCallback2 result, in the same way
 * as address removal but reading the payload through B(). A failure carries the exception message,
 * the first entry of result.c or the first customerUserErrors entry; a success carries the updated
 * customerAddress object. Every failure path reports the mutation and the response through
 * CheckoutErrorReporterKt.reportInvalidResponse.
 */
package app.listeners2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerAddressUpdateHandler implements Function1 {
    public final aa.o_2.v7_2 mutation;

    public final ResultCallback2 callback;

    public CustomerAddressUpdateHandler(aa.o_2.v7_2 mutationBuilder, ResultCallback2 callback) {
        this.mutation = mutationBuilder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.o_2.v7_2 mutationBuilder = this.mutation;
        ResultCallback2 callback = this.callback;
        aa.b_2 apiResponse = (aa.b_2) obj;
        if (apiResponse instanceof aa.b_2.b_3) {
            try {
                if (((aa.b_2.b_3) apiResponse).a.a) {
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "customerAddressUpdate", null);
                    String message = ((da.d_2) ((aa.b_2.b_3) apiResponse).a.c.get(0)).a;
                    callback.onResult(false, message);
                } else if (!((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResponse).a.b).B().e("customerUserErrors")).isEmpty()) {
                    String message = ((aa.o_2.n4_2) ((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResponse).a.b).B().e("customerUserErrors")).get(0)).n();
                    callback.onResult(false, message);
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "customerAddressUpdate", null);
                } else {
                    aa.o_2.f6_2 address = (aa.o_2.f6_2) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResponse).a.b).B().e("customerAddress");
                    callback.onResult(true, address);
                }
            } catch (Exception e) {
                CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "customerAddressUpdate", null);
                callback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "customerAddressUpdate", null);
            String message = ((aa.b_2.a_2) apiResponse).a.getMessage();
            callback.onResult(false, message);
        }
        return Unit.INSTANCE;
    }
}
