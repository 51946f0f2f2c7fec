/*
 * Click handler that defers a given action by half a second, posting it through the root view of
 * the host's binding.
 */
package app.checkout;

import android.view.View;

import app.tasks.RunnableTask;

public final class DelayedClickListener implements View.OnClickListener {
    public final ShopContext host;
    public final Runnable action;

    public DelayedClickListener(ShopContext host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Run the action after a short delay
        com.facebook.login.RootViews.require(host.binding.rootView).postDelayed(new RunnableTask(action, 3), 500L);
    }
}
