// Stands in for the event transport runtime's uploader (datatransport's Uploader) under the name the
// merged callbacks call: its event store, keeping the events still to send per transport target,
// and its client health metrics.
package app.callbacks2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.transport.TransportTarget;

public class UploadCoordinator {
    public final EventStore store = new EventStore();
    public final Metrics metrics = new Metrics();

    public static class EventStore {
        public final Map<TransportTarget, List<Object>> pending = new HashMap<>();

        /** The events that were sent leave the store. */
        public synchronized void processAll(Iterable<?> events) {
            for (Object event : events) {
                for (List<Object> targetEvents : pending.values()) {
                    targetEvents.remove(event);
                }
            }
        }

        /** The events still to send to the target. */
        public synchronized List<Object> load(TransportTarget target) {
            return new ArrayList<>(pending.getOrDefault(target, List.of()));
        }

        /** Whether any event is still to be sent to the target. */
        public synchronized Boolean lookup(TransportTarget target) {
            return !pending.getOrDefault(target, List.of()).isEmpty();
        }
    }

    public static class Metrics {
        public int droppedEvents;

        public void reset() {
            droppedEvents = 0;
        }
    }
}
