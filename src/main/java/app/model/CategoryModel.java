package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A collection of the store as the app lists it: its id and title.
 */
public class CategoryModel {
    @PrimaryKey
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
