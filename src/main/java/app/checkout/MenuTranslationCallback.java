package app.checkout;

import java.util.List;

import app.listeners2.ResultCallback;

/**
 * {@link MainThreadListCallback2} under the name the start-up sequence uses for the menu's
 * translation: the translated menu, or the given one when translation fails, goes to the delegate
 * on the main thread.
 */
public class MenuTranslationCallback extends MainThreadListCallback2 {
    public MenuTranslationCallback(ResultCallback delegate, List items) {
        super(delegate, items);
    }
}
