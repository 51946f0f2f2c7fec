package app.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson's TypeToken under the name the app's list tokens extend, with the captured type as a field.
 */
public abstract class TypeCapture<T> extends TypeToken<T> {
    public final Type type = getType();
}
