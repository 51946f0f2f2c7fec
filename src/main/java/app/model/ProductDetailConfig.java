package app.model;

import io.realm.w0_2;

/**
 * The theme's product screen layout: the description tabs, each a page, a product metafield or
 * text.
 */
public class ProductDetailConfig {
    public w0_2<Tab> tabs = new w0_2<>();

    public w0_2<Tab> getTabs() {
        return tabs;
    }

    public static class Tab {
        /** "PAGEID", "PAGEREF_METAFIELD" or another kind. */
        public String type;
        public TabData data;

        public String getType() {
            return type;
        }

        public TabData getData() {
            return data;
        }
    }

    public static class TabData {
        public Long pageId;
        public String namespace;
        public String key;

        public Long getPageId() {
            return pageId;
        }

        public String getNamespace() {
            return namespace;
        }

        public String getKey() {
            return key;
        }
    }
}
