package app.filter;

/**
 * One chosen value of a storefront product filter: the filter's id (k, e.g. "filter.v.price" or
 * "filter.p.m.custom.fabric"), the value (h; "min:max" for a price), the option or metafield key (i)
 * and the metafield namespace (l).
 */
public class FilterValue {
    public String k;
    public String h;
    public String i;
    public String l;
}
