/*
 * One object in first serves three roles that read it as different types. It is an IdWrapper when
 * building the node lookup query, a discount-code String when building the discount mutation, and
 * an event time when forwarding to an AnalyticsListener. Both define methods write GraphQL text
 * straight into the shared builder, so every brace and parenthesis they open must also be closed
 * there. The mutation reads the checkout id from the application's cart at build time, not from
 * this object.
 */
package app.callbacks3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;

import graphql.ShopSchema;
import listeners.CheckoutFieldsDefinition;
import playerevents.ListenerRegistry;
import app.util.builder.IdWrapper;
import querybuilder.QueryStrings;

public final class CheckoutDiscountCallback implements ListenerRegistry.Event, ShopSchema.QueryDefinition, ShopSchema.MutationDefinition {
    public final Object first;

    public CheckoutDiscountCallback(Object first) {
        this.first = first;
    }

    @Override
    public final void define(ShopSchema.RootQuery query) {
        IdWrapper idWrapper = (IdWrapper) this.first;
        // Writes the node field with the id argument quoted by QueryStrings.appendQuoted, then
        // selects the checkout fields through onCheckout inside the braces.
        query.startField("node");
        query.builder.append("(id:");
        QueryStrings.appendQuoted(query.builder, idWrapper.value);
        query.builder.append(')');
        query.builder.append('{');
        ShopSchema.NodeQuery nodeQuery = new ShopSchema.NodeQuery(query.builder);
        nodeQuery.onCheckout(new CheckoutFieldsDefinition());
        query.builder.append('}');
    }

    @Override
    public final void define(ShopSchema.Mutation mutation) {
        String discountCode = (String) this.first;
        // The checkout id comes from the global cart when the mutation is built, so the cart must
        // already hold an id; a null id fails at id.value.
        IdWrapper id = BelritoApplication.instance.cart.getId();
        mutation.startField("checkoutDiscountCodeApplyV2");
        mutation.builder.append("(discountCode:");
        // A null code fails at toString() after startField has already written to the builder.
        QueryStrings.appendQuoted(mutation.builder, discountCode.toString());
        mutation.builder.append(",checkoutId:");
        QueryStrings.appendQuoted(mutation.builder, id.value);
        mutation.builder.append(')');
        mutation.builder.append('{');
        CheckoutFieldsDefinition checkoutFields = new CheckoutFieldsDefinition();
        // The checkout selection is opened here, and the three helper calls below receive the
        // builder together with the checkout fields, the checkoutUserErrors, code, field and
        // message names, and the separator characters.
        mutation.builder.append("checkout");
        mutation.builder.append('{');
        com.appsflyer.internal.h_2.b(mutation.builder, checkoutFields, '}', ',', "checkoutUserErrors");
        com.appsflyer.internal.g_2.b(mutation.builder, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.n_2.b(mutation.builder, ',', "message", '}');
        // Closes the selection that was opened right after the mutation's argument list.
        mutation.builder.append('}');
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).j((AnalyticsListener.a_2) this.first);
    }
}
