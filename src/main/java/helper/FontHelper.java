package helper;

import android.content.Context;

import com.belrito.base.view.BelritoTextView;

import app.listeners.ViewBinder;
import app.model.FontStyle;

/**
 * {@link ViewBinder#applyFont} under the name some callers use.
 */
public class FontHelper {
    public static void setFont(FontStyle style, Context context, BelritoTextView view, Context viewContext) {
        ViewBinder.applyFont(style, context, view, viewContext);
    }
}
