package l3;

/**
 * {@link util.UrlMatcher} under the name some callers use.
 */
public class UrlMatcher extends util.UrlMatcher {
}
