package eventlog;

/**
 * A viewed category: its id and name.
 */
public class CategoryProperties {
    public String categoryId;
    public String categoryName;

    public CategoryProperties(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
