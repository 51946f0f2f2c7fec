/*
 * Turns the outcome of one of two checkout mutations into a boolean plus optional message on a
 * ResultCallback, picked by which constructor built the object. The first constructor (kind 0)
 * handles createCheckout and the second (kind 1) handles checkoutCustomerAssociateV2; they differ
 * only in parameter order. On success both paths store the returned checkout through setCart on
 * the application before reporting true.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.List;

public final class CheckoutResultRunnable implements Runnable {
    /**
     * Chooses the handler in run(). The (result, context, callback) constructor sets 0 and the
     * (result, callback, context) constructor sets 1. Any value other than 0 runs the associate
     * path.
     */
    public final int kind;
    public final aa.b_2 result;
    public final aa.o_2.v7_2 context;
    public final ResultCallback callback;

    public CheckoutResultRunnable(aa.b_2 result, aa.o_2.v7_2 context, ResultCallback callback) {
        this.kind = 0;
        this.result = result;
        this.context = context;
        this.callback = callback;
    }

    public CheckoutResultRunnable(aa.b_2 result, ResultCallback callback, aa.o_2.v7_2 context) {
        this.kind = 1;
        this.result = result;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                runCreateCheckout();
                return;
            default:
                runAssociateCustomer();
                return;
        }
    }

    private void runCreateCheckout() {
        aa.b_2 apiResult = this.result;
        aa.o_2.v7_2 operation = this.context;
        ResultCallback resultCallback = this.callback;
        // A result that is not a b_3 is reported, and the callback gets false with the
        // getMessage() text of that result's a field.
        if (!(apiResult instanceof aa.b_2.b_3)) {
            CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "createCheckout", null);
            resultCallback.onResult(false, ((aa.b_2.a_2) apiResult).a.getMessage());
            return;
        }
        // Three outcomes are checked in order. First the a.a flag, which passes on the first entry
        // of a.c. Then a non-empty checkoutUserErrors list, whose first message is prefixed with
        // "UE ". Then the checkout itself. Any exception here, such as a failed cast, is reported
        // with its message and yields false.
        try {
            if (((aa.b_2.b_3) apiResult).a.a) {
                CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "createCheckout", null);
                resultCallback.onResult(false, ((da.d_2) ((aa.b_2.b_3) apiResult).a.c.get(0)).a);
            } else if (!((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).p().e("checkoutUserErrors")).isEmpty()) {
                CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "createCheckout", null);
                resultCallback.onResult(false, "UE " + ((aa.o_2.q2_2) ((List) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).p().e("checkoutUserErrors")).get(0)).n());
            } else {
                aa.o_2.l1_2 cart = (aa.o_2.l1_2) ((aa.o_2.u7_2) ((aa.b_2.b_3) apiResult).a.b).p().e("checkout");
                BelritoApplication.instance.setCart(cart);
                // Analytics gets the formatted checkout id, the size of the r().n() collection,
                // the y().o() value as text and the mapped y().n() line items.
                app.checkout.AnalyticsManager.getInstance().trackCheckout(app.checkout.AppUtils.formatCheckoutId(cart.getId()), cart.r().n().size(), cart.y().o().toString(), app.checkout.AppUtils.mapLineItems(cart.y().n()));
                resultCallback.onResult(true);
            }
        } catch (Exception e) {
            CheckoutErrorReporterKt.reportInvalidResponse(operation, e.getMessage(), "Shopify", "createCheckout", null);
            resultCallback.onResult(false, e.getMessage());
        }
    }

    private void runAssociateCustomer() {
        aa.b_2 apiResult = this.result;
        ResultCallback resultCallback = this.callback;
        aa.o_2.v7_2 operation = this.context;
        if (!(apiResult instanceof aa.b_2.b_3)) {
            CheckoutErrorReporterKt.reportInvalidResponse(operation, apiResult, "Shopify", "checkoutCustomerAssociateV2", null);
            resultCallback.onResult(false);
            return;
        }
        aa.b_2.b_3 success = (aa.b_2.b_3) apiResult;
        // A null anywhere along b, q() or the checkout field yields false with no message. Unlike
        // the other failure paths, this one sends no error report.
        if (success.a.b == null || ((aa.o_2.u7_2) success.a.b).q() == null || ((aa.o_2.l1_2) ((aa.o_2.u7_2) success.a.b).q().e("checkout")) == null) {
            resultCallback.onResult(false);
        } else {
            BelritoApplication.instance.setCart((aa.o_2.l1_2) ((aa.o_2.u7_2) success.a.b).q().e("checkout"));
            resultCallback.onResult(true);
        }
    }
}
