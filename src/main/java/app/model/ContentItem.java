package app.model;

/**
 * {@link ShowcaseProduct} under the name the collection loader builds it with.
 */
public class ContentItem extends model.ShopItem {
}
