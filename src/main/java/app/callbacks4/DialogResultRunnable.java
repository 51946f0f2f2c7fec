package app.callbacks4;

import android.app.AlertDialog;

import java.util.List;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

/**
 * On the UI thread: the language list came (or not). The waiting dialog goes and the screen lists
 * the languages; without a list it keeps the ones it has.
 */
public final class DialogResultRunnable implements Runnable {
    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final AlertDialog dialog;
    public final Object[] data;
    public final int kind;

    public DialogResultRunnable(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog, Object[] data, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (data != null && data.length > 0 && data[0] != null) {
            activity.showLanguages((List<String>) data[0]);
        }
    }
}
