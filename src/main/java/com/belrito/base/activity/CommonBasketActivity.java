package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.view.ShopneyProtectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callbacks2.ModeCallback;
import app.callbacks3.CheckoutDiscountCallback;
import app.callbacks4.BasketCheckoutRunnable;
import app.callbacks4.BasketErrorRunnable;
import app.callbacks4.BasketResultCallback;
import app.callbacks4.BasketRefreshCallback;
import app.callbacks4.CartUpdateCallback;
import app.callbacks4.FilterSaver;
import app.graph.Order;
import app.listeners2.AddGiftCardCallback;
import app.listeners2.CheckoutMutationWriter;
import app.listeners2.ItemsUpdateCallback;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;
import app.listeners2.ResultPoster;
import app.listeners2.ShopifyCheckoutApi;
import app.listeners2.UpdateNoteDefinition;
import app.listeners2.UpdateNoteHandler;
import app.listeners2.VariantsCallback;
import app.util.builder.IdWrapper;
import creation.CheckoutCreateDefinition;
import app.checkout.AlertDialogHelper;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.ContentLoader;
import app.checkout.WeglotTranslator;
import app.listeners.ClickListener;
import app.model.BasketProduct;
import flags.FeatureFlags;

/**
 * The basket: its lines with their quantities, and the total.
 */
public class CommonBasketActivity extends BelritoBaseActivity {

    public View progressLayout;
    public View progressOverlay;
    public RecyclerView recyclerView;
    public CommonBasketAdapter adapter;
    public TextView totalText;
    /** What the storefront checkout leaves to pay, after its discount, taxes and gift cards. */
    public TextView checkoutTotalText;
    /** The sum of each line's price times its quantity. */
    public double basketTotal;
    /** Checkout in the app's own screens, and in the storefront's web checkout. */
    public Button checkoutButton;
    public Button secondaryCheckoutButton;
    /** The payment options' sheet, open while the customer chooses how to pay. */
    public com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment paymentOptionSheet;
    /** The cart protection: its switch, its status line and the details shown while the order is covered. */
    public ShopneyProtectionView protectionView;
    public TextView protectionText;
    public View protectionLayout;
    /** The order note's panel, opened from the basket. */
    public View noteContainer;
    /** The discount code's row and field. */
    public View codeLayout;
    public TextView codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        progressLayout = findViewById(R.id.progressLayout);
        progressOverlay = progressLayout;
        recyclerView = findViewById(R.id.basketRecyclerView);
        totalText = findViewById(R.id.basketTotal);
        checkoutTotalText = findViewById(R.id.basketCheckoutTotal);
        codeLayout = findViewById(R.id.basketDiscountRow);
        codeInput = findViewById(R.id.basketDiscountCode);
        findViewById(R.id.basketDiscountApply).setOnClickListener(new app.callbacks4.ViewClickListener(this, 0));
        findViewById(R.id.basketGiftCardApply).setOnClickListener(view -> applyGiftCard(
                ((TextView) findViewById(R.id.basketGiftCardCode)).getText().toString().trim()));
        checkoutButton = findViewById(R.id.basketCheckout);
        secondaryCheckoutButton = findViewById(R.id.basketWebCheckout);
        checkoutButton.setOnClickListener(new app.callbacks4.ClickDispatchListener(this, 0));
        secondaryCheckoutButton.setOnClickListener(view -> checkout(true));
        protectionView = findViewById(R.id.basketProtectionSwitch);
        protectionText = findViewById(R.id.basketProtectionStatus);
        protectionLayout = findViewById(R.id.basketProtectionDetails);
        if (FeatureFlags.getCurrent() != null) {
            findViewById(R.id.basketProtection).setVisibility(View.VISIBLE);
            protectionView.refresh();
            protectionView.setOnClickListener(view -> protect(protectionView.isChecked()));
        }
        noteContainer = findViewById(R.id.basketNoteContainer);
        findViewById(R.id.basketNoteOpen).setOnClickListener(view -> noteContainer.setVisibility(View.VISIBLE));
        findViewById(R.id.basketNoteClose).setOnClickListener(new app.callbacks4.MultiClickListener(this, 0));
        findViewById(R.id.basketNoteSave).setOnClickListener(view -> saveNote(
                ((TextView) findViewById(R.id.basketNote)).getText().toString()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshBasket();
        refreshTotals();
    }

    /** The storefront checkout is asked for anew; BasketRefreshRunnable checks the basket against it. */
    @Override
    protected void onResume() {
        super.onResume();
        if (BelritoApplication.instance.cart != null) {
            progressLayout.setVisibility(View.VISIBLE);
            ShopifyCheckoutApi.queryCheckoutById(BelritoApplication.instance.cart.getId().value, new BasketRefreshCallback(this));
        }
    }

    /**
     * The basket takes the store's cart protection, or lets it go, and the storefront checkout is
     * made anew with the basket's lines; CartUpdateCallback hears the answer.
     */
    public void protect(boolean protect) {
        progressLayout.setVisibility(View.VISIBLE);
        String protection = FeatureFlags.getCurrent().getId();
        BelritoApplication.instance.getBasketQuantities().remove(protection);
        BelritoApplication.instance.setProtectionId(protect ? protection : null);
        ShopifyCheckoutApi.updateCartLineItems(new CartUpdateCallback(this));
    }

    public void reloadBasket() {
        refreshBasket();
        runOnUiThread(this::refreshTotals);
    }

    /** A checkout from the basket: the store's stock of its variants is asked first (see CheckoutCallback). */
    public void checkout(boolean webCheckout) {
        progressLayout.setVisibility(View.VISIBLE);
        List<IdWrapper> ids = new ArrayList<>();
        for (String variantId : BelritoApplication.instance.getBasketQuantities().keySet()) {
            ids.add(new IdWrapper(variantId));
        }
        graph.Order.Query query = graph.Order.query(AppUtils.directives(), root -> root.requestNodes(ids, node -> {
            node.c("ProductVariant");
            new app.graph.Order.FragmentBuilder(node.a).startField("quantityAvailable");
            node.a.append('}');
        }));
        BelritoApplication.instance.graphClient().queryGraph(query).enqueue(new VariantsCallback(new CheckoutCallback(this, webCheckout), query));
    }

    public void proceedToCheckout(boolean webCheckout) {
        checkout(webCheckout);
    }

    /** Creates the storefront checkout from the basket; CheckoutCreateRunnable goes on with it. */
    public static void startCheckout(CommonBasketActivity activity, boolean webCheckout) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        createCheckout(new BasketResultCallback(activity, webCheckout));
    }

