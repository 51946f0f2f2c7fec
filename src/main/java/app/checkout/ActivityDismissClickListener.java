/*
 * Click listener whose behaviour is fixed by an int type at construction, with owner and argument
 * cast to what that type expects. Type 0 treats owner as a ShopContext and argument as a Runnable,
 * closing the dialog and deferring the runnable on the activity's handler. Every other type treats
 * owner as a ShowcaseNavigator and argument as a ShowcaseHost and navigates.
 */
package app.checkout;

import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;

import java.util.Objects;

import app.models.ShowcaseHost;

public final class ActivityDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object argument;

    public ActivityDismissClickListener(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ShopContext shopContext = (ShopContext) this.owner;
                Runnable runnable = (Runnable) this.argument;
                // The dialog is dismissed first and the runnable runs 500 ms later.
                // shopContext.context must be a BelritoBaseActivity.
                shopContext.dialogHolder.dialog.dismiss();
                ((BelritoBaseActivity) shopContext.context).getHandler().postDelayed(runnable, 500);
                return;
            default:
                ShowcaseNavigator navigator = (ShowcaseNavigator) this.owner;
                ShowcaseHost showcaseHost = (ShowcaseHost) this.argument;
                // A missing navigator throws NullPointerException at click time, before any
                // ShowcaseHost getter runs.
                Objects.requireNonNull(navigator);
                navigator.navigate(showcaseHost.getName(), showcaseHost.getUrl(), showcaseHost.getType(), showcaseHost);
                return;
        }
    }
}
