package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small collection helpers.
 */
public final class CollectionHelper {

    /** Puts the list under the key and returns a new list holding the value. */
    public static ArrayList putAndCreateList(
            int key, HashMap dstMap, ArrayList dstList, int newListCapacity, String value) {
        // Replaces any list already stored under the key. The returned list is new, and its first
        // element is value.
        dstMap.put(key, dstList);
        ArrayList newList = new ArrayList(newListCapacity);
        newList.add(value);
        return newList;
    }

    /** Returns an unmodifiable copy of the map. */
    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied first, so later changes to the source map do not show through the
        // returned view.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