    /** A new checkout from the basket, for one the storefront no longer has; the callback hears whether it was made. */
    public void recreateCheckout(app.checkout.BooleanCallback callback) {
        BelritoApplication.instance.setCheckout(null);
        createCheckout(new ShopifyCheckoutApi.BooleanCallbackAdapter(callback));
    }

    /** The checkout screens: the storefront's web checkout, or the app's own from its shipping step. */
    public void openCheckout(boolean webCheckout) {
        updateCheckoutState();
        startActivity(new Intent(this, webCheckout ? CommonWebCheckoutActivity.class : CommonCheckoutActivity.class));
    }

    /** The checkout goes on with the shipping address kept from the shipping step, which that step starts from. */
    public void continueWithAddress(shop.Order.Address address, boolean webCheckout) {
        openCheckout(webCheckout);
    }

    /** The checkout step is over: the buttons work again and the totals follow the checkout. */
    public void updateCheckoutState() {
        progressLayout.setVisibility(View.GONE);
        checkoutButton.setEnabled(true);
        secondaryCheckoutButton.setEnabled(true);
        refreshTotals();
    }

    public void updateSummary() {
        runOnUiThread(this::refreshTotals);
    }

    /**
     * The storefront no longer sells the variant: the customer is told, and when remove is set the
     * basket lets it go.
     */
    public void showInvalidVariant(String variantId, boolean remove) {
        progressLayout.setVisibility(View.GONE);
        BasketProduct item = AppConfig.findBasketProduct(io.realm.m0_2.V(), variantId);
        new AlertDialogHelper(this).showMessage(getString(R.string.basket_invalid_variant, item != null ? item.getTitle() : ""),
                getString(R.string.button_title_ok), remove ? () -> onItemRemoved(variantId, item != null ? item.getProductId() : null) : null,
                false);
    }

    public void handleCartItem(String variantId, boolean remove) {
        runOnUiThread(() -> showInvalidVariant(variantId, remove));
    }

    /**
     * Shows a line for each variant in the basket that the store keeps a basket line for; on the
     * UI thread, as BasketLoginCallback calls it from the storefront client's.
     */
    public void refreshBasket() {
        runOnUiThread(this::showBasket);
    }

