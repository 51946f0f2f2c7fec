/*
 * Turns the response to a customer address removal into a ResultCallback2 result. Three cases fail
 * with a message: an error response gives its exception message, a true result.a gives the first
 * entry of result.c, and a non-empty customerUserErrors list gives its first entry. Otherwise the
 * callback gets true and deletedCustomerAddressId. Every failure also passes the mutation and the
 * response to CheckoutErrorReporterKt.reportInvalidResponse.
 */
package app.listeners2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerAddressRemoveHandler implements Function1 {
    public final aa.o_2.v7_2 mutation;

    public final ResultCallback2 callback;

    public CustomerAddressRemoveHandler(aa.o_2.v7_2 mutationBuilder, ResultCallback2 callback) {
        this.mutation = mutationBuilder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.o_2.v7_2 mutationBuilder = this.mutation;
        ResultCallback2 callback = this.callback;
        aa.b_2 apiResponse = (aa.b_2) obj;
        if (apiResponse instanceof aa.b_2.b_3) {
            // The try also covers the callback calls, so an exception thrown inside onResult lands
            // in the catch and the callback is called a second time, with false alone.
            try {
                if (((aa.b_2.b_3) apiResponse).a.a) {
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "removeAddress", null);
                    String message = ((da.d_2) ((aa.b_2.b_3) apiResponse).a.c.get(0)).a;
                    callback.onResult(false, message);
                } else if (!((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResponse).a.b).A().e("customerUserErrors")).isEmpty()) {
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "removeAddress", null);
                    String message = ((aa.o_2.n4_2) ((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResponse).a.b).A().e("customerUserErrors")).get(0)).n();
                    callback.onResult(false, message);
                } else {
                    String deletedId = (String) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResponse).a.b).A().e("deletedCustomerAddressId");
                    callback.onResult(true, deletedId);
                }
            } catch (Exception e) {
                CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "removeAddress", null);
                callback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(mutationBuilder, apiResponse, "Shopify", "removeAddress", null);
            String message = ((aa.b_2.a_2) apiResponse).a.getMessage();
            callback.onResult(false, message);
        }
        return Unit.INSTANCE;
    }
}
