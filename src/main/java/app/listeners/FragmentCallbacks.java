/*
 * One object backs several unrelated callback interfaces. Each method casts the single captured
 * target to the type its own caller expects. So an instance only works for the callback it was
 * built for, and the wrong target type throws ClassCastException. The methods cover a review
 * fragment's price result, variant selectability, hiding a view, a shipping-address update query,
 * a confirmation answer and a JSON response handoff.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.google.android.exoplayer2.Player;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ReviewSortListAdapter;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.fragment.CommonReviewFragment;

import app.model.ProductVariant;

import java.util.ArrayList;
import java.util.List;

import l3.w0_2;

import org.json.JSONObject;

import app.listeners2.CheckoutFieldsQuery;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;
import app.listeners2.AppBootstrap;

import app.checkout.ActionCallback;
import app.checkout.AppUtils;

import j4.ReviewPriceTask;
import n3.ReviewFailureTask;

/**
 * Eight short callbacks sharing one captured {@link #target}; each method
 * casts it to the type its caller passed in.
 */
public final class FragmentCallbacks implements io.realm.m0_2.a_2, aa.o_2.w7_2, y4.o_2.a_2,
        ReviewSortListAdapter.Listener, ActionCallback,
        ResultCallback2, aa.o_2.ga_2, Response.Listener {

    public final Object target;

    public FragmentCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        CommonReviewFragment fragment = (CommonReviewFragment) target;
        // On success, the first item of the list in data[0] becomes the fragment's productNode.
        // Its values give the converted value and the price text.
        if (success) {
            fragment.productNode = (aa.o_2.ob_2) ((List) data[0]).get(0);
            fragment.convertedValue = AppUtils.convertValue(
                    fragment.productNode.o().n());
            String price = fragment.productNode.o().o().toString();
            // If the node's price text is empty, the price falls back to the fragment's
            // productModel.
            if (TextUtils.isEmpty(price)) {
                price = fragment.productModel.p().toString();
            }
            // getActivity() returns null once the fragment is detached. In that case no UI task is
            // posted and the result is dropped.
            if (fragment.getActivity() != null) {
                fragment.getActivity()
                        .runOnUiThread(
                                new ReviewPriceTask(
                                        fragment,
                                        price,
                                        2));
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity()
                    .runOnUiThread(new ReviewFailureTask(
                            fragment,
                            data,
                            4));
        }
    }

    public void b(io.realm.m0_2 realm) {
        VariantAdapter.VariantItemAdapter holder =
                (VariantAdapter.VariantItemAdapter) target;
        for (ProductVariant productVariant : holder.adapter.variants) {
            // With nothing selected, every variant is made selectable. Otherwise, variants that
            // are already selected become unselectable and all the others stay selectable.
            if (holder.adapter.selectedVariants.size() == 0) {
                productVariant.setSelectable(true);
            } else if (holder.adapter
                    .selectedVariants.contains(productVariant)) {
                productVariant.setSelectable(false);
            } else {
                productVariant.setSelectable(true);
            }
        }
    }

    @Override
    public void onComplete() {
        ((View) target).setVisibility(View.GONE);
    }

    @Override
    public void d(aa.o_2.fa_2 builder) {
        builder.f(
                (ArrayList) target,
                androidx.constraintlayout.core.state.ProductNodeSelection.INSTANCE);
    }

    @Override
    public void e(aa.o_2.v7_2 query) {
        aa.o_2.i6_2 input = (aa.o_2.i6_2) target;
        da.e_2 id =
                BelritoApplication.instance.checkout.getId();
        // Writes the operation name, then its two arguments inside parentheses, then opens the
        // braces that hold the response selection. The arguments have to be closed before the
        // selection starts.
        query.b("checkoutShippingAddressUpdateV2");
        query.a.append('(');
        query.a.append("shippingAddress");
        query.a.append(':');
        input.a(query.a);
        query.a.append(',');
        query.a.append("checkoutId");
        query.a.append(':');
        // The checkout id comes from the application's current checkout at the moment this query
        // is built.
        da.g_2.a(query.a, id.a);
        query.a.append(')');
        query.a.append('{');
        StringBuilder builder = query.a;
        CheckoutFieldsQuery responseNested =
                new CheckoutFieldsQuery();
        {
            builder.append("checkout");
            builder.append('{');
            {
                responseNested.a(new aa.o_2.m2_2(builder));
            }
            builder.append('}');

            builder.append(',');

            builder.append("checkoutUserErrors");
            com.appsflyer.internal.g_2.b(builder, '{', "code", ',', "field");
            androidx.constraintlayout.core.state.n_2.b(builder, ',', "message", '}');
        }
        query.a.append('}');
    }

    public void onConfirm(Object input) {
        // The match is exact and case-sensitive, so "yes" does not load favorites. A null input
        // throws NullPointerException.
        if (((String) input).equals("YES")) {
            ((AppBootstrap) target)
                    .loadFavorites();
        }
    }

    @Override
    public void invoke(Object value) {
        ((Player.c_2) value).g0(((w0_2) target).f);
    }

    /**
     * Every response reaching here is passed on as a success, and the response must be a
     * JSONObject.
     */
    @Override
    public void onResponse(Object response) {
        ((ResultCallback) target).onResult(true, (JSONObject) response);
    }
}
