package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.belrito.base.activity.CommonBlogActivity;

import java.util.List;

import app.model.Article;

/**
 * The answer to loading a linked blog's first articles (DialogResultCallback), on the UI thread:
 * the loading dialog closes, then the blog's article list opens and the caller finishes when
 * asked; on failure nothing opens and the caller's web view keeps its page.
 */
public final class DialogNotifyRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Context context;
    public final Object[] args;
    public final Boolean finish;

    public DialogNotifyRunnable(AlertDialog dialog, boolean success, Context context, Object[] args, Boolean finish) {
        this.dialog = dialog;
        this.success = success;
        this.context = context;
        this.args = args;
        this.finish = finish;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // args: the articles, the next page's cursor and whether there is one.
        List<Article> articles = success ? (List<Article>) args[0] : null;
        if (articles == null || articles.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, CommonBlogActivity.class);
        intent.putExtra("handle", articles.get(0).getBlog().getHandle());
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
