package service;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.api.QueryResult;
import app.checkout.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.TabItem;

/**
 * Told when a tab content query answers: on the main thread, the page found is kept as the tab's
 * content under its handle (the tab's id, for ThemeSettings.getTab), then the given work runs
 * whatever the answer.
 */
public class TabContentCallback implements Function1<Object, Unit> {
    public final Function1<Object, Unit> onDone;

    public TabContentCallback(Function1<Object, Unit> onDone) {
        this.onDone = onDone;
    }

    @Override
    public Unit invoke(Object result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result instanceof QueryResult.Success && !((QueryResult.Success) result).body.hasErrors) {
                da.a_2 page = (da.a_2) ((QueryResult.Success) result).body.data.get("page");
                if (page != null) {
                    TabItem tab = new TabItem();
                    tab.id = (String) page.e("handle");
                    tab.setTitle((String) page.e("title"));
                    tab.setContent((String) page.e("body"));
                    AppConfig.writeList(List.of(tab));
                }
            }
            onDone.invoke(result);
        });
        return Unit.INSTANCE;
    }
}
