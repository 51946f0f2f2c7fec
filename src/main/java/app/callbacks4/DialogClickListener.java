package app.callbacks4;

import android.view.View;

import com.belrito.base.util.BelritoAlertDialogBuilder;

/**
 * A dialog button's click, by {@code kind}: 5 is the info dialog's OK, which closes it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ((BelritoAlertDialogBuilder) target).dialog.dismiss();
        }
    }
}
