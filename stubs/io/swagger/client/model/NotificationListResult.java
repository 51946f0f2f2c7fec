// Stands in for the maker's generated REST client's model NotificationListResult (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A notification the store has sent.
 */
public class NotificationListResult {
    private String title;
    private String message;
    private String date;
    private String url;
    private Object data;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public Object getData() {
        return data;
    }
}
