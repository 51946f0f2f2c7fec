package query;

import aa.o_2;
import app.util.builder.IdWrapper;

/**
 * Writes the query for the products the store recommends with a product.
 */
public class RecommendedProductsQuery implements o_2.ga_2 {
    public final IdWrapper productId;

    public RecommendedProductsQuery(IdWrapper productId) {
        this.productId = productId;
    }

    @Override
    public void d(o_2.fa_2 query) {
        // TODO [product]: the productRecommendations selection
    }
}
