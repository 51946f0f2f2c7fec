/*
 * A text view whose font helpers all end in one setTypeface call, and whose spacing setter passes
 * straight through to letter spacing.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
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

    public void setCustomFont(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    /**
     * setFontTypeFace, setFontFamily and applyFont each hand over to setCustomFont, which ignores
     * the context and only sets the typeface.
     */
    public void setFontTypeFace(Context context, Typeface typeface) {
        setCustomFont(context, typeface);
    }

    public void setFontFamily(Context context, Typeface typeface) {
        setCustomFont(context, typeface);
    }

    public void applyFont(Context context, Typeface typeface) {
        setCustomFont(context, typeface);
    }

    /** Letter spacing in ems. */
    public void setSpacing(float spacing) {
        // An em is the text size, so 0.1 on 20 sp text spaces the letters 2 sp apart.
        setLetterSpacing(spacing);
    }
}
