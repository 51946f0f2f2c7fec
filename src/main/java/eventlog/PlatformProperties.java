package eventlog;

/**
 * The properties of an event that carries nothing but where it happened.
 */
public class PlatformProperties {
    public String platform = "ANDROID";
}
