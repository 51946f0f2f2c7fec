package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.listeners2.ResultCallback;

/**
 * Posts the menu's translation to the main looper. items is the fallback list that
 * MenuTranslationRunnable caches and returns when success is false.
 */
public class MenuTranslationCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final List items;

    public MenuTranslationCallback(ResultCallback delegate, List items) {
        this.delegate = delegate;
        this.items = items;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        final Handler handler = new Handler(android.os.Looper.getMainLooper());
        handler.post(new MenuTranslationRunnable(
                success,
                results,
                delegate,
                items
        ));
    }
}
