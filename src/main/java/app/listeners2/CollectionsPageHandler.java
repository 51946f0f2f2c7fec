/*
 * Handles one page of a paged collections query and then asks for the next page. On a successful
 * page, each non-null edge node is mapped to a CategoryDto against the app's current categories
 * and added to the shared collections list, which is passed from request to request. If the
 * pageInfo check is true, AppBootstrap.fetchCollections is called again with the same list, so
 * this handler runs once more for the next page. On the last page the list is saved through
 * AppConfig with the listener wrapped in MainThreadBooleanCallback. Error responses are reported
 * and the listener gets false.
 */
package app.listeners2;

import android.content.Context;

import com.belrito.BelritoApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.checkout.AppConfig;
import app.checkout.BooleanCallback;
import app.checkout.JsonMapper;

public final class CollectionsPageHandler implements Function1 {
    public final aa.o_2.fa_2 queryBuilder;
    public final BooleanCallback listener;
    public final ArrayList collections;
    public final Context context;

    public CollectionsPageHandler(aa.o_2.fa_2 queryBuilder, BooleanCallback listener, ArrayList collections, Context context) {
        this.queryBuilder = queryBuilder;
        this.listener = listener;
        this.collections = collections;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.o_2.fa_2 queryBuilder = this.queryBuilder;
        BooleanCallback listener = this.listener;
        ArrayList collections = this.collections;
        Context context = this.context;
        aa.b_2 apiResponse = (aa.b_2) obj;
        if (apiResponse instanceof aa.b_2.b_3) {
            aa.g_2 result = ((aa.b_2.b_3) apiResponse).a;
            // When result.a is true the page counts as failed: it is reported, the listener gets
            // false and no further page is requested.
            if (result.a) {
                CheckoutErrorReporterKt.reportInvalidResponse(queryBuilder, apiResponse, "Shopify", "loadShopifyCollections", null);
                listener.onFinished(false);
            } else {
                da.a_2 data = (aa.o_2.ea) result.b;
                da.a_2 connection = (aa.o_2.s2_2) data.e("collections");
                ArrayList edges = (ArrayList) ((aa.o_2.s2_2) data.e("collections")).n();
                // An empty page ends the paging with true straight away, without reaching
                // AppConfig.saveCollections.
                if (edges.size() > 0) {
                    List<CategoryDto> appCollections = BelritoApplication.instance.categories;

                    io.realm.w0_2 pageCollections = new io.realm.w0_2<>();
                    for (aa.o_2.u2_2 collectionEdge : (ArrayList<aa.o_2.u2_2>) edges) {
                        if (collectionEdge != null && collectionEdge.n() != null) {
                            CategoryDto category = JsonMapper.map(collectionEdge.n(), appCollections);
                            pageCollections.add(category);
                        }
                    }
                    collections.addAll(pageCollections);
                    // The cursor of the last edge is what fetchCollections receives for the next
                    // page; with 25 edges it is the cursor of edge 25.
                    String cursor = (String) ((aa.o_2.u2_2) edges.get(edges.size() - 1)).e("cursor");

                    if (((aa.o_2.p8_2) connection.e("pageInfo")).n()) {
                        AppBootstrap.fetchCollections(context, cursor, listener, collections);
                    } else {
                        io.realm.m0_2.V().close();
                        AppConfig.saveCollections(collections, new MainThreadBooleanCallback(listener));
                    }
                } else {
                    listener.onFinished(true);
                }
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(queryBuilder, apiResponse, "Shopify", "loadShopifyCollections", null);
            listener.onFinished(false);
        }
        return Unit.INSTANCE;
    }
}
