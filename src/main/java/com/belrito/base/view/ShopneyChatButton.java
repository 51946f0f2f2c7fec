package com.belrito.base.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The chat button's icon.
 */
public class ShopneyChatButton {
    /** Shows the chat icon in the image view. */
    public static void setImageDrawableByType(Context context, ImageView imageView) {
        imageView.setImageResource(com.belrito.base.R.drawable.ic_chat);
    }
}
