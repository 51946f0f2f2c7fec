package app.events;

/**
 * Posted on the event bus when a showcase section is selected: its position in the list and its id.
 */
public class ShowcaseItemSelectedEvent {
    public final int position;
    public final String showcaseId;

    public ShowcaseItemSelectedEvent(int position, String showcaseId) {
        this.position = position;
        this.showcaseId = showcaseId;
    }
}
