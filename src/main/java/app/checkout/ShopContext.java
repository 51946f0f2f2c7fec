package app.checkout;

import android.content.Context;

import com.belrito.base.util.BelritoAlertDialogBuilder;

/**
 * What a dialog's buttons reach of the helper that shows it: the context it shows in and the
 * dialog shown last.
 */
public class ShopContext {
    public final Context context;
    public BelritoAlertDialogBuilder dialogHolder;

    public ShopContext(Context context) {
        this.context = context;
    }
}
