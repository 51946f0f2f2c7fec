package z4;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Shows a failed answer's message on a fragment's screen (kind 1: the first result, when it is
 * text).
 */
public final class FailureToastTask implements Runnable {
    public final Fragment fragment;
    public final Object[] result;
    public final int kind;

    public FailureToastTask(Fragment fragment, Object[] result, int kind) {
        this.fragment = fragment;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null && result != null && result.length > 0 && result[0] instanceof String) {
            Toast.makeText(fragment.getContext(), (String) result[0], Toast.LENGTH_LONG).show();
        }
    }
}
