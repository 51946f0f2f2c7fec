package app.callbacks4;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Shows a message on a fragment's screen (kind 2: the text an answer confirms).
 */
public final class FragmentMessageRunnable implements Runnable {
    public final Fragment fragment;
    public final String text;
    public final int kind;

    public FragmentMessageRunnable(Fragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
