// Stand-in for Realm under the name the files call: the same in-memory store as io.realm.Realm.
package io.realm;

public class m0_2 extends Realm {

    /** The default instance. */
    public static m0_2 V() {
        return instance;
    }

    /** A transaction body. */
    public interface a_2 {
        void b(m0_2 realm);
    }
}
