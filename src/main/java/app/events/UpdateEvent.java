package app.events;

/**
 * Posted on the event bus when the named data has changed, e.g. "update" after the chats were
 * reloaded.
 */
public class UpdateEvent {
    public final String message;

    public UpdateEvent(String message) {
        this.message = message;
    }
}
