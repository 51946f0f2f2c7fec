package app.model;

import io.realm.w0_2;

/**
 * The theme's product screen layout: the description tabs, each a page, a product metafield or
 * text, how they show, and the product infos shown as tabs of their own.
 */
public class ProductDetailConfig {
    public w0_2<Tab> tabs = new w0_2<>();
    public TabSettings tabSettings = new TabSettings();
    public w0_2<ProductInfo> productInfoList = new w0_2<>();

    public w0_2<Tab> getTabs() {
        return tabs;
    }

    public TabSettings getTabSettings() {
        return tabSettings;
    }

    public w0_2<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    /** How the description tabs show. */
    public static class TabSettings {
        /** The description shows on its own rather than as the first tab. */
        public boolean descriptionTabHidden;
        public boolean upperCaseTitle;
        /** Product tags "__tab<position>:<page handle>" add that page as a tab. */
        public boolean tagTabsEnabled;

        public boolean isDescriptionTabHidden() {
            return descriptionTabHidden;
        }

        public boolean isUpperCaseTitle() {
            return upperCaseTitle;
        }

        public boolean isTagTabsEnabled() {
            return tagTabsEnabled;
        }
    }

    /** A product info tab: a title with a link or a description; type "METAFIELD" names a product metafield too. */
    public static class ProductInfo {
        public String type;
        public String title;
        public String link;
        public String description;
        public TabData metafield;

        public String getType() {
            return type;
        }

        public TabData getMetafield() {
            return metafield;
        }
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
