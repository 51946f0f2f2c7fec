package model;

/**
 * A message for the customer that the info dialog shows.
 */
public class InfoMessage {
    public String text;

    public InfoMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
