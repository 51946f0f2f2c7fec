package eventlog;

/**
 * A product search: the term and how many products matched.
 */
public class SearchProperties {
    public String searchTerm;
    public int resultCount;

    public SearchProperties(String searchTerm, int resultCount) {
        this.searchTerm = searchTerm;
        this.resultCount = resultCount;
    }
}
