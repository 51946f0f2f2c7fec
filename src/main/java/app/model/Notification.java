package app.model;

import io.realm.RealmList;

/**
 * A notification the store sent, as the inbox lists it: its title, message, date, link and the
 * data fields it carried.
 */
public class Notification {
    public String title;
    public String message;
    public String date;
    public String url;
    public RealmList<NotificationField> fields;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RealmList<NotificationField> getFields() {
        return fields;
    }

    public void setFields(RealmList<NotificationField> fields) {
        this.fields = fields;
    }
}
