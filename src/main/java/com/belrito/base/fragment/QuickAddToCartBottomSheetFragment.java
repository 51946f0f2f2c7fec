package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.CommonVariant;
import com.belrito.base.R;
import com.belrito.base.VariantTypeLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.callbacks.QuickAddAnimationListener;
import app.callbacks4.ActionClickListener;
import app.callbacks4.ItemActionClickListener;
import app.events.BasketUpdatedEvent;
import common.ThemeSettings;
import event.VariantDeselectEvent;
import event.VariantSelectEvent;
import io.realm.m0_2;
import model.CartItem;
import model.Variant;
import model.VariantType;

/**
 * The sheet a product list opens to add a product to the basket without opening it: the product's
 * title and price, its variant picker and the add button; a tap on the title opens the product's
 * screen. After an add the add-to-cart animation plays and the sheet closes. (A dialog fragment: Material's bottom sheet resources do not package
 * with the aapt used here.)
 */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    /** The list the sheet was opened from, and the product's position in it. */
    public static ArrayList<String> productIdList = new ArrayList<>();
    public static int position;

    public CartItem product;
    public Variant selectedVariant;
    public int quantity = 1;
    public View rootView;
    public TextView addToCartButton;
    public LottieAnimationView animationView;
    public CommonVariant variantPicker;
    /** The variant choice, lit up when an action needs a variant first. */
    public View highlightView;

    public static QuickAddToCartBottomSheetFragment newInstance(String productId) {
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        Bundle arguments = new Bundle();
        arguments.putString("productId", productId);
        sheet.setArguments(arguments);
        return sheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_add, container, false);
        product = ThemeSettings.getProduct(m0_2.V(), requireArguments().getString("productId"));
        ((TextView) rootView.findViewById(R.id.product_name)).setText(product.getTitle());
        rootView.findViewById(R.id.product_name).setOnClickListener(new ActionClickListener(this, 3));
        addToCartButton = rootView.findViewById(R.id.addtoCart);
        animationView = rootView.findViewById(R.id.addToCartAnimation);
        animationView.setAnimation("addtocart.json");
        animationView.addAnimatorListener(new QuickAddAnimationListener(this));

        variantPicker = new CommonVariant(getContext(), product);
        variantPicker.priceView = rootView.findViewById(R.id.salePrice);
        variantPicker.compareAtPriceView = rootView.findViewById(R.id.price);
        variantPicker.addToCartButton = addToCartButton;
        LinearLayout variantTypesLayout = rootView.findViewById(R.id.variant_layout);
        highlightView = variantTypesLayout;
        if (product.getVariants().size() > 1) {
            for (VariantType variantType : product.getVariantTypes()) {
                LinearLayout variantTypeLayout = (LinearLayout) inflater.inflate(R.layout.item_variant_type_1, variantTypesLayout, false);
                ((TextView) variantTypeLayout.findViewById(R.id.variantTypeTv)).setText(variantType.getName());
                RecyclerView valuesList = variantTypeLayout.findViewById(R.id.variantInfoRv);
                valuesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                new VariantTypeLoader(valuesList, variantPicker, variantType, variantTypesLayout, variantTypeLayout).run();
            }
        }
        variantPicker.refreshSelection();
        addToCartButton.setOnClickListener(new ItemActionClickListener(this, 1));
        return rootView;
    }

    @Subscribe
    public void onVariantSelectEvent(VariantSelectEvent event) {
        if (product != null && product.getVariants().contains(event.variant)) {
            selectedVariant = event.variant;
        }
    }

    @Subscribe
    public void onVariantDeselectEvent(VariantDeselectEvent event) {
        if (variantPicker != null) {
            selectedVariant = variantPicker.selectedVariant;
        }
    }

    /** An add to the basket plays the animation, which closes the sheet when it ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketUpdated(BasketUpdatedEvent event) {
        if (animationView != null) {
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        }
    }
}
