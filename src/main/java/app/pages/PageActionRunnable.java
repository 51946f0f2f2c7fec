package app.pages;

import com.belrito.base.fragment.CommonPageFragment;

/** An action on the page screen with a text, chosen by kind, on the UI thread. */
public final class PageActionRunnable implements Runnable {
    public final CommonPageFragment fragment;
    public final String text;
    public final int kind;

    public PageActionRunnable(CommonPageFragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only ErrorCallback's page role posts kind 2, and nothing in the program builds that role, so no
        // caller says what it does.
    }
}
