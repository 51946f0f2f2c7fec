/*
 * The constructor builds three tappable text buttons in a row. A tap records the tapped button as
 * selectedView, then tells the listener, if one is set, that the sort changed.
 */
package com.belrito.base.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import common.QuickSortListener;
import models.SortOption;

/**
 * The quick sort bar: best selling, low to high and high to low, one of them highlighted. A tap
 * on a button tells the listener.
 */
public class ShopneyQuickSortView extends LinearLayout {
    public List<SortOption> sortList = new ArrayList<>();
    public final TextView bestSellingText;
    public final TextView lowToHighText;
    public final TextView highToLowText;
    public final View bestSelling;
    public final View lowToHigh;
    public final View highToLow;
    /**
     * Field initializers run before the constructor body, so this list already exists when
     * button() adds to it; it holds the buttons in creation order.
     */
    public final List<View> sortViews = new ArrayList<>();
    public View selectedView;
    public QuickSortListener quickSortListener;

    public ShopneyQuickSortView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        bestSellingText = button(context);
        lowToHighText = button(context);
        highToLowText = button(context);
        // These view fields point to the same objects as the text fields above.
        bestSelling = bestSellingText;
        lowToHigh = lowToHighText;
        highToLow = highToLowText;
    }

    TextView button(Context context) {
        TextView button = new TextView(context);
        button.setId(View.generateViewId());
        // The padding is in pixels, not dp.
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(view -> {
            // This is set before the listener runs, so the listener can read which button was
            // tapped.
            selectedView = view;
            if (quickSortListener != null) {
                quickSortListener.onSortChanged(true);
            }
        });
        sortViews.add(button);
        addView(button);
        return button;
    }

    public void setQuickSortListener(QuickSortListener listener) {
        this.quickSortListener = listener;
    }
}
