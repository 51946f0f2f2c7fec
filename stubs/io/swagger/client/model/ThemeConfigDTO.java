// Stands in for the maker's generated REST client's model ThemeConfigDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The app's theme within the initial data.
 */
public class ThemeConfigDTO {
    private String theme;
    private MenuTypeEnum menuType;
    /** "true" when the product screen's chat button opens the chat form. */
    private String chatMode;
    private boolean recommendedProductsEnabled;
    private boolean productTabsEnabled;
    private app.model.ProductDetailConfig productDetailConfig;

    public String L() {
        return theme;
    }

    public void O(String theme) {
        this.theme = theme;
    }

    public MenuTypeEnum t() {
        return menuType;
    }

    public String getChatMode() {
        return chatMode;
    }

    public boolean isRecommendedProductsEnabled() {
        return recommendedProductsEnabled;
    }

    public boolean isProductTabsEnabled() {
        return productTabsEnabled;
    }

    public app.model.ProductDetailConfig getProductDetailConfig() {
        return productDetailConfig;
    }

    public enum MenuTypeEnum {
        LEFT_MENU;

        public String getValue() {
            return name();
        }
    }

    public enum VariantSelectorTypeEnum {
        BLOCK;

        public String getValue() {
            return name();
        }
    }
}
