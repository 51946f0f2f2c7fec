package app.klaviyo;

/**
 * {@link eventlog.PlatformProperties} for the login event.
 */
public class LoginEventProperties extends eventlog.PlatformProperties {
}
