package eventlog;

import app.model.BlogArticle;

/**
 * A viewed content page: title, type and address.
 */
public class PageProperties {
    public String title;
    public String pageType;
    public String url;

    public PageProperties(BlogArticle page) {
        title = page.getTitle();
        pageType = page.getPageType();
        url = page.getUrl();
    }
}
