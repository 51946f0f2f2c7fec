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
        // TODO [locale] kind 2, posted by ErrorCallback(fragment, text), once the page screen builds it
    }
}
