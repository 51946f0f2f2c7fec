// Stand-in for Realm's RealmQuery over the in-memory store: equality, in, sort, first and all.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;
    private String distinctField;

    public RealmQuery(a_2 realm, Class<E> type) {
        this.realm = (Realm) realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        // A field name the type lacks throws only when c() tests an object, so never if nothing is
        // stored, whereas Realm rejects it as soon as equalTo is called.
        conditions.add(object -> Objects.equals(Realm.read(field, object), value));
        return this;
    }

    public RealmQuery<E> in(String field, Object[] values) {
        // An empty array here just matches nothing, where Realm throws.
        Collection<Object> accepted = Arrays.asList(values);
        conditions.add(object -> accepted.contains(Realm.read(field, object)));
        return this;
    }

    /** Sorts by the field. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> h(String field, h1_2 sort) {
        Comparator<Object> byField = Comparator.comparing(
                object -> (Comparable) Realm.read(field, object), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == h1_2.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> e(String field) {
        distinctField = field;
        return this;
    }

    /** All matching objects. */
    @SuppressWarnings("unchecked")
    public e1_2<E> c() {
        List<Object> objects = realm.snapshot(type);
        if (order != null) {
            objects.sort(order);
        }
        e1_2<E> results = new e1_2<>();
        List<Object> seen = new ArrayList<>();
        for (Object object : objects) {
            if (conditions.stream().allMatch(condition -> condition.test(object))
                    && (distinctField == null || !seen.contains(Realm.read(distinctField, object)))) {
                results.add((E) object);
                if (distinctField != null) {
                    seen.add(Realm.read(distinctField, object));
                }
            }
        }
        return results;
    }

    public RealmQuery<E> b(String field, String value) {
        return equalTo(field, value);
    }

    public E d() {
        return findFirst();
    }

    public E findFirst() {
        e1_2<E> results = c();
        return results.isEmpty() ? null : results.get(0);
    }
}
