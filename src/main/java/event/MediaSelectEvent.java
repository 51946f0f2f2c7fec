package event;

/**
 * Asks the product screen to show the media item with this address.
 */
public class MediaSelectEvent {
    public String url;

    public MediaSelectEvent(String url) {
        this.url = url;
    }
}
