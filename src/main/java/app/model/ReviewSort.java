package app.model;

import com.belrito.base.R;

/**
 * The review orders a store offers. The start-up sequence fetches the store's list and keeps it as
 * JSON, each order by its name, so a cached list reads back into these constants.
 */
public enum ReviewSort implements SortKey {
    NEWEST(R.string.review_sort_newest),
    HIGHEST_RATING(R.string.review_sort_highest_rating),
    LOWEST_RATING(R.string.review_sort_lowest_rating),
    MOST_HELPFUL(R.string.review_sort_most_helpful);

    /** The title shown in the sort list. */
    public final int titleRes;

    ReviewSort(int titleRes) {
        this.titleRes = titleRes;
    }
}
