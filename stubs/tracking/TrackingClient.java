// Stand-in for the event collection service's client (an outside analytics service, not rebuilt):
// keeps each event, page view and user id it is handed, so a run can see what would have been
// sent.
package tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TrackingClient {
    public final List<String> names = Collections.synchronizedList(new ArrayList<>());
    public final List<Map> properties = Collections.synchronizedList(new ArrayList<>());
    public String userId;

    public void track(String name, Map eventProperties) {
        names.add(name);
        properties.add(eventProperties);
    }

    public void page(String name, Map pageProperties) {
        track("page:" + name, pageProperties);
    }

    public void identify(String id) {
        userId = id;
    }
}
