package model;

/**
 * A countdown of the home showcase that points to a category: when it ends, its colour, the
 * category's id and whether it is shown on that category too.
 */
public class CountdownTimer {
    public final String endDate;
    public final String color;
    public final String categoryId;
    public final Boolean showOnCategory;

    public CountdownTimer(String endDate, String color, String categoryId, Boolean showOnCategory) {
        this.endDate = endDate;
        this.color = color;
        this.categoryId = categoryId;
        this.showOnCategory = showOnCategory;
    }
}
