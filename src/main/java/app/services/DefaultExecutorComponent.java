/*
 * Firebase component factory that returns one shared instance, plus a string concatenation helper
 * and a RenderScript element check.
 */
package app.services;

import android.renderscript.Allocation;
import android.renderscript.Element;

/**
 * Component factory that returns the {@link u_2} executor instance.
 */
public final class DefaultExecutorComponent implements com.google.firebase.components.ComponentFactory {

    public static final DefaultExecutorComponent INSTANCE = new DefaultExecutorComponent();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // The container is ignored, and every call returns the same instance.
        return u_2.INSTANCE;
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static boolean isCompatible(Allocation allocation, Element element) {
        // Checks whether the element type of the allocation is compatible with the given element.
        return allocation.getType().getElement().isCompatible(element);
    }
}
