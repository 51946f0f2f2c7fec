// Stand-in for Realm's native results (io.realm.internal.OsResults): the results' first or last
// object, and the iterator base that query results hand out, which walks the results in order.
package io.realm.internal;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class OsResults {
    private final List<?> results;

    public OsResults(List<?> results) {
        this.results = results;
    }

    /** The first result, or the default when there is none. */
    public Object a(boolean first, Object defaultValue) {
        return results.isEmpty() ? defaultValue : results.get(first ? 0 : results.size() - 1);
    }

    /** Walks a list of results from the first to the last. */
    public abstract static class a_2<T> implements Iterator<T> {
        private final List<T> results;
        private int position;

        protected a_2(List<T> results) {
            this.results = results;
        }

        @Override
        public boolean hasNext() {
            return position < results.size();
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return results.get(position++);
        }
    }
}
