/*
 * Appends a productRecommendations field with the wrapped id as its productId argument, then the
 * ProductFieldsQuery selection inside braces.
 */
package query;

import aa.o_2;
import app.listeners2.ProductFieldsQuery;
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
        query.b("productRecommendations");
        query.a.append("(productId:");
        da.g_2.a(query.a, productId.value);
        query.a.append("){");
        // ProductDefinition and ProductPageSelection use this same product selection.
        new ProductFieldsQuery().a(new o_2.p9_2(query.a));
        // Closes the brace opened after the argument.
        query.a.append('}');
    }
}
