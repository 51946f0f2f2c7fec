package com.belrito.base.model.klaviyo;

/**
 * One item of a purchase or checkout event: id, title (name), SKU or variant title, and unit price.
 */
public class FirebaseItem {
    public String id;
    public String title;
    public String sku;
    public String itemId;
    public String itemName;
    public String itemVariant;
    public double price;
}
