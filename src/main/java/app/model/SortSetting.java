package app.model;

/**
 * A sort order a showcase or link opens a category with: the key and direction are set first, and
 * apply makes them the option's own.
 */
public class SortSetting extends models.SortOption {
    public boolean desc;
    public Object sortKey;

    public void apply(boolean selected) {
        a = sortKey;
        h = desc;
        b(selected);
    }
}
