/*
 * Firebase component factory that returns the value from ExecutorsRegistrar.b, plus helpers to
 * join strings, start an activity and set upper-case resource text.
 */
package app.services;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.belrito.base.view.BelritoTextView;

/**
 * Component factory that returns the executor held in
 * {@code ExecutorsRegistrar.b}, plus small string and view helpers.
 */
public final class ExecutorComponent implements com.google.firebase.components.ComponentFactory {

    public static final ExecutorComponent INSTANCE = new ExecutorComponent();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return ExecutorsRegistrar.b.get();
    }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder concat(String first, String second, String third, String fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth);
    }

    public static void startActivity(Context context, Class activityClass) {
        // No flags are added to the intent. Android requires a new-task flag when starting from a
        // context that is not an Activity, so the context should be an Activity.
        context.startActivity(new Intent(context, activityClass));
    }

    public static void setUpperCaseText(Resources resources, int stringId, BelritoTextView view) {
        // toUpperCase() with no locale uses the device default locale, so the result can differ by
        // language.
        view.setText(resources.getString(stringId).toUpperCase());
    }
}
