// Stand-in for Realm's RealmResults: the objects a query found.
package io.realm;

import java.util.ArrayList;

public class e1_2<E> extends ArrayList<E> {
}