    private void showBasket() {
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
        adapter = new CommonBasketAdapter(this, quantities, keys, items, progressLayout);
        recyclerView.setAdapter(adapter);
        if (WeglotTranslator.isTranslationEnabled()) {
            translateLines(adapter);
        }
    }

    /**
     * With translation on, the lines' product names go through ContentLoader.loadVariants and the
     * lines show them as it hands them back; a failed translation hands back the names as they were.
     */
    private void translateLines(CommonBasketAdapter shown) {
        List<app.model.CartItem> products = new ArrayList<>();
        for (BasketProduct item : shown.items) {
            app.model.CartItem product = new app.model.CartItem();
            product.title = item.getName();
            products.add(product);
        }
        ContentLoader.loadVariants(products, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                runOnUiThread(() -> {
                    List<String> names = new ArrayList<>();
                    for (app.model.CartItem product : products) {
                        names.add(product.getName());
                    }
                    shown.names = names;
                    shown.notifyDataSetChanged();
                });
            }
        });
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

    /**
     * Applies the discount codes to the storefront checkout. The codes the customer typed come with
     * fromLink false; the basket applies them the same way either way.
     */
    public void applyCodes(ArrayList<String> codes, boolean fromLink) {
        for (String code : codes) {
            applyDiscountCode(code.trim());
        }
    }

    /** Applies the gift card of that code to the storefront checkout. */
    public void applyGiftCard(String code) {
        changeCheckout(shown -> {
            ArrayList<String> codes = new ArrayList<>(List.of(code));
            app.api.Order.MutationRequest mutation = aa.o_2.d(AppUtils.directives(), new CheckoutMutationWriter(codes, 1));
            BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new AddGiftCardCallback(mutation, shown, codes));
        });
    }

    /** The panel closes and the note goes on the storefront checkout. */
    public void saveNote(String note) {
        AppUtils.hideKeyboard(this);
        noteContainer.setVisibility(View.GONE);
        changeCheckout(shown -> {
            app.api.Order.MutationRequest mutation = aa.o_2.d(AppUtils.directives(), new UpdateNoteDefinition(note));
            BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new UpdateNoteHandler(mutation, shown));
        });
    }

    /**
     * Sends a change of the storefront checkout, made from the basket first when there is none;
     * then the basket and totals refresh, or the storefront's message is shown.
     */
    private void changeCheckout(java.util.function.Consumer<ResultCallback2> change) {
        progressLayout.setVisibility(View.VISIBLE);
        ResultCallback2 shown = new ModeCallback(this, 1);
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
    public static void createCheckout(ResultCallback2 callback) {
        ArrayList<Order.LineItemInput> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> line : BelritoApplication.instance.getBasketQuantities().entrySet()) {
            if (line.getValue() >= 1) {
                lines.add(new Order.LineItemInput(line.getValue(), new IdWrapper(line.getKey())));
            }
        }
        app.api.Order.MutationRequest mutation = aa.o_2.d(AppUtils.directives(), new CheckoutCreateDefinition(lines));
        BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new ResultPoster(mutation, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                callback.onResult(success, data);
            }
        }));
    }

    /**
     * The basket's side of a checkout started from it: it hears the stock of the basket's variants
     * and hands BasketCheckoutRunnable the variants the basket holds more of than the store has,
     * with the quantity the store has.
     */
    public static class CheckoutCallback implements ResultCallback2 {
        public final CommonBasketActivity outer;
        public final boolean webCheckout;

        public CheckoutCallback(CommonBasketActivity outer, boolean webCheckout) {
            this.outer = outer;
            this.webCheckout = webCheckout;
        }

        @Override
        public void onResult(boolean success, Object... data) {
            HashMap<String, Integer> available = new HashMap<>();
            if (success) {
                for (Object node : (List<?>) data[0]) {
                    if (node != null) {
                        app.util.builder.LineItemFields variant = (app.util.builder.LineItemFields) node;
                        Integer inStock = (Integer) variant.get("quantityAvailable");
                        Integer wanted = BelritoApplication.instance.getBasketQuantities().get(variant.getId().value);
                        if (inStock != null && wanted != null && inStock < wanted) {
                            available.put(variant.getId().value, inStock);
                        }
                    }
                }
            }
            outer.runOnUiThread(new BasketCheckoutRunnable(this, success, available.isEmpty() ? null : new Object[] {available}, webCheckout));
        }
    }
}
