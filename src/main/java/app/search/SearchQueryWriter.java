/*
 * Writes the product search connection fields of a GraphQL query into the writer's StringBuilder.
 * The order is pageInfo, then filters with their values, then edges carrying a cursor and a
 * product node whose fields ProductFieldsQuery fills in. The same class is also a finish callback
 * that posts a search-filter runnable after 150 ms, and a Volley request filter that matches every
 * request. Four field-less shared instances are provided.
 */
package app.search;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.listeners2.ProductFieldsQuery;

import app.checkout.BooleanCallback;

import app.callbacks4.SearchFilterRunnable;

import app.graphql.ShopSchema;

public final class SearchQueryWriter implements
        com.google.crypto.tink.internal.d_2.a_2,
        BooleanCallback,
        RequestQueue.RequestFilter,
        ShopSchema.ConnectionQueryDefinition {
    public static final SearchQueryWriter first = new SearchQueryWriter();
    public static final SearchQueryWriter second = new SearchQueryWriter();
    public static final SearchQueryWriter third = new SearchQueryWriter();
    public static final SearchQueryWriter fourth = new SearchQueryWriter();

    @Override // app.graphql.ShopSchema.ConnectionQueryDefinition
    public final void writeQueryFields(ShopSchema.ConnectionQuery writer) {
        writer.appendField("pageInfo");
        writer.builder.append('{');
        androidx.constraintlayout.core.state.o_2.a(writer.builder, "hasNextPage", ',', "hasPreviousPage");
        writer.builder.append('}');
        writer.appendField("filters");
        writer.builder.append('{');
        androidx.constraintlayout.core.state.p_2.a(writer.builder, "id", ',', "type", ',');
        androidx.constraintlayout.core.state.p_2.a(writer.builder, "label", ',', "values", '{');
        androidx.constraintlayout.core.state.p_2.a(writer.builder, "id", ',', "input", ',');
        androidx.constraintlayout.core.state.p_2.a(writer.builder, "label", ',', "count", '}');
        writer.builder.append('}');
        writer.appendField("edges");
        writer.builder.append('{');
        writer.builder.append("cursor");
        ProductFieldsQuery productFieldsQuery = new ProductFieldsQuery();
        // The comma is appended by hand because cursor was written as raw text, and node must be
        // separated from it.
        writer.builder.append(',');
        writer.builder.append("node");
        writer.builder.append('{');
        // ProductFieldsQuery writes the node's fields into the same builder, and the two braces
        // that follow close node and then edges.
        productFieldsQuery.writeFields(new ShopSchema.ProductNodeQuery(writer.builder));
        writer.builder.append('}');
        writer.builder.append('}');
    }

    @Override // app.checkout.BooleanCallback
    public final void onFinished(boolean success) {
        // The runnable is posted with a 150 ms delay on the main looper whether success is true or
        // false.
        new Handler(Looper.getMainLooper()).postDelayed(SearchFilterRunnable.second, 150L);
    }

    @Override // com.android.volley.RequestQueue.RequestFilter
    public final boolean apply(Request request) {
        // Because every request matches, passing this filter to RequestQueue.cancelAll cancels all
        // pending requests in that queue.
        return true;
    }
}
