package common;

/**
 * Told when a quick sort button is chosen; the flag says whether the list is to be reloaded.
 */
public interface QuickSortListener {
    void onSortChanged(boolean reload);
}
