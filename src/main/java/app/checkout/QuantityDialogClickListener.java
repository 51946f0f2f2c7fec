/*
 * Handles the confirm button of a quantity dialog: the typed text is parsed as a whole number, and
 * only a value of at least 1 hides the keyboard, closes the dialog and reaches the callback.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.view.BelritoEditText;

import java.util.Objects;

public final class QuantityDialogClickListener implements View.OnClickListener {
    public final AlertDialogHelper owner;

    public final BelritoEditText input;

    public final AlertDialog dialog;

    public final IndexCallback quantityCallback;

    @Override
    public final void onClick(View it) {
        // Throws at once if built without an owner; owner.context must also be an Activity for the
        // keyboard cast below.
        Objects.requireNonNull(owner);
        if (!TextUtils.isEmpty(input.getText().toString())) {
            try {
                int quantity = Integer.parseInt(input.getText().toString());
                // Examples: "3" calls onIndex(3); "0" or "-2" does nothing; "abc" or a number
                // beyond int range throws NumberFormatException, which is caught.
                if (quantity >= 1) {
                    ((InputMethodManager) ((Activity) owner.context).getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(input.getWindowToken(), 0);
                    dialog.dismiss();
                    quantityCallback.onIndex(quantity);
                }
            } catch (Exception e) {
                // invalid input: the dialog stays open
            }
        }
    }

    public QuantityDialogClickListener(AlertDialogHelper owner, BelritoEditText input, AlertDialog dialog, IndexCallback quantityCallback) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.quantityCallback = quantityCallback;
    }
}
