/*
 * Builds the paginated products query from a SortSettings and an optional cursor. As an
 * iteration-finished event it instead forwards a Player and new event data, built from the flags
 * and collector.k, to an AnalyticsListener. Each products argument is optional and is written only
 * when its value is non-null: the page size from AppUtils, the sort key and reverse flag from the
 * sort settings, and the cursor as after. The selection set comes from the shared
 * ProductFieldsDefinition instance.
 */
package app.callbacks3;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.checkout.AppUtils;
import graphql.ShopSchema;
import models.SortSettings;
import playerevents.Flags;
import playerevents.ListenerRegistry;
import productqueries.ProductFieldsDefinition;
import app.util.builder.ArgumentBuilder;
import querybuilder.QueryStrings;

public final class ProductsQueryCallback implements ListenerRegistry.IterationFinishedEvent, ShopSchema.QueryDefinition {
    public final Object first;
    public final Object second;

    public ProductsQueryCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener, Flags flags) {
        com.google.android.exoplayer2.analytics.a_2 collector = (com.google.android.exoplayer2.analytics.a_2) this.first;
        ((AnalyticsListener) listener).D((Player) this.second, new AnalyticsListener.b_2(flags, collector.k));
    }

    @Override
    public final void define(ShopSchema.RootQuery query) {
        SortSettings sortSettings = (SortSettings) this.first;
        String cursor = (String) this.second;
        ProductFieldsDefinition productFields = ProductFieldsDefinition.INSTANCE;
        query.startField("products");
        ArgumentBuilder argumentBuilder = query.new ArgumentBuilder(query.builder);
        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            argumentBuilder.appendArgument("first");
            // The page size is appended as an unquoted integer; a null size leaves out the first
            // argument entirely.
            query.builder.append(pageSize);
        }
        ShopSchema.ProductSortKey sortKey = (ShopSchema.ProductSortKey) sortSettings.a;
        if (sortKey != null) {
            argumentBuilder.appendArgument("sortKey");
            // The sort key's toString() is written unquoted, as an enum value.
            query.builder.append(sortKey.toString());
        }
        Boolean reverse = sortSettings.h;
        if (reverse != null) {
            argumentBuilder.appendArgument("reverse");
            query.builder.append(reverse.booleanValue());
        }
        if (cursor != null) {
            argumentBuilder.appendArgument("after");
            // Only the cursor is quoted. A null cursor leaves out after, so the query asks for the
            // first page.
            QueryStrings.appendQuoted(query.builder, cursor);
        }
        // The closing parenthesis is written only when argumentBuilder.first has been cleared by
        // an appended argument. With only a page size of 20 set, for example, the first argument
        // and 20 are written and then closed.
        if (!argumentBuilder.first) {
            argumentBuilder.builder.append(')');
        }
        query.builder.append('{');
        ShopSchema.ProductListQuery productListQuery = new ShopSchema.ProductListQuery(query.builder);
        // The shared field definition writes the product selection between the braces.
        productFields.define(productListQuery);
        query.builder.append('}');
    }
}
