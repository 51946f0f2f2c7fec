/*
 * Serves five roles, and the meaning of target depends on the method called. onResult reads it as
 * the edit-profile fragment and onToggled as the app bootstrap. defineQuery reads a list of ids
 * for a "nodes" query, and defineMutation reads a gift card id for a removal mutation. onResponse
 * reads it as the callback for parsed delivery options. An instance must be used only through the
 * role its target fits; any other call fails the cast.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonEditProfileFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.checkout.FlagCallback;
import app.checkout.LoadListener;
import app.listeners.FragmentCallbacks;
import app.listeners2.AppBootstrap;
import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.CheckoutFieldsQuery;
import app.listeners2.ProductFieldsQuery;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;
import app.util.builder.IdWrapper;
import app.util.builder.QueryStrings;
import profile.ProfileErrorRunnable;
import shop.Order;

/**
 * Serves several callback interfaces; {@code target} holds whatever the
 * interface in use expects.
 */
public final class ResponseHandler implements Order.MutationDefinition, Order.QueryRootDefinition, FlagCallback, ResultCallback2, Response.Listener {
    public final Object target;

    public ResponseHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonEditProfileFragment fragment = (CommonEditProfileFragment) target;
        if (success) {
            // Success and failure each post a different runnable to the UI thread. requireActivity
            // throws IllegalStateException if the fragment is detached.
            fragment.requireActivity().runOnUiThread(new com.google.android.exoplayer2.ui.f0_2(fragment,3));
        } else {
            fragment.requireActivity().runOnUiThread(new ProfileErrorRunnable(fragment, results, 2));
        }
    }

    @Override
    public void onToggled(boolean value) {
        AppBootstrap bootstrap = (AppBootstrap) target;
        Objects.requireNonNull(bootstrap);
        if (value) {
            // The key is removed before refreshView runs, so the refresh sees the set without it.
            bootstrap.visitedScreens.remove("needProducts");

            bootstrap.refreshView();
        } else {
            // A false toggle reports a new Exception with code 0 to the listener; with no
            // listener, nothing happens.
            LoadListener listener = bootstrap.listener;
            if (listener != null) {
                listener.onError(bootstrap, new Exception(), 0, new FragmentCallbacks(bootstrap));
            }
        }
    }

    @Override
    public void defineQuery(Order.QueryRootQuery query) {
        List<IdWrapper> ids = (ArrayList<IdWrapper>) target;
        query.startField("nodes");
        query.builder.append("(ids:");
        query.builder.append('[');
        // The separator starts empty and becomes a comma after the first id. For example, two ids
        // give (ids:[a,b]), with each id written by appendQuoted. An empty list gives (ids:[]).
        String separator = "";
        for (IdWrapper id : ids) {
            query.builder.append(separator);
            QueryStrings.appendQuoted(query.builder, id.value);
            separator = ",";
        }
        query.builder.append(']');
        query.builder.append(')');
        query.builder.append('{');
        // Each node's selection is the product field set, applied through onProduct inside the
        // braces opened above.
        final ProductFieldsQuery fragment = new ProductFieldsQuery();
        final Order.NodeQuery node = new Order.NodeQuery(query.builder);
        node.onProduct(fragment);
        query.builder.append('}');
    }

    @Override
    public void defineMutation(Order.MutationQuery mutation) {
        IdWrapper giftCardId = (IdWrapper) target;
        // The checkout id is read from the application's current checkout when the mutation is
        // built.
        IdWrapper checkoutId = BelritoApplication.instance.checkout.getId();
        mutation.startField("checkoutGiftCardRemoveV2");
        mutation.builder.append("(appliedGiftCardId:");
        QueryStrings.appendQuoted(mutation.builder, giftCardId.value);
        mutation.builder.append(",checkoutId:");
        QueryStrings.appendQuoted(mutation.builder, checkoutId.value);
        mutation.builder.append(')');
        mutation.builder.append('{');
        final CheckoutFieldsQuery selection = new CheckoutFieldsQuery();
        mutation.builder.append("checkout");
        mutation.builder.append('{');
        com.appsflyer.internal.h_2.b(mutation.builder, selection, '}', ',', "checkoutUserErrors");
        com.appsflyer.internal.g_2.b(mutation.builder, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.n_2.b(mutation.builder, ',', "message", '}');
        // Closes the selection brace opened after the argument list.
        mutation.builder.append('}');
    }

    @Override
    public void onResponse(Object response) {
        ResultCallback callback = (ResultCallback) target;
        JSONObject object = (JSONObject) response;
        try {
            // Without a "deliveryOptions" key, the response is reported as invalid and the
            // callback gets false.
            if (object.has("deliveryOptions")) {
                Object deliveryOptionsValue = object.get("deliveryOptions");
                Type listType = new ShopifyCheckoutApi.DeliveryOptionListType().type;
                List deliveryOptions =
                        new Gson().fromJson(deliveryOptionsValue.toString(), listType);
                // The list goes through the varargs parameter, so the receiver finds it as the
                // single element objects[0].
                callback.onComplete(true, deliveryOptions);
            } else {
                CheckoutErrorReporterKt.reportInvalidResponse("", object, "Shopify", "getDeliveryOptions", null);
                callback.onComplete(false);
            }
        } catch (Exception e) {
            CheckoutErrorReporterKt.reportInvalidResponse("", e, "Shopify", "getDeliveryOptions", null);
            callback.onComplete(false);
        }
    }
}
