// Stands in for the event transport runtime's synchronization guard (datatransport's
// SynchronizationGuard) under the name the merged callbacks call: the work it runs in one
// transaction of the event store.
package app.sync;

public interface SyncGuard {
    interface CriticalWork {
        Object execute();
    }
}
