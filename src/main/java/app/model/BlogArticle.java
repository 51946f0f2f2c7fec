package app.model;

/**
 * A content page: its title, its page type and its address.
 */
public class BlogArticle {
    public String id;
    public String title;
    public String pageType;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getPageType() {
        return pageType;
    }

    public String getUrl() {
        return url;
    }
}
