// Stand-in for Realm's RealmList: a plain list held by the in-memory store's objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
