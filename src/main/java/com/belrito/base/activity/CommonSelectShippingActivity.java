package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.List;

import app.checkout.AlertDialogHelper;
import app.listeners2.ShopifyCheckoutApi;
import app.util.builder.LineItemFields;
import res.StringRes;
import shopgraph.Order;

/**
 * The checkout's shipping rates, opened from the review step (request 500): one row for each rate
 * offered for the checkout's address, the chosen one checked. The rate tapped becomes the
 * checkout's shipping line, and the screen ends with its handle as its result.
 */
public class CommonSelectShippingActivity extends BelritoBaseActivity {

    public RadioGroup rateGroup;
    public View progressView;
    public List<Order.ShippingOption> shippingOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shipping);
        rateGroup = findViewById(R.id.shippingRateList);
        progressView = findViewById(R.id.shippingRateProgress);
        loadRates();
    }

    /** Asks the storefront for the checkout again, until its rates are ready. */
    public void loadRates() {
        progressView.setVisibility(View.VISIBLE);
        ShopifyCheckoutApi.enqueueWithRetry(this, (success, data) -> {
            progressView.setVisibility(View.GONE);
            if (success) {
                showRates((List<Order.ShippingOption>) data[0]);
            } else {
                showError(data);
            }
        });
    }

    /** One row for each rate: its title and price. */
    public void showRates(List<Order.ShippingOption> options) {
        shippingOptions = options;
        LineItemFields chosen = (LineItemFields) BelritoApplication.instance.checkout.get("shippingLine");
        rateGroup.removeAllViews();
        for (Order.ShippingOption option : options) {
            RadioButton row = new RadioButton(this);
            row.setText(option.getTitle() + " " + option.getPrice().n().toPlainString() + " " + option.getPrice().o());
            rateGroup.addView(row);
            row.setChecked(chosen != null && option.getHandle().equals(chosen.get("handle")));
            row.setOnClickListener(v -> chooseRate(option));
        }
    }

    /** The rate becomes the checkout's shipping line; the screen then ends with its handle. */
    public void chooseRate(Order.ShippingOption option) {
        progressView.setVisibility(View.VISIBLE);
        ShopifyCheckoutApi.fetchShippingRates(option.getHandle(), (success, data) -> runOnUiThread(() -> {
            progressView.setVisibility(View.GONE);
            if (success) {
                setResult(RESULT_OK, new Intent().putExtra("shippingRateHandle", option.getHandle()));
                finish();
            } else {
                showError(data);
            }
        }));
    }

    /** The storefront's message when there is one, else the generic error. */
    public void showError(Object[] data) {
        String message = data != null && data.length > 0 && data[0] instanceof String ? (String) data[0]
                : getString(StringRes.ann_error_has_occured);
        new AlertDialogHelper(this).showMessage(message, getString(StringRes.button_title_ok).toUpperCase(), null, false);
    }
}
