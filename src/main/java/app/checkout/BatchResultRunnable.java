/*
 * Caches a BlogArticle through CacheWriter and then passes it to the callback with true. On
 * success the article is the first result; otherwise it is the article given at construction, so
 * the callback receives an article either way.
 */
package app.checkout;

import app.listeners2.ResultCallback;

import app.model.BlogArticle;

public final class BatchResultRunnable implements Runnable {

    public final boolean success;
    public final Object[] results;
    public final ResultCallback callback;
    public final BlogArticle article;

    public BatchResultRunnable(boolean success, Object[] results, ResultCallback callback, BlogArticle article) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.article = article;
    }

    @Override
    public final void run() {
        if (success) {
            // results[0] must be a BlogArticle; an empty array or another type throws before the
            // cache write.
            CacheWriter.writeArticle((BlogArticle) results[0]);
            callback.onResult(true, results[0]);
        } else {
            CacheWriter.writeArticle(article);
            callback.onResult(true, article);
        }
    }
}
