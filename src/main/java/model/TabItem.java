package model;

/**
 * One product description tab: its title, its content (HTML text or an address) and its kind
 * ("url" for an address).
 */
public class TabItem {
    @io.realm.annotations.PrimaryKey
    public String id;
    public String title;
    public String content;
    public String type;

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

    /** The content when it is HTML text, or null when it is an address. */
    public String getBodyHtml() {
        return "url".equals(type) ? null : content;
    }

    /** The content when it is an address, or null. */
    public String getLink() {
        return "url".equals(type) ? content : null;
    }
}
