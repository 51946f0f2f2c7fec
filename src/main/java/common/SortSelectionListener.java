package common;

import models.SortOption;

/**
 * Told which sort option was chosen in a sort list.
 */
public interface SortSelectionListener {
    void onSortSelected(SortOption sortOption);
}
