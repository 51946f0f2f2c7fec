// Stands in for the event transport runtime's transport context (datatransport's TransportContext):
// the backend that a batch of events goes to.
package app.transport;

public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
