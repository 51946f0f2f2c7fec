package helper;

import aa.o_2;

/**
 * Writes the query for one product description tab's content: the store page whose handle is the
 * tab's id.
 */
public class TabContentQuery implements o_2.ga_2 {
    public final String tabId;

    public TabContentQuery(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public void d(o_2.fa_2 query) {
        query.b("page");
        query.a.append("(handle:");
        da.g_2.a(query.a, tabId);
        query.a.append("){");
        da.g_2<Object> page = new da.g_2<>(query.a);
        page.b("id");
        page.b("title");
        page.b("handle");
        page.b("body");
        query.a.append('}');
    }
}
