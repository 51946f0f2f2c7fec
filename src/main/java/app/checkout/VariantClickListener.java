/*
 * Sends a click on a showcase item to the handler's onItemClick, passing the item's title,
 * subtitle, URL and the item itself. A null handler fails with NullPointerException when clicked.
 */
package app.checkout;

import android.view.View;

import java.util.Objects;

import app.model.ShowcaseHost;

public final class VariantClickListener implements View.OnClickListener {
    public final ShowcaseItemHandler listener;
    public final ShowcaseHost item;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(listener);
        listener.onItemClick(item.getTitle(), item.getSubtitle(), item.getUrl(), item);
    }

    public VariantClickListener(ShowcaseItemHandler listener, ShowcaseHost item) {
        this.listener = listener;
        this.item = item;
    }
}
