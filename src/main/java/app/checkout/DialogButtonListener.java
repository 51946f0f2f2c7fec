package app.checkout;

import android.view.View;

/**
 * A dialog's action button: the dialog closes and its action runs.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final Runnable action;

    public DialogButtonListener(AlertDialogHelper helper, Runnable action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        helper.dialogBuilder.dialog.dismiss();
        action.run();
    }
}
