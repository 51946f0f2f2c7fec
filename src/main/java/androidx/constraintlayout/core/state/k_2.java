package androidx.constraintlayout.core.state;

import app.graphql.ShopSchema;

/**
 * The app's outlined query helper: begins an address selection, then selects four fields in order.
 */
public final class k_2 {
    public static void b(ShopSchema.AddressFieldsQuery query, String first, String second, String third, String fourth) {
        query.begin();
        query.appendField(first);
        query.appendField(second);
        query.appendField(third);
        query.appendField(fourth);
    }
}
