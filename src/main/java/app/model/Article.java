/*
 * Each field has a getter and setter that read or write it directly, and the article hands itself
 * out through ValueProvider. Because the fields are also public, both routes reach the same data.
 */
package app.model;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

/**
 * A blog article as the local store keeps it: its text, author, date, blog and tags.
 */
public class Article implements ValueProvider {
    /**
     * Key the local store files the article under, so it keeps one record per id.
     */
    @PrimaryKey
    public String id;
    public String handle;
    public String title;
    public String content;
    public String authorName;
    public String publishedAt;
    public String imageUrl;
    /**
     * Points to a separate Blog record. It stays null until set, so readers of getBlog must allow
     * for an article with no blog.
     */
    public Blog blog;
    /**
     * Null until set. getTags returns this same list object, so adding to or removing from what it
     * returns changes the article's own tags.
     */
    public RealmList<Tag> tags;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Blog getBlog() {
        return blog;
    }

    public void setBlog(Blog blog) {
        this.blog = blog;
    }

    public RealmList<Tag> getTags() {
        return tags;
    }

    public void setTags(RealmList<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public Object get() {
        return this;
    }
}
