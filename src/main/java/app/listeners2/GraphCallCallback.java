package app.listeners2;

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
        // The customer's addresses, the default one first, as the address list reads them.
        return new CustomerAddressListHandler(query, (ResultCallback2) listener).invoke(answer);
    }
}
