/*
 * Holds one blog's fields, each read and written directly by its getter and setter.
 */
package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A blog of the store: its id, handle, title and description.
 */
public class Blog {
    /**
     * Key the local store files the blog under, one record per id. Article.blog links to a record
     * of this type.
     */
    @PrimaryKey
    public String id;
    public String handle;
    public String title;
    public String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
