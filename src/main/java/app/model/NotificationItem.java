package app.model;

/**
 * {@link Notification} under the name the notification list uses.
 */
public class NotificationItem extends Notification {
}
