package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.belrito.base.activity.CommonBlogActivity;

import app.model.Article;

/**
 * The answer to loading a linked blog article (AlertResultCallback), on the UI thread: the
 * loading dialog closes, then the article opens and the caller finishes when asked; on failure
 * nothing opens and the caller's web view keeps its page.
 */
public final class AlertNotifyRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] args;
    public final Context context;
    public final Boolean finish;

    public AlertNotifyRunnable(AlertDialog dialog, boolean success, Object[] args, Context context, Boolean finish) {
        this.dialog = dialog;
        this.success = success;
        this.args = args;
        this.context = context;
        this.finish = finish;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (!success) {
            return;
        }
        Intent intent = new Intent(context, CommonBlogActivity.class);
        intent.putExtra("articleId", ((Article) args[0]).getId());
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
