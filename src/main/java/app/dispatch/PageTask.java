package app.dispatch;

import app.checkout.CacheWriter;
import app.listeners2.ResultCallback;
import app.model.BlogArticle;

/**
 * Hands a loaded page on from the main thread. Kind 2 keeps the page in the local store first.
 */
public final class PageTask implements Runnable {
    public final BlogArticle page;
    public final ResultCallback callback;
    public final int kind;

    public PageTask(BlogArticle page, ResultCallback callback, int kind) {
        this.page = page;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        CacheWriter.writeArticle(page);
        callback.onResult(true, page);
    }
}
