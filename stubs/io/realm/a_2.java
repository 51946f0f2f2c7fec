// Stand-in for Realm's BaseRealm (its native store can't load here): the transaction state of
// the in-memory object store in io.realm.Realm.
package io.realm;

public abstract class a_2 {
    private boolean inTransaction;

    public void beginTransaction() {
        inTransaction = true;
    }

    /** Whether a transaction is open. */
    public boolean J() {
        return inTransaction;
    }

    /** Commits the open transaction. */
    public void i() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return J();
    }

    public void commitTransaction() {
        i();
    }

    /** Checks that the instance may be used; the in-memory store always may. */
    public void g() {
    }

    /** Gives the instance back; the in-memory store stays open for the process. */
    public void close() {
    }
}
