/*
 * Handles the result of a cart request. A b_3 result whose a flag is false, and whose b value
 * yields a non-null q(), reports the "order" entry to AnalyticsEvents. Any other result type
 * reports null, and every path ends by calling openCartOrLogin on the owner.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartUpdateFunction implements Function1 {

    public final CartWebViewClient owner;

    public CartUpdateFunction(CartWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.b_2 result = (aa.b_2) obj;

        if (result instanceof aa.b_2.b_3) {
            aa.b_2.b_3 successResult = (aa.b_2.b_3) result;
            aa.g_2 data = successResult.a;

            if (!data.a) {
                da.a_2 fields = data.b;

                if (fields != null && ((aa.o_2.ea) fields).q() != null) {
                    aa.o_2.l1_2 cart = (aa.o_2.l1_2) ((aa.o_2.ea) fields).q();
                    aa.o_2.a8_2 orderSummary = (aa.o_2.a8_2) cart.e("order");
                    AnalyticsEvents.getInstance().trackOrderPlaced(orderSummary);
                }
            }

            owner.openCartOrLogin();
        } else {
            AnalyticsEvents.getInstance().trackOrderPlaced(null);
            owner.openCartOrLogin();
        }

        // Function1 must return a value, so Unit.INSTANCE stands for "no result".
        return Unit.INSTANCE;
    }
}
