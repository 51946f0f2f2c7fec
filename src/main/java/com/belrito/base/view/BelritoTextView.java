package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class BelritoTextView extends AppCompatTextView {

    public BelritoTextView(Context context) {
        super(context);
    }

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
