package resources;

/**
 * {@link res.StringRes} under the name some callers use.
 */
public class StringRes extends res.StringRes {
}
