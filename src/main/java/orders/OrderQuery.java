package orders;

/**
 * Queries whether the checkout of that id was completed: its completion time and its order with
 * the order's totals.
 */
public final class OrderQuery implements graph.Order.QueryDefinition {
    public final da.e_2 id;

    public OrderQuery(da.e_2 id) {
        this.id = id;
    }

    @Override
    public void define(graph.Order.Query query) {
        query.requestNode(id, node -> {
            node.c("Checkout");
            node.a.append("completedAt,order{id,name");
            for (String money : new String[] {"totalPrice", "totalTax", "totalShippingPrice"}) {
                node.a.append(',').append(money).append("{amount,currencyCode}");
            }
            node.a.append('}');
            node.a.append('}');
        });
    }
}
