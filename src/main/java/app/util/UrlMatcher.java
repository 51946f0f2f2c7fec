package app.util;

/**
 * {@link util.UrlMatcher} under the name some callers use.
 */
public class UrlMatcher extends util.UrlMatcher {
}
