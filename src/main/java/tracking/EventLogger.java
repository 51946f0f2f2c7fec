package tracking;

/**
 * {@link eventlog.EventLogger} under the name some callers use.
 */
public class EventLogger extends eventlog.EventLogger {
}
