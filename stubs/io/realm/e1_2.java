// Stand-in for Realm's RealmResults: the objects a query found.
package io.realm;

import java.util.ArrayList;

import io.realm.internal.OsResults;

public class e1_2<E> extends ArrayList<E> {
    /** The results as the native layer holds them. */
    public final OsResults i = new OsResults(this);

    /** The results' iterator, as `results.new g_2()` hands it out. */
    public class g_2 extends OsResults.a_2<E> {
        public g_2() {
            super(e1_2.this);
        }
    }
}
