/*
 * Does one of two jobs, chosen by the action code. Code 0 re-applies the app theme, reloads the
 * activity's theme and then runs an optional follow-up. Any other code shows an info dialog for an
 * InfoMessage with an OK button. context and payload are held as Object and cast in run according
 * to the code.
 */
package app.callbacks4;

import android.content.Context;
import android.view.View;

import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.Objects;

import model.InfoMessage;
import res.ColorRes;
import res.IconRes;
import res.StringRes;
import app.checkout.AppUtils;

public final class DialogTask implements Runnable {
    public final int action;
    public final Object context;
    public final Object payload;

    public DialogTask(Context context, Object payload, int action) {
        this.action = action;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // For code 0 the Context must be a ThemeBaseActivity, otherwise the cast fails.
                ThemeBaseActivity themeBaseActivity = (ThemeBaseActivity) this.context;
                Runnable runnable = (Runnable) this.payload;
                Objects.requireNonNull(themeBaseActivity);
                // applyTheme runs before reloadTheme, and the optional runnable runs only after
                // both, on the same thread.
                AppUtils.applyTheme();
                themeBaseActivity.reloadTheme();
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                Context context = (Context) this.context;
                InfoMessage message = (InfoMessage) this.payload;
                // For the default code the payload must be an InfoMessage; its text becomes the
                // dialog body under an upper-cased info title.
                BelritoAlertDialogBuilder belritoAlertDialogBuilder = new BelritoAlertDialogBuilder(context, context.getString(StringRes.alert_title_info).toUpperCase(), message.getText(), null, null, IconRes.alert_info, -1);
                belritoAlertDialogBuilder.show();
                belritoAlertDialogBuilder.getConfirmButton().setText(context.getString(StringRes.button_title_ok).toUpperCase());
                belritoAlertDialogBuilder.getConfirmButton().setBackgroundColor(context.getResources().getColor(ColorRes.alert_info));
                // The confirm button gets a DialogClickListener with code 5 bound to this same
                // builder.
                belritoAlertDialogBuilder.getConfirmButton().setOnClickListener(new DialogClickListener(belritoAlertDialogBuilder, 5));
                belritoAlertDialogBuilder.getConfirmButton().setVisibility(View.VISIBLE);
                return;
        }
    }
}
