package app.listeners2;

import app.util.builder.LineItemFields;
import kotlin.jvm.functions.Function1;

/**
 * Asks the checkout query again while the storefront answers with a checkout that is not ready yet.
 */
public final class RetryHandler implements Function1 {
    public final ResultCallback2 callback;

    public RetryHandler(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object answer) {
        if (!(answer instanceof aa.b_2.b_3) || ((aa.b_2.b_3) answer).a.data == null) {
            return false;
        }
        LineItemFields checkout = (LineItemFields) ((aa.b_2.b_3) answer).a.data.get("node");
        return checkout != null && Boolean.FALSE.equals(checkout.get("ready"));
    }
}
