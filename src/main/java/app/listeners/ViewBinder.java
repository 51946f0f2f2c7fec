/*
 * Static helpers that set a custom font on a BelritoTextView, optionally with letter spacing, and
 * that append several pieces to a StringBuilder in argument order.
 */
package app.listeners;

import android.content.Context;

import com.belrito.base.view.BelritoTextView;

import app.model.FontStyle;
import app.model.ProductVariant;

import app.checkout.AppUtils;

/**
 * Helpers for applying fonts to text views and building strings.
 */
public final class ViewBinder {

    /**
     * The font is resolved with the first context from the style's string form. The view receives
     * it together with the second context, so the two contexts may be different.
     */
    public static void applyFont(FontStyle style, Context context, BelritoTextView view, Context viewContext) {
        view.setCustomFont(viewContext, AppUtils.resolveFont(context, style.toString()));
    }

    public static void applyFontWithSpacing(
            FontStyle style, Context context, BelritoTextView view, Context viewContext, float spacing) {
        view.setCustomFont(viewContext, AppUtils.resolveFont(context, style.toString()));
        // Spacing is set after the font has been applied.
        view.setSpacing(spacing);
    }

    /** {@link #applyFont} under the name the theme's fragments use. */
    public static void bindTextView(FontStyle style, Context context, BelritoTextView view, Context viewContext) {
        applyFont(style, context, view, viewContext);
    }

    /** {@link #applyFontWithSpacing} under the name the theme's fragments use. */
    public static void bindTextViewWithSpacing(
            FontStyle style, Context context, BelritoTextView view, Context viewContext, float spacing) {
        applyFontWithSpacing(style, context, view, viewContext, spacing);
    }

    /**
     * The prefix is written directly before the variant title, with no separator added.
     */
    public static void appendWithTitle(StringBuilder builder, String prefix, ProductVariant variant) {
        builder.append(prefix);
        builder.append(variant.getTitle());
    }

    /**
     * The three strings are appended as given, with nothing between them.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
