package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * The app's theme from the initial data: the app it belongs to, the theme's name and the menu
 * layout.
 */
public class ThemeModel {
    @PrimaryKey
    public String appId;
    public String themeName;
    public String menuType;
    // The product screen's settings.
    public boolean quantityHidden;
    public String chatMode;
    public boolean productTabsEnabled;
    public ProductDetailConfig productDetailConfig;
    public int maxQuantity;
    public String variantSelectorType = io.swagger.client.model.ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.getValue();
    public Boolean finalSaleBadgeEnabled;
    public boolean recommendedProductsEnabled;

    public String getThemeName() {
        return themeName;
    }

    /** The name the store goes by in the loyalty screens: the app's id. */
    public String T2() {
        return appId;
    }

    public boolean isQuantityHidden() {
        return quantityHidden;
    }

    public String getChatMode() {
        return chatMode;
    }

    public boolean isProductTabsEnabled() {
        return productTabsEnabled;
    }

    public ProductDetailConfig getProductDetailConfig() {
        return productDetailConfig;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public String getVariantSelectorType() {
        return variantSelectorType;
    }

    public Boolean isFinalSaleBadgeEnabled() {
        return finalSaleBadgeEnabled;
    }

    public boolean isRecommendedProductsEnabled() {
        return recommendedProductsEnabled;
    }
}
