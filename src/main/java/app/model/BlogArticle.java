/*
 * Holds one content page's fields, each read and written directly by its getter and setter. Unlike
 * Article, it links to no blog and carries no tags.
 */
package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A content page: its title, its body (description), its handle, its page type and its address.
 */
public class BlogArticle {
    /**
     * Key the local store files the page under, so it keeps one record per id.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String description;
    public String handle;
    public String pageType;
    /**
     * Every field starts null and nothing here checks or fills it. A page built without an address
     * returns null from getUrl.
     */
    public String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
