package helper;

import aa.o_2;

/**
 * Writes the query for one product description tab's content, by the tab's id.
 */
public class TabContentQuery implements o_2.ga_2 {
    public final String tabId;

    public TabContentQuery(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public void d(o_2.fa_2 query) {
        // TODO [product]: the tab content selection (the storefront replacement has no tab pages yet)
    }
}
