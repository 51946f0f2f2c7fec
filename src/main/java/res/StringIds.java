package res;

/**
 * {@link StringRes} under the name some callers use.
 */
public final class StringIds extends StringRes {
}
