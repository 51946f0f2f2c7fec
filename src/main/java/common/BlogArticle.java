package common;

/**
 * {@link app.model.BlogArticle} under the name some callers use.
 */
public class BlogArticle extends app.model.BlogArticle {
}
