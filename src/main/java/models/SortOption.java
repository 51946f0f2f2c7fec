package models;

/**
 * A sort order as the category screen and its sort lists hold it; its title is the label shown.
 */
public class SortOption extends app.model.SortOption {
    public String getTitle() {
        return i;
    }
}
