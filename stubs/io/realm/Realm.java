// Stand-in for Realm (its native store can't load here): an in-memory object store per process.
// Objects are kept as they are given; a field marked @PrimaryKey makes a save write its fields onto
// the object kept under the same key, which stays the one row that earlier reads hold.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm extends a_2 {
    static final m0_2 instance = new m0_2();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    public static Realm getDefaultInstance() {
        return instance;
    }

    /** The default instance, under the short name. */
    public static m0_2 V() {
        return instance;
    }

    /** Checks that the store is open; the in-memory store always is. */
    public void g() {
    }

    /** Saves the object, or writes its fields onto the one kept with the same primary key. */
    public synchronized void T(Object object) {
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = read(key, object);
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(read(key, table.get(i)), id)) {
                    for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                        for (Field field : c.getDeclaredFields()) {
                            if (!Modifier.isStatic(field.getModifiers())) {
                                field.setAccessible(true);
                                write(field, table.get(i), read(field, object));
                            }
                        }
                    }
                    return;
                }
            }
        }
        if (!table.contains(object)) {
            table.add(object);
        }
    }

    /** The store that keeps the object, or null for an object it does not keep (unmanaged). */
    public static Realm of(Object object) {
        return instance.snapshot(object.getClass()).contains(object) ? instance : null;
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /** Removes every object of the type and its subclasses. */
    public synchronized void delete(Class<?> type) {
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            if (type.isAssignableFrom(table.getKey())) {
                table.getValue().clear();
            }
        }
    }

    /** The objects of the type, including those saved under a subclass of it. */
    synchronized List<Object> snapshot(Class<?> type) {
        List<Object> objects = new ArrayList<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            if (type.isAssignableFrom(table.getKey())) {
                objects.addAll(table.getValue());
            }
        }
        return objects;
    }

    private List<Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(String fieldName, Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                RealmField stored = field.getAnnotation(RealmField.class);
                if (stored != null ? stored.value().equals(fieldName) : field.getName().equals(fieldName)) {
                    field.setAccessible(true);
                    return read(field, object);
                }
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
}
