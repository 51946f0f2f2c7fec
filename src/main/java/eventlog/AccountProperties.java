package eventlog;

/**
 * {@link PlatformProperties} for the event its callers name.
 */
public class AccountProperties extends PlatformProperties {
}
