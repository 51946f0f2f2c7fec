package tracking;

/**
 * {@link eventlog.PlatformProperties} under the name some callers use.
 */
public class EventProperties extends eventlog.PlatformProperties {
}
