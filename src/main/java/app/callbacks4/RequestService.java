/*
 * Requests one page of results by page, cursor and sort, reporting to a ResultListener.
 */
package app.callbacks4;

import model.SortOption;
import app.checkout.ResultListener;

public interface RequestService {
    void request(int page, String cursor, SortOption sortOption, ResultListener resultListener);
}
