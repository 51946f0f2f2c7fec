package model;

/**
 * One product description tab: its title, its content (HTML text or an address) and its kind
 * ("url" for an address).
 */
public class TabItem {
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
}
