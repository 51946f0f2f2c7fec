package app.checkout;

import android.content.Context;
import android.view.View;

import com.belrito.base.util.BelritoAlertDialogBuilder;

/**
 * What a dialog's buttons reach of the helper that shows it: the context it shows in and the
 * dialog shown last.
 */
public class ShopContext {
    public final Context context;
    public BelritoAlertDialogBuilder dialogHolder;
    /** The views of the helper's own layout, when it shows one. */
    public Binding binding;

    public ShopContext(Context context) {
        this.context = context;
    }

    /** A layout's views as the helper keeps them: its root. */
    public static class Binding {
        public final View rootView;

        public Binding(View rootView) {
            this.rootView = rootView;
        }
    }
}
