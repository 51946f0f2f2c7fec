package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.ClickActionHandler;
import app.callbacks4.ClickDispatchListener;
import app.callbacks4.LoginAndShowcaseRunnable;
import app.callbacks4.MultiResultCallback;
import app.callbacks4.ToolbarClickHandler;
import app.listeners.FragmentCallbacks;
import app.listeners2.CheckoutPayloadWriter;
import app.listeners2.MutationResultHandler;
import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;
import app.listeners2.UpdateCheckoutEmailCallback;
import app.util.builder.IdWrapper;
import app.util.builder.LineItemFields;
import graphql.ShopSchema;

/**
 * The review step of checkout: the chosen address and shipping rate, the order note and the
 * order's total, before the order is sent.
 */
public class CommonReviewFragment extends BaseFragment {

    public View progressView;
    public View loadingOverlay;
    public View sendButton;
    public View progressBar;
    public TextView addressText;
    public TextView rateText;
    public TextView noteText;
    public TextView priceText;
    public TextView totalText;
    public EditText emailInput;

    /** The checkout is completed on the storefront rather than on the app's backend. */
    public boolean isShopifyCheckout;
    /** The customer's e-mail for the checkout; empty until known. */
    public String email = "";

    /** The variant whose price the step shows, and that price in the shop's currency. */
    public aa.o_2.ob_2 productNode;
    public aa.o_2.ob_2 productModel;
    public Object convertedValue;

    /** The address and shipping rate last sent with {@link #updateCheckout}. */
    public ShopSchema.AddressInput shippingAddress;
    public String shippingValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        addressText = view.findViewById(R.id.reviewAddress);
        rateText = view.findViewById(R.id.reviewRate);
        noteText = view.findViewById(R.id.reviewNote);
        priceText = view.findViewById(R.id.reviewPrice);
        totalText = view.findViewById(R.id.reviewTotal);
        emailInput = view.findViewById(R.id.reviewEmail);
        sendButton = view.findViewById(R.id.reviewSend);
        progressView = view.findViewById(R.id.reviewProgress);
        loadingOverlay = progressView;
        progressBar = view.findViewById(R.id.reviewSendProgress);
        view.findViewById(R.id.reviewChangeAddress).setOnClickListener(new ToolbarClickHandler(this, 3));
        rateText.setOnClickListener(new ClickActionHandler(this, 4));
        noteText.setOnClickListener(new ClickDispatchListener(this, 4));
        sendButton.setOnClickListener(v -> send());
        loadCheckout();
        return view;
    }

    /** Asks the storefront for the checkout, then shows its address, rate, note and total. */
    public void loadCheckout() {
        progressView.setVisibility(View.VISIBLE);
        ShopifyCheckoutApi.enqueueWithRetry(requireActivity(), (success, data) -> {
            progressView.setVisibility(View.GONE);
            if (success) {
                showCheckout((LineItemFields) data[1]);
            }
        });
    }

    /** The checkout as the storefront answered it. */
    public void showCheckout(LineItemFields checkout) {
        isShopifyCheckout = true;
        email = checkout.getEmail() != null ? checkout.getEmail() : "";
        emailInput.setText(email);
        LineItemFields address = (LineItemFields) checkout.get("shippingAddress");
        addressText.setText(address == null ? "" : address.getAddress1() + ", " + address.getCity());
        LineItemFields rate = (LineItemFields) checkout.get("shippingLine");
        if (shippingValue == null && rate != null) {
            shippingValue = (String) rate.get("handle");
        }
        rateText.setText(rate == null ? "" : rate.getTitle() + " " + money((aa.o_2.MoneyV2) rate.get("price")));
        noteText.setText((String) checkout.get("note"));
        totalText.setText(money((aa.o_2.MoneyV2) checkout.get("totalPrice")));
        // The price of the checkout's first line's variant (FragmentCallbacks, then j4.ReviewPriceTask).
        List<?> lines = ((aa.o_2.Connection) checkout.get("lineItems")).n();
        LineItemFields variant = lines.isEmpty() ? null : (LineItemFields) ((aa.o_2.Edge) lines.get(0)).n().get("variant");
        if (variant != null) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(variant.getId().value);
            ShopifyCheckoutApi.queryVariantsByIds(ids, new FragmentCallbacks(this));
        }
    }

    private static String money(aa.o_2.MoneyV2 money) {
        return money.n().toPlainString() + " " + money.o();
    }

    /** The address, rate and note screens came back: the checkout shows as they left it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == 200 || requestCode == 500 || requestCode == 800)) {
            if (requestCode == 500) {
                shippingValue = data.getStringExtra("shippingRateHandle");
            }
            loadCheckout();
        }
    }

    /**
     * Sends the step's address and rate to the checkout (callbacks3.ReviewCallback, then
     * updateCheckout); the order then ends on the completion screen.
     */
    public void send() {
        String typed = emailInput.getText().toString().trim();
        if (!typed.equals(email)) {
            updateEmail(typed);
            return;
        }
        sendButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        new app.callbacks3.ReviewCallback(this, new ShopSchema.AddressInput[1], shippingValue)
                .onResult(true, new Object[] {BelritoApplication.instance.checkout.get("shippingAddress")});
        if (email.equals("")) {
            // Without an e-mail there is no update to send.
            new ReviewCallback(this).onResult(true, new Object[0]);
        }
    }

    /**
     * Puts the typed e-mail on the checkout: MultiResultCallback sends the order once the
     * storefront takes it, or shows the storefront's message.
     */
    public void updateEmail(String typed) {
        progressView.setVisibility(View.VISIBLE);
        graph.Order.Operation mutation = graph.Order.operation(app.checkout.AppUtils.directives(),
                (aa.o_2.w7_2) builder -> CheckoutPayloadWriter.writeMutation(builder, "checkoutEmailUpdateV2", "email", typed));
        BelritoApplication.instance.graphClient().mutateGraph(mutation)
                .e(new UpdateCheckoutEmailCallback(mutation, new MultiResultCallback(this, typed)));
    }

    /** The context dialogs of this step are shown from. */
    public Context getSafeContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    /** Updates the checkout of the cart with the total, the shipping rate and the address. */
    public void updateCheckout(IdWrapper cartId, ShopSchema.PriceInput total, String shippingValue,
                               ShopSchema.AddressInput address) {
        this.shippingValue = shippingValue;
        this.shippingAddress = address;
        // The address goes on the checkout (FragmentCallbacks writes the mutation), then the rate.
        ReviewCallback result = new ReviewCallback(this);
        graph.Order.Operation mutation = graph.Order.operation(app.checkout.AppUtils.directives(), (aa.o_2.w7_2) new FragmentCallbacks(address));
        BelritoApplication.instance.graphClient().mutateGraph(mutation).e(new MutationResultHandler(mutation, (success, data) -> {
            if (success && shippingValue != null) {
                ShopifyCheckoutApi.fetchShippingRates(shippingValue, result);
            } else {
                result.onResult(success, data);
            }
        }));
    }

    /** A result of this step whose failures are shown as a warning alert. */
    public static class ReviewCallback implements ResultCallback2 {
        public final CommonReviewFragment outer;

        public ReviewCallback(CommonReviewFragment outer) {
            this.outer = outer;
        }

        /** Sent: the completion screen; refused: the storefront's message as a warning. */
        @Override
        public void onResult(boolean success, Object... data) {
            Activity activity = outer.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(success ? () -> new ClickActionHandler(activity, 0).onClick(outer.sendButton)
                    : new LoginAndShowcaseRunnable(this, data, 1));
        }
    }
}
