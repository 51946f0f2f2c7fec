package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The heart that marks a product as a favorite: the animation's end frame when it is one, its
 * start frame when not.
 */
public class ShopneyFavoriteView extends LottieAnimationView {
    public boolean favorite;

    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        setProgress(favorite ? 1f : 0f);
    }

    public boolean isFavorite() {
        return favorite;
    }
}
