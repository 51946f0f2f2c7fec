/*
 * Handles the result of a checkout note update as a Kotlin function callback and returns Unit. On
 * success, the note from the returned checkout is stored in the application's lineItemFields map
 * under the key lineItemFields.g("note") returns, then passed to ResultCallback2. Response errors,
 * user errors, exceptions and results that are not a b_3 are reported and yield false.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateNoteHandler implements Function1 {
    public final aa.o_2.v7_2 context;
    public final ResultCallback2 callback;

    public UpdateNoteHandler(aa.o_2.v7_2 operation, ResultCallback2 resultCallback) {
        this.context = operation;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.o_2.v7_2 operation = this.context;
        ResultCallback2 resultCallback = this.callback;
        aa.b_2 apiResult = (aa.b_2) obj;
        if (apiResult instanceof aa.b_2.b_3) {
            try {
                // The checks run in order: first the a.a flag, which passes on the first a.c
                // entry's a field, then the first checkoutUserErrors message. Any exception, such
                // as get(0) on an empty list, falls through to the catch.
                if (((aa.b_2.b_3) apiResult).a.a) {
                    CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "updateNote", null);
                    resultCallback.onResult(false, ((da.d_2) ((aa.b_2.b_3) apiResult).a.c.get(0)).a);
                } else if (!((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).n().e("checkoutUserErrors")).isEmpty()) {
                    CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "updateNote", null);
                    resultCallback.onResult(false, ((aa.o_2.q2_2) ((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).n().e("checkoutUserErrors")).get(0)).n());
                } else {
                    da.a_2 lineItemFields = BelritoApplication.instance.lineItemFields;
                    String note = ((aa.o_2.l1_2) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).n().e("checkout")).t();
                    // The field map is updated before the callback runs, so a listener that reads
                    // lineItemFields already sees the new note.
                    lineItemFields.h.put(lineItemFields.g("note"), note);
                    resultCallback.onResult(true, ((aa.o_2.l1_2) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).n().e("checkout")).t());
                }
            } catch (Exception e) {
                CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "updateNote", null);
                resultCallback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "updateNote", null);
            resultCallback.onResult(false, ((aa.b_2.a_2) apiResult).a.getMessage());
        }
        return Unit.INSTANCE;
    }
}
