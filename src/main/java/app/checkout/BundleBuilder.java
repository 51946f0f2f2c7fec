package app.checkout;

import android.os.Bundle;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a screen's arguments by name, then writes them into a Bundle: text as strings, other
 * values as serializables.
 */
public class BundleBuilder {
    public final Map<String, Object> params = new LinkedHashMap<>();

    public Bundle build() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                bundle.putString(param.getKey(), (String) param.getValue());
            } else {
                bundle.putSerializable(param.getKey(), (Serializable) param.getValue());
            }
        }
        return bundle;
    }
}
