package l9;

/**
 * {@link eventlog.WelcomePushProperties} under the name some callers use.
 */
public class WelcomePushProperties extends eventlog.WelcomePushProperties {
}
