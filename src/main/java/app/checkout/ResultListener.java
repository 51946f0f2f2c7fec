/*
 * Receives a loaded page of items with optional title and count, a limit flag, links and page
 * count.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.List;

import app.order.Order;
import app.model.CartItem;

public interface ResultListener {
    void onLoaded(@Nullable List items, @Nullable String title, @Nullable Integer count, Boolean limit, List links, int pageCount);
}
