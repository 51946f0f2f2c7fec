package service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told when the recommended products query answers; hands the answer to the screen's handler.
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
        // TODO [product]: read the recommended products from the answer and pass them on
        handler.onResult(false, new Object[0]);
        return Unit.INSTANCE;
    }
}
