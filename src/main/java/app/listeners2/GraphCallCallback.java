package app.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a storefront query's answer to its listener.
 */
public final class GraphCallCallback implements Function1 {
    public final aa.o_2.fa_2 query;
    public final Object listener;
    public final int kind;

    public GraphCallCallback(aa.o_2.fa_2 query, Object listener, int kind) {
        this.query = query;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object answer) {
        // TODO [checkout]: read the customer's address from the answer for the listener
        return Unit.INSTANCE;
    }
}
