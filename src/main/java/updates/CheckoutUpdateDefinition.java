package updates;

import aa.o_2;

/**
 * A change of the current checkout: the update writes its field for the checkout's id.
 */
public final class CheckoutUpdateDefinition implements o_2.w7_2 {
    public final graph.Order.Mutation update;

    public CheckoutUpdateDefinition(graph.Order.Mutation update) {
        this.update = update;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        update.write(mutation, com.belrito.BelritoApplication.instance.checkout.getId());
    }
}
