/*
 * Forwards a click on a showcase item to onCollectionSelected together with its section. It does
 * so only when the item holds at least one child item; clicks on items whose list is null or empty
 * do nothing.
 */
package app.checkout;

import android.view.View;

import java.util.Objects;

import app.model.ShowcaseHost;
import app.model.ShowcaseSection;

public final class ItemCollectionClickListener implements View.OnClickListener {
    public final ShowcaseItemHandler listener;
    public final ShowcaseHost item;
    public final ShowcaseSection collection;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(listener);
        if (item.getItems() != null && item.getItems().size() > 0) {
            listener.onCollectionSelected(collection, item);
        }
    }

    public ItemCollectionClickListener(ShowcaseItemHandler listener, ShowcaseHost item, ShowcaseSection collection) {
        this.listener = listener;
        this.item = item;
        this.collection = collection;
    }
}
