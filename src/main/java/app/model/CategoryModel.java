package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A collection of the store as the app lists it: its id and title.
 */
public class CategoryModel extends models.CategoryModel {
    @PrimaryKey
    public String id;
    public String title;
    /** The collection's handle in the storefront, the last part of its links. */
    public String handle;
    public int count;

    public String getId() {
        return id;
    }

    public String getCategoryID() {
        return id;
    }

    @Override
    public String getCategoryId() {
        return id;
    }

    /** The collection's id as the storefront gives it. */
    public String getRawId() {
        return id;
    }

    /** The storefront id of the collection, which its screen opens with. */
    public String getRemoteId() {
        return id;
    }

    public String getHandle() {
        return handle;
    }

    public String getTitle() {
        return title;
    }

    /** The title, under the name the translation uses. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
