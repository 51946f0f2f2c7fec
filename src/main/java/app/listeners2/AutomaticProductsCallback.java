/*
 * Receives the collection-products query result on whatever thread calls it, and moves all
 * handling to the main thread. It does this by posting an AutomaticProductsRunnable that carries
 * the response and every captured value unchanged. The shared AtomicBoolean, product list and
 * per-collection map are passed by reference, so the runnable's writes to them are visible to
 * whoever built this callback.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.Order;
import app.api.QueryResult;
import app.checkout.BooleanCallback;
import app.model.ProductSection;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutomaticProductsCallback implements Function1 {
    public final Order.QueryRequest request;
    public final AtomicBoolean finished;
    public final BooleanCallback callback;
    public final RealmList cachedProducts;
    public final ProductSection section;
    public final List products;
    public final HashMap productsByCollection;

    public AutomaticProductsCallback(Order.QueryRequest queryRequest, AtomicBoolean atomicBoolean, BooleanCallback booleanCallback, RealmList cachedProducts, ProductSection productSection, List list, HashMap hashMap) {
        this.request = queryRequest;
        this.finished = atomicBoolean;
        this.callback = booleanCallback;
        this.cachedProducts = cachedProducts;
        this.section = productSection;
        this.products = list;
        this.productsByCollection = hashMap;
    }

    @Override
    public final Object invoke(Object obj) {
        Order.QueryRequest queryRequest = this.request;
        AtomicBoolean atomicBoolean = this.finished;
        BooleanCallback booleanCallback = this.callback;
        RealmList cachedProducts = this.cachedProducts;
        ProductSection productSection = this.section;
        List list = this.products;
        HashMap hashMap = this.productsByCollection;
        QueryResult response = (QueryResult) obj;
        // A new main-Looper Handler is created for each response. invoke returns Unit at once,
        // before the posted runnable has run.
        new Handler(Looper.getMainLooper()).post(new AutomaticProductsRunnable(response, queryRequest, atomicBoolean, booleanCallback, cachedProducts, productSection, list, hashMap));
        return Unit.INSTANCE;
    }
}
