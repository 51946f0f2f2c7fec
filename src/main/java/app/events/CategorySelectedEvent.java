package app.events;

/**
 * Posted on the event bus when a screen opens a category: the id of that category.
 */
public class CategorySelectedEvent {
    public final String categoryId;

    public CategorySelectedEvent(String categoryId) {
        this.categoryId = categoryId;
    }
}
