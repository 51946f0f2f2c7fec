package products;

/**
 * Queries the product of that id with the product fields the app shows.
 */
public final class ProductDefinition implements graph.Order.QueryDefinition {
    public final String id;

    public ProductDefinition(String id) {
        this.id = id;
    }

    @Override
    public void define(graph.Order.Query query) {
        query.requestNode(new da.e_2(id), node -> {
            node.c("Product");
            new app.listeners2.ProductFieldsQuery().a(new aa.o_2.p9_2(node.a));
            node.a.append('}');
        });
    }
}
