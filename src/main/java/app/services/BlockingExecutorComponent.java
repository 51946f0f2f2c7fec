/*
 * Firebase component factory whose create ignores the container and returns the value from
 * ExecutorsRegistrar.a. It also holds static string helpers and a fixed dispatcher-factory
 * iterator.
 */
package app.services;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Component factory that returns the executor held in
 * {@code ExecutorsRegistrar.a}.
 */
public final class BlockingExecutorComponent implements com.google.firebase.components.ComponentFactory {

    public static final BlockingExecutorComponent INSTANCE = new BlockingExecutorComponent();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // The container is ignored, and the registrar field is read on each call.
        return ExecutorsRegistrar.a.get();
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static Iterator loadServices() {
        try {
            // Returns a one-element list holding only the Android dispatcher factory instead of
            // running a service lookup. Any Throwable thrown while building it is rethrown as
            // ServiceConfigurationError.
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * The value is first added to builder, and then the whole contents of builder, including any
     * earlier text, are appended to target.
     */
    public static void appendTo(da.c_2 value, StringBuilder builder, StringBuilder target) {
        builder.append(value.toString());
        target.append(builder.toString());
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
