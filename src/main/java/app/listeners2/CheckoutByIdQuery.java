package app.listeners2;

/**
 * Queries the checkout of that id with its fields.
 */
public final class CheckoutByIdQuery implements graph.Order.QueryDefinition {
    public final String id;

    public CheckoutByIdQuery(String id) {
        this.id = id;
    }

    @Override
    public void define(graph.Order.Query query) {
        query.requestNode(new da.e_2(id), androidx.constraintlayout.core.state.CheckoutNodeSelections.CHECKOUT);
    }
}
