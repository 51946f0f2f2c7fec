/*
 * Builds the account's address selection for a GraphQL query by appending text to the writer's
 * shared StringBuilder, and also acts as a startup callback. Fields are written in a fixed order.
 * First comes the default address with its fields in braces. Then come addresses with a first
 * argument of 250 and an edges/node block holding the same address fields. Brackets are appended
 * by hand, so each opening brace must be matched in order or the query text is malformed. On a
 * successful finish it posts the basket refresher to the main thread; a failed finish posts
 * nothing.
 */
package app.search;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import app.checkout.BooleanCallback;

import app.startup.StartupTask;

import app.graphql.ShopSchema;

public final class AddressQueryWriter implements com.google.crypto.tink.internal.l_2.a_2, BooleanCallback, ShopSchema.AccountQueryDefinition {
    /**
     * Three shared instances of a class with no fields, so they hold no state between calls.
     */
    public static final AddressQueryWriter first = new AddressQueryWriter();
    public static final AddressQueryWriter second = new AddressQueryWriter();
    public static final AddressQueryWriter third = new AddressQueryWriter();

    @Override // app.checkout.BooleanCallback
    public final void onFinished(boolean success) {
        if (success) {
            new Handler(Looper.getMainLooper()).post(StartupTask.basketRefresher);
        }
    }

    @Override // app.graphql.ShopSchema.AccountQueryDefinition
    public final void writeAddressFields(ShopSchema.AccountQuery writer) {
        writer.appendField("defaultAddress");
        writer.builder.append('{');
        ShopSchema.AddressFieldsQuery defaultAddressQuery = new ShopSchema.AddressFieldsQuery(writer.builder);
        androidx.constraintlayout.core.state.k_2.b(defaultAddressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.l_2.d(defaultAddressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.l_2.d(defaultAddressQuery, "zip", "firstName", "lastName", "name");
        defaultAddressQuery.appendField("phone");
        writer.builder.append('}');
        writer.appendField("addresses");
        HashSet hashSet = new HashSet();
        Integer count = 250;
        boolean noArguments = true;
        if (count != null) {
            // The set rejects an argument written twice. It is created empty just above, so adding
            // first succeeds and the exception is not reached here.
            if (!hashSet.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.n_2.b(writer.builder, '(', "first", ':');
            writer.builder.append(count);
            noArguments = false;
        }
        // Close the argument list only when one was opened.
        if (!noArguments) {
            writer.builder.append(')');
        }
        writer.builder.append('{');
        writer.builder.append("edges");
        writer.builder.append('{');
        writer.builder.append("node");
        writer.builder.append('{');
        ShopSchema.AddressFieldsQuery nodeAddressQuery = new ShopSchema.AddressFieldsQuery(writer.builder);
        // The node block calls begin() on its own query object before appending the address
        // fields.
        nodeAddressQuery.begin();
        nodeAddressQuery.appendField("formattedArea");
        nodeAddressQuery.appendField("company");
        nodeAddressQuery.appendField("address1");
        nodeAddressQuery.appendField("countryCodeV2");
        androidx.constraintlayout.core.state.l_2.d(nodeAddressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.l_2.d(nodeAddressQuery, "zip", "firstName", "lastName", "name");
        nodeAddressQuery.appendField("phone");
        // These three closing braces end node, edges and addresses, in that order, matching the
        // three opened above.
        writer.builder.append('}');
        writer.builder.append('}');
        writer.builder.append('}');
    }
}
