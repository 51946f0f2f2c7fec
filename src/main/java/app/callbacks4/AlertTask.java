/*
 * Shows the outcome of one of two earlier operations, with the operation fixed by the constructor
 * that built the task. For the forgot-password screen it shows a success dialog with an icon and
 * an OK button, or an error alert that carries the first message from the payload. For an order
 * item it dismisses the given dialog and, on success, opens product detail for that single item.
 * run casts owner and payload to the types that the action code implies.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.Objects;

import res.IconRes;
import res.StringRes;
import app.checkout.ActivityDismissClickListener;
import app.checkout.AlertDialogHelper;
import app.checkout.AppUtils;

public final class AlertTask implements Runnable {
    /**
     * Set only by the constructors, to 0 for the forgot-password case and 1 for the order-item
     * case; the switch treats every value other than 1 as the forgot-password case.
     */
    public final int action;
    public final Object owner;
    public final Object payload;
    public final boolean success;

    @Override
    public final void run() {
        switch (this.action) {
            default:
                CommonForgotPasswordActivity commonForgotPasswordActivity = (CommonForgotPasswordActivity) this.owner;
                boolean succeeded = this.success;
                Object[] messages = (Object[]) this.payload;
                Objects.requireNonNull(commonForgotPasswordActivity);
                if (succeeded) {
                    AlertDialogHelper alertDialogHelper = new AlertDialogHelper(commonForgotPasswordActivity);
                    com.google.android.exoplayer2.ui.PasswordResetSentTask onConfirm = new com.google.android.exoplayer2.ui.PasswordResetSentTask(commonForgotPasswordActivity, 2);
                    // The same builder instance is stored in both helper fields; the lines below
                    // read it back through dialogBuilder after show.
                    alertDialogHelper.dialogBuilder = alertDialogHelper.dialogHolder = new BelritoAlertDialogBuilder(commonForgotPasswordActivity, BelritoApplication.instance.getResources().getString(StringRes.application_alert_message_thank_you).toUpperCase(), BelritoApplication.instance.getResources().getString(StringRes.reset_password_alert_message_success), null, null, IconRes.order_success_icon, -1);
                    alertDialogHelper.dialogBuilder.show();
                    BelritoAlertDialogBuilder belritoAlertDialogBuilder = alertDialogHelper.dialogBuilder;
                    AlertDialogHelper.styleDialog(belritoAlertDialogBuilder, alertDialogHelper.activity);
                    AlertDialogHelper.styleButton(alertDialogHelper.activity, belritoAlertDialogBuilder.getConfirmButton());
                    alertDialogHelper.dialogBuilder.getConfirmButton().setText(BelritoApplication.instance.getResources().getString(StringRes.button_title_ok).toUpperCase());
                    // onConfirm is handed only to the confirm button's listener; nothing here runs
                    // it directly.
                    alertDialogHelper.dialogBuilder.getConfirmButton().setOnClickListener(new ActivityDismissClickListener(alertDialogHelper, onConfirm, 0));
                    alertDialogHelper.dialogBuilder.getConfirmButton().setVisibility(View.VISIBLE);
                    return;
                }
                // Falls back to the generic error string when messages is null or empty; for
                // example, messages {"Invalid email"} shows that text. The first element must be a
                // String or the cast throws.
                new AlertDialogHelper(commonForgotPasswordActivity).showAlert(messages != null && messages.length > 0 ? (String) messages[0] : commonForgotPasswordActivity.getString(StringRes.ann_error_has_occured), commonForgotPasswordActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
                return;
            case 1:
                OrderDetailShopifyAdapter.OrderItemHolder item = (OrderDetailShopifyAdapter.OrderItemHolder) this.owner;
                AlertDialog alertDialog = (AlertDialog) this.payload;
                boolean success = this.success;
                Objects.requireNonNull(item);
                // The dialog is dismissed on both outcomes; only success then opens product
                // detail.
                alertDialog.dismiss();
                if (success) {
                    Intent intent = new Intent(item.context, AppUtils.getActivityClass("productDetail", true));
                    intent.putExtra("productId", item.productId);
                    // The id list holds only this item, so position 0 points at it.
                    intent.putExtra("productIdList", new String[]{item.productId});
                    intent.putExtra("position", 0);
                    item.context.startActivity(intent);
                    return;
                }
                return;
        }
    }

    /**
     * Builds the forgot-password variant; messages may be null and only supplies the error text on
     * failure.
     */
    public AlertTask(CommonForgotPasswordActivity commonForgotPasswordActivity, boolean success, Object[] messages) {
        this.action = 0;
        this.owner = commonForgotPasswordActivity;
        this.success = success;
        this.payload = messages;
    }

    /**
     * Builds the order-item variant; alertDialog must be non-null because run dismisses it
     * unconditionally.
     */
    public AlertTask(OrderDetailShopifyAdapter.OrderItemHolder holder, AlertDialog alertDialog, boolean success) {
        this.action = 1;
        this.owner = holder;
        this.payload = alertDialog;
        this.success = success;
    }
}
