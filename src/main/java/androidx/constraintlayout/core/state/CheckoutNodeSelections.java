package androidx.constraintlayout.core.state;

import aa.o_2;
import app.listeners2.CheckoutFieldsQuery;

/**
 * The app's node selections by the names the checkout API reads: CHECKOUT a checkout with its fields,
 * VARIANT a variant with its product fields.
 */
public final class CheckoutNodeSelections {
    public static final o_2.z7 CHECKOUT = node -> {
        node.c("Checkout");
        new CheckoutFieldsQuery().a(new o_2.m2_2(node.a));
        node.a.append('}');
    };

    public static final o_2.z7 VARIANT = node -> {
        node.c("ProductVariant");
        new app.listeners2.ProductFieldsWriter().writeFields(new app.graph.Order.FragmentBuilder(node.a));
        node.a.append('}');
    };
}
