/*
 * Click listener chosen by an int type. Type 0 casts owner to ShopContext and argument to
 * Runnable, dismisses the context's dialog, and runs the runnable after 500 ms. Any other type
 * navigates a ShowcaseNavigator using the ShowcaseHost argument's name, URL and type.
 */
package app.checkout;

import android.os.Handler;
import android.view.View;

import java.util.Objects;

import app.models.ShowcaseHost;
import app.tasks.RunnableTask;

public final class HandlerDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object argument;

    public HandlerDismissClickListener(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ShopContext shopContext = (ShopContext) this.owner;
                Runnable runnable = (Runnable) this.argument;
                shopContext.dialogHolder.dialog.dismiss();
                // The runnable is wrapped in a RunnableTask with 3 and posted on a Handler bound
                // to the clicking thread's looper.
                new Handler().postDelayed(new RunnableTask(runnable, 3), 500);
                return;
            default:
                ShowcaseNavigator navigator = (ShowcaseNavigator) this.owner;
                ShowcaseHost showcaseHost = (ShowcaseHost) this.argument;
                Objects.requireNonNull(navigator);
                navigator.navigate(showcaseHost.getName(), showcaseHost.getUrl(), showcaseHost.getType(), showcaseHost);
                return;
        }
    }
}
