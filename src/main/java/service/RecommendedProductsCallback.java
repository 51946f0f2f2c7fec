package service;

import java.util.List;

import app.api.QueryResult;
import app.checkout.AppConfig;
import app.checkout.JsonMapper;
import app.listeners2.CheckoutErrorReporterKt;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told when the recommended products query answers; the products are kept in the local store (so
 * that each opens) and handed to the screen's handler, or the handler hears of the failure.
 */
public class RecommendedProductsCallback implements Function1<Object, Unit> {
    public final Object query;
    public final productpage.RecommendedProductsHandler handler;

    public RecommendedProductsCallback(Object query, productpage.RecommendedProductsHandler handler) {
        this.query = query;
        this.handler = handler;
    }

    @Override
    public Unit invoke(Object result) {
        if (result instanceof QueryResult.Success && !((QueryResult.Success) result).body.hasErrors) {
            List nodes = (List) ((QueryResult.Success) result).body.data.get("productRecommendations");
            RealmList<app.model.CartItem> products = new RealmList<>();
            if (nodes != null) {
                for (Object node : nodes) {
                    products.add(JsonMapper.toProduct(node));
                }
            }
            AppConfig.saveProducts(products, (success, rest) -> handler.onResult(true, new Object[]{products}));
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(query, result, "Shopify", "productRecommendations", null);
            handler.onResult(false, new Object[0]);
        }
        return Unit.INSTANCE;
    }
}
