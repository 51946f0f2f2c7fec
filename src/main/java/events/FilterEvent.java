package events;

import org.json.JSONObject;

import java.util.List;

/**
 * Posted when a list's filters change or the sort panel is asked for: the screen it comes from
 * ("CATEGORY", "SEARCH" or "FILTER"), the filters and the filter screen's data.
 */
public class FilterEvent {
    public String source;
    public List filters;
    public JSONObject filterData;

    public FilterEvent() {
    }

    public FilterEvent(String source) {
        this.source = source;
    }
}
