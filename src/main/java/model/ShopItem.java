package model;

/**
 * An entry of a showcase's item list: {@link app.model.ShowcaseProduct} under the name the lists'
 * adapters use. {@link app.model.ContentItem} is the most derived of its names.
 */
public class ShopItem extends app.model.ShowcaseProduct {
}
