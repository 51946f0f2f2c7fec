/*
 * Shows as a check box whether the basket holds the protection item the feature flags name;
 * refresh must be called to bring it up to date.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrito.BelritoApplication;

import flags.FeatureFlags;

/**
 * The basket's cart protection switch: checked while the basket carries the store's protection.
 */
public class ShopneyProtectionView extends AppCompatCheckBox {

    public ShopneyProtectionView(Context context) {
        super(context);
    }

    public ShopneyProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        FeatureFlags.Protection protection = FeatureFlags.getCurrent();
        // Stays unchecked when no protection is configured; otherwise it is checked if the
        // basket's quantities have an entry under the protection's id.
        setChecked(protection != null && BelritoApplication.instance.getBasketQuantities().containsKey(protection.getId()));
    }
}
