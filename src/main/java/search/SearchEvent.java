package search;

/**
 * Posted when a search was run: the text searched for.
 */
public class SearchEvent {
    public final String query;

    public SearchEvent(String query) {
        this.query = query;
    }
}
