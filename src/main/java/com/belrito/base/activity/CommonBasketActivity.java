package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.adapter.CommonBasketAdapter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callbacks3.CheckoutDiscountCallback;
import app.callbacks4.BasketErrorRunnable;
import app.callbacks4.FilterSaver;
import app.graph.Order;
import app.listeners2.AddGiftCardCallback;
import app.listeners2.CheckoutMutationWriter;
import app.listeners2.ItemsUpdateCallback;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;
import app.listeners2.ResultPoster;
import app.listeners2.VariantsCallback;
import app.util.builder.IdWrapper;
import creation.CheckoutCreateDefinition;
import app.checkout.AlertDialogHelper;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.listeners.ClickListener;
import app.model.BasketProduct;

/**
 * The basket: its lines with their quantities, and the total.
 */
public class CommonBasketActivity extends BelritoBaseActivity {

    /** Read by the callbacks before they post to the screen; carries no state of its own. */
    public static boolean initFlag;

    public View progressLayout;
    public RecyclerView recyclerView;
    public CommonBasketAdapter2 adapter;
    public TextView totalText;
    /** What the storefront checkout leaves to pay, after its discount, taxes and gift cards. */
    public TextView checkoutTotalText;
    /** The sum of each line's price times its quantity. */
    public double basketTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        progressLayout = findViewById(R.id.progressLayout);
        recyclerView = findViewById(R.id.basketRecyclerView);
        totalText = findViewById(R.id.basketTotal);
        checkoutTotalText = findViewById(R.id.basketCheckoutTotal);
        findViewById(R.id.basketDiscountApply).setOnClickListener(view -> applyDiscountCode(
                ((TextView) findViewById(R.id.basketDiscountCode)).getText().toString().trim()));
        findViewById(R.id.basketGiftCardApply).setOnClickListener(view -> applyGiftCard(
                ((TextView) findViewById(R.id.basketGiftCardCode)).getText().toString().trim()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshBasket();
        refreshTotals();
    }

    /** Shows a line for each variant in the basket that the store keeps a basket line for. */
    public void refreshBasket() {
        Map<String, Integer> quantities = BelritoApplication.instance.getBasketQuantities();
        List<String> keys = new ArrayList<>();
        List<BasketProduct> items = new ArrayList<>();
        for (String key : quantities.keySet()) {
            BasketProduct item = AppConfig.findBasketProduct(io.realm.m0_2.V(), key);
            if (item != null) {
                keys.add(key);
                items.add(item);
            }
        }
        adapter = new CommonBasketAdapter2(this, quantities, keys, items, progressLayout);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The customer's info has come (as JSON, with whether a coupon came with it): the basket's lines
     * and totals show again with it.
     */
    public void onUserInfoLoaded(String json, boolean coupon) {
        refreshBasket();
        refreshTotals();
    }

    public void refreshTotals() {
        Map<String, Integer> quantities = BelritoApplication.instance.getBasketQuantities();
        basketTotal = 0;
        String currency = "";
        for (String key : quantities.keySet()) {
            BasketProduct item = AppConfig.findBasketProduct(io.realm.m0_2.V(), key);
            if (item != null && item.getPrice() != null) {
                basketTotal += item.getPrice() * quantities.get(key);
                currency = item.getCurrency();
            }
        }
        totalText.setText(String.format(Locale.ROOT, "%.2f %s", basketTotal, currency));
        aa.o_2.l1_2 checkout = BelritoApplication.instance.cart;
        if (checkout != null && !holdsTheBasket(checkout)) {
            replaceCheckoutLines();
        }
        if (checkout != null && checkout.getPaymentDue() != null) {
            checkoutTotalText.setText(String.format(Locale.ROOT, "%.2f %s", checkout.getPaymentDue().n(), checkout.getPaymentDue().o()));
            checkoutTotalText.setVisibility(View.VISIBLE);
        } else {
            checkoutTotalText.setVisibility(View.GONE);
        }
    }

    /** Whether the checkout's lines are the basket's variants in the basket's quantities. */
    private static boolean holdsTheBasket(aa.o_2.l1_2 checkout) {
        Map<String, Integer> lines = new java.util.HashMap<>();
        for (Object edge : checkout.r().n()) {
            app.util.builder.LineItemFields line = ((app.util.builder.LineItemFields) edge).getNode();
            lines.put(((app.util.builder.LineItemFields) line.get("variant")).getId().value, ((Number) line.get("quantity")).intValue());
        }
        return lines.equals(new java.util.HashMap<>(BelritoApplication.instance.getBasketQuantities()));
    }

    /** The checkout takes the basket's lines; the totals refresh with its answer. */
    private void replaceCheckoutLines() {
        progressLayout.setVisibility(View.VISIBLE);
        ArrayList<Order.LineItemInput> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> line : BelritoApplication.instance.getBasketQuantities().entrySet()) {
            lines.add(new Order.LineItemInput(line.getValue(), new IdWrapper(line.getKey())));
        }
        graph.Order.Operation mutation = graph.Order.operation(AppUtils.directives(), new CheckoutMutationWriter(lines, 0));
        BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new ItemsUpdateCallback(mutation, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                runOnUiThread(new BasketErrorRunnable(CommonBasketActivity.this, success, data));
            }
        }));
    }

    /** Asks before the line is removed; the dialog's remove button removes it. */
    public void confirmRemove(BasketProduct item) {
        AlertDialogHelper helper = new AlertDialogHelper(this);
        helper.showAlertWithAction(getString(R.string.basket_remove_message), getString(R.string.basket_cancel),
                null, true, getString(R.string.basket_remove), null);
        helper.dialogBuilder.getActionButton().setOnClickListener(new ClickListener(helper, (Runnable) () -> {
            progressLayout.setVisibility(View.VISIBLE);
            AppConfig.removeBasketProduct(item.getVariantData(),
                    new FilterSaver(this, item.getVariantData(), item.getProductId()));
        }, 1));
    }

    /** The line of the variant is gone from the store: the basket drops it and reports the removal. */
    public void onItemRemoved(String variantId, String productId) {
        Integer quantity = BelritoApplication.instance.getBasketQuantities().remove(variantId);
        BelritoApplication.instance.saveBasket(BelritoApplication.instance.getBasketQuantities());
        int removed = quantity == null ? 0 : quantity;
        AnalyticsManager.getInstance().trackRemoveFromCart(
                AppUtils.formatVariant(variantId), AppUtils.formatProduct(productId), removed);
        AnalyticsManager.getInstance().logRemoveFromCart(
                AppUtils.formatVariant(variantId), AppUtils.formatProduct(productId), removed);
        AnalyticsManager.getInstance().sendRemoveFromCart(
                AppUtils.formatVariant(variantId), AppUtils.formatProduct(productId), removed);
        refreshBasket();
        refreshTotals();
    }

    /** Applies the discount code to the storefront checkout. */
    public void applyDiscountCode(String code) {
        changeCheckout(shown -> {
            graph.Order.Operation mutation = graph.Order.operation(AppUtils.directives(), new CheckoutDiscountCallback(code));
            BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new VariantsCallback(mutation, shown));
        });
    }

    /** Applies the gift card of that code to the storefront checkout. */
    public void applyGiftCard(String code) {
        changeCheckout(shown -> {
            ArrayList<String> codes = new ArrayList<>(List.of(code));
            app.api.Order.MutationRequest mutation = aa.o_2.d(AppUtils.directives(), new CheckoutMutationWriter(codes, 1));
            BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new AddGiftCardCallback(mutation, shown, codes));
        });
    }

    /**
     * Sends a change of the storefront checkout, made from the basket first when there is none;
     * then the basket and totals refresh, or the storefront's message is shown.
     */
    private void changeCheckout(java.util.function.Consumer<ResultCallback2> change) {
        progressLayout.setVisibility(View.VISIBLE);
        ResultCallback2 shown = (success, data) -> runOnUiThread(new BasketErrorRunnable(this, success, data));
        if (BelritoApplication.instance.cart != null) {
            change.accept(shown);
            return;
        }
        createCheckout(new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                if (success) {
                    change.accept(shown);
                } else {
                    shown.onResult(false, data);
                }
            }
        });
    }

    /**
     * Creates a checkout on the storefront with the basket's lines; the application keeps it as
     * the cart, and the callback hears on the main thread whether it was created.
     */
    public static void createCheckout(ResultCallback callback) {
        ArrayList<Order.LineItemInput> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> line : BelritoApplication.instance.getBasketQuantities().entrySet()) {
            if (line.getValue() >= 1) {
                lines.add(new Order.LineItemInput(line.getValue(), new IdWrapper(line.getKey())));
            }
        }
        app.api.Order.MutationRequest mutation = aa.o_2.d(AppUtils.directives(), new CheckoutCreateDefinition(lines));
        BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new ResultPoster(mutation, callback));
    }

    /** The basket's side of a checkout started from it. */
    public static class CheckoutCallback {
        public final CommonBasketActivity outer;

        public CheckoutCallback(CommonBasketActivity outer) {
            this.outer = outer;
        }
    }
}
