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

    /** Whether the countdown is hidden once it ends; null when the showcase does not say. */
    public Boolean hideWhenFinished;

    /** The colour of its text. */
    public String getTextColor() {
        return color;
    }

    public CountdownTimer(String endDate, String color, String categoryId, Boolean showOnCategory) {
        this.endDate = endDate;
        this.color = color;
        this.categoryId = categoryId;
        this.showOnCategory = showOnCategory;
    }
}
