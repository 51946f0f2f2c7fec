// Stand-in for Realm's RealmList under the name the files call.
package io.realm;

public class w0_2<E> extends RealmList<E> {
}
