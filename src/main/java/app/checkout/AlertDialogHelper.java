package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.belrito.base.R;
import com.belrito.base.util.BelritoAlertDialogBuilder;

/**
 * Shows the app's alerts. A button closes its dialog and runs its action (a Runnable, or nothing
 * when null) 500 ms later, as the app's other dialog buttons do.
 */
public class AlertDialogHelper extends ShopContext {

    /** The context as an Activity, or null when it is not one. */
    public final Activity activity;
    /** The dialog shown last. */
    public BelritoAlertDialogBuilder dialogBuilder;

    public AlertDialogHelper(Context context) {
        super(context);
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public void showAlert(String message, String buttonTitle, Runnable action, boolean cancelable) {
        showAlert(-1, null, message, buttonTitle, action, cancelable);
    }

    public void showAlert(int icon, String title, String message, String buttonTitle, Runnable action,
                          boolean cancelable) {
        show(new BelritoAlertDialogBuilder(context, title, message, buttonTitle, null, icon, -1), action, null,
                cancelable);
    }

    public void showAlert(String title, String message, String buttonTitle, Runnable action, boolean cancelable) {
        showAlert(-1, title, message, buttonTitle, action, cancelable);
    }

    /** An alert with a second button, actionTitle, that runs extraAction. */
    public void showAlertWithAction(String message, String buttonTitle, Runnable action, boolean cancelable,
                                    String actionTitle, Runnable extraAction) {
        show(new BelritoAlertDialogBuilder(context, null, message, buttonTitle, actionTitle, -1, -1), action,
                extraAction, cancelable);
    }

    public void showMessage(String message, String buttonTitle, Runnable action, boolean cancelable) {
        showAlert(message, buttonTitle, action, cancelable);
    }

    public void o(String message, String buttonTitle, Runnable action, boolean cancelable) {
        showAlert(message, buttonTitle, action, cancelable);
    }

    /**
     * The no-connection alert: its button runs retry, and a second button for the shop's website
     * is shown when shopWebAction is given.
     */
    public void showNoConnectionAlert(Runnable retry, boolean cancelable, Runnable shopWebAction) {
        String message = context.getString(R.string.no_connection_message);
        String tryAgain = context.getString(R.string.application_alert_button_title_try_again);
        if (shopWebAction == null) {
            showAlert(message, tryAgain, retry, cancelable);
        } else {
            showAlertWithAction(message, tryAgain, retry, cancelable,
                    context.getString(R.string.no_connection_shop_web), shopWebAction);
        }
    }

    /** {@link #showNoConnectionAlert} under the name some callers use. */
    public void show(Runnable retry, boolean cancelable, Runnable shopWebAction) {
        showNoConnectionAlert(retry, cancelable, shopWebAction);
    }

    /** Asks for a quantity, starting from the current one; its button hands a valid one to the callback. */
    public void showQuantityDialog(int quantity, IndexCallback callback) {
        android.view.View view = android.view.LayoutInflater.from(context).inflate(R.layout.dialog_quantity, null);
        com.belrito.base.view.BelritoEditText input = view.findViewById(R.id.quantityInput);
        input.setText(String.valueOf(quantity));
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        Button confirm = view.findViewById(R.id.quantityConfirmButton);
        styleButton(context, confirm);
        confirm.setOnClickListener(new QuantityDialogClickListener(this, input, dialog, callback));
    }

    private void show(BelritoAlertDialogBuilder builder, Runnable action, Runnable extraAction, boolean cancelable) {
        dialogBuilder = builder;
        dialogHolder = builder;
        builder.show();
        builder.dialog.setCancelable(cancelable);
        applyStyle(builder, context);
        styleButton(context, builder.getConfirmButton());
        styleButton(context, builder.getActionButton());
        builder.getConfirmButton().setOnClickListener(view -> dismissAndRun(builder, action));
        builder.getActionButton().setOnClickListener(view -> dismissAndRun(builder, extraAction));
    }

    private static void dismissAndRun(BelritoAlertDialogBuilder builder, Runnable action) {
        builder.dialog.dismiss();
        if (action != null) {
            new Handler(Looper.getMainLooper()).postDelayed(action, 500);
        }
    }

    /** Gives the dialog's title and message the app's text colour. */
    public static void applyStyle(BelritoAlertDialogBuilder builder, Context context) {
        int color = context.getResources().getColor(R.color.alert_text_color);
        ((TextView) builder.view.findViewById(R.id.alertTitle)).setTextColor(color);
        ((TextView) builder.view.findViewById(R.id.alertMessage)).setTextColor(color);
    }

    public static void styleDialog(BelritoAlertDialogBuilder builder, Activity activity) {
        applyStyle(builder, activity);
    }

    /** Gives a dialog button the theme's colour, with upper-case text. */
    public static void styleButton(Context context, Button button) {
        button.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
        button.setTextColor(context.getResources().getColor(R.color.button_text_color));
        button.setAllCaps(true);
    }
}
