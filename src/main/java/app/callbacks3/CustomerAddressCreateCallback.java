/*
 * One pair of untyped objects serves three roles that cast them differently. For the
 * customerAddressCreate mutation the pair is an access token and an AddressInput. For an
 * AnalyticsListener event it is an event time and an Exception passed to e0. For a FlagCallback it
 * is an order item holder and an AlertDialog, and onToggled posts an AlertTask onto the holder's
 * activity thread. The mutation writes its whole argument list and selection into the shared
 * builder, so the order of the appends fixes the shape of the request text.
 */
package app.callbacks3;

import android.app.AlertDialog;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;

import app.checkout.FlagCallback;
import graphql.ShopSchema;
import playerevents.ListenerRegistry;
import querybuilder.QueryStrings;
import app.callbacks4.AlertTask;

public final class CustomerAddressCreateCallback implements ListenerRegistry.Event, FlagCallback, ShopSchema.MutationDefinition {
    public final Object first;
    public final Object second;

    public CustomerAddressCreateCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void define(ShopSchema.Mutation mutation) {
        String accessToken = (String) this.first;
        ShopSchema.AddressInput addressInput = (ShopSchema.AddressInput) this.second;
        // The resulting text is customerAddressCreate, then the token and address arguments in
        // parentheses, then a selection of customerAddress with id and address fields, then
        // customerUserErrors with code, field and message.
        mutation.startField("customerAddressCreate");
        mutation.builder.append("(customerAccessToken:");
        // A null token fails at toString() once startField has already written to the builder.
        QueryStrings.appendQuoted(mutation.builder, accessToken.toString());
        mutation.builder.append(",address:");
        // The address input writes its argument directly into the same builder, between the
        // address label and the closing parenthesis.
        addressInput.appendTo(mutation.builder);
        mutation.builder.append(')');
        mutation.builder.append('{');
        mutation.builder.append("customerAddress");
        mutation.builder.append('{');
        ShopSchema.AddressQuery addressQuery = new ShopSchema.AddressQuery(mutation.builder);
        addressQuery.addIdField();
        addressQuery.startField("formattedArea");
        // The twelve address field names are passed to l_2.d in three groups of four, after id and
        // formattedArea.
        androidx.constraintlayout.core.state.l_2.d(addressQuery, "company", "address1", "address2", "province");
        androidx.constraintlayout.core.state.l_2.d(addressQuery, "countryCodeV2", "city", "country", "firstName");
        androidx.constraintlayout.core.state.l_2.d(addressQuery, "lastName", "name", "phone", "zip");
        // Closes customerAddress; the comma then separates it from the customerUserErrors
        // selection.
        mutation.builder.append('}');
        mutation.builder.append(',');
        mutation.builder.append("customerUserErrors");
        mutation.builder.append('{');
        androidx.constraintlayout.core.state.p_2.a(mutation.builder, "code", ',', "field", ',');
        mutation.builder.append("message").append('}');
        // Closes the mutation's selection, which was opened right after the argument list.
        mutation.builder.append('}');
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).e0((AnalyticsListener.a_2) this.first, (Exception) this.second);
    }

    @Override
    public final void onToggled(boolean success) {
        OrderDetailShopifyAdapter.OrderItemHolder orderViewHolder = (OrderDetailShopifyAdapter.OrderItemHolder) this.first;
        // The holder's context is cast to BelritoBaseActivity, so it must be that activity type
        // for the UI-thread post to run.
        AlertDialog alertDialog = (AlertDialog) this.second;
        ((BelritoBaseActivity) orderViewHolder.context).runOnUiThread(new AlertTask(orderViewHolder, alertDialog, success));
    }
}
