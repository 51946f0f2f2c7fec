package app.model;

/**
 * A tag of a blog article.
 */
public class Tag {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
