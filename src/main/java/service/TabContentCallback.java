package service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told when a tab content query answers; runs the given work whatever the answer.
 */
public class TabContentCallback implements Function1<Object, Unit> {
    public final Function1<Object, Unit> onDone;

    public TabContentCallback(Function1<Object, Unit> onDone) {
        this.onDone = onDone;
    }

    @Override
    public Unit invoke(Object result) {
        // TODO [product]: keep the tab's content for ThemeSettings.getTab
        return onDone.invoke(result);
    }
}
