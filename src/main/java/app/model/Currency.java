package app.model;

/**
 * A currency the store sells in: its ISO code (h), name and symbol.
 */
public class Currency {
    public String h;
    public String name;
    public String symbol;
}
