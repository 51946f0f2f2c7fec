package com.belrito.theme1.activity;

import java.util.List;
import java.util.Map;

import app.checkout.AppConfig;
import com.belrito.base.model.Media;
import model.Product;
import model.ProductVariant;
import model.Variant;
import model.VariantType;
import storefront.StorefrontServer;

/** Reads a product from the storefront replacement's data and keeps it in the local store, as the lists do before opening it. */
public final class StandInProducts {
    private static final String FIELDS = "id title vendor productType tags descriptionHtml onlineStoreUrl availableForSale"
            + " priceRange{minVariantPrice{amount currencyCode}} compareAtPriceRange{minVariantPrice{amount}}"
            + " featuredImage{url} media(first:10){edges{node{mediaContentType previewImage{url}}}}"
            + " options{name values} variants(first:50){edges{node{id title sku availableForSale quantityAvailable"
            + " price{amount currencyCode} compareAtPrice{amount} selectedOptions{name value}}}}";

    @SuppressWarnings("unchecked")
    public static Product save(String id) {
        graphql.ExecutionResult answer = new StorefrontServer()
                .execute("{node(id:\"" + id + "\"){...on Product{" + FIELDS + "}}}");
        if (!answer.getErrors().isEmpty()) {
            throw new IllegalStateException(answer.getErrors().toString());
        }
        Map<String, Object> data = answer.getData();
        Map<String, Object> node = (Map<String, Object>) data.get("node");
        Product product = new Product();
        product.id = id;
        product.productId = id;
        product.title = (String) node.get("title");
        product.vendor = (String) node.get("vendor");
        product.productType = (String) node.get("productType");
        product.htmlDescription = (String) node.get("descriptionHtml");
        product.webUrl = (String) node.get("onlineStoreUrl");
        product.shareUrl = product.webUrl;
        product.availableForSale = (Boolean) node.get("availableForSale");
        product.tags.addAll((List<String>) node.get("tags"));
        Map<String, Object> min = (Map<String, Object>) ((Map<String, Object>) node.get("priceRange")).get("minVariantPrice");
        product.price = Double.valueOf(min.get("amount").toString());
        product.currencyCode = (String) min.get("currencyCode");
        Map<String, Object> compareAt = (Map<String, Object>) ((Map<String, Object>) node.get("compareAtPriceRange")).get("minVariantPrice");
        product.compareAtPrice = Double.valueOf(compareAt.get("amount").toString());
        Map<String, Object> image = (Map<String, Object>) node.get("featuredImage");
        product.imageUrl = image == null ? null : (String) image.get("url");
        for (Map<String, Object> option : (List<Map<String, Object>>) node.get("options")) {
            VariantType type = new VariantType();
            type.name = (String) option.get("name");
            type.values.addAll((List<String>) option.get("values"));
            product.variantTypes.add(type);
        }
        for (Map<String, Object> edge : edges(node.get("media"))) {
            Map<String, Object> media = (Map<String, Object>) edge.get("node");
            Media item = new Media();
            item.mediaContentType = (String) media.get("mediaContentType");
            Map<String, Object> mediaImage = (Map<String, Object>) media.get("previewImage");
            item.url = mediaImage == null ? null : (String) mediaImage.get("url");
            product.media.add(item);
        }
        for (Map<String, Object> edge : edges(node.get("variants"))) {
            Map<String, Object> node2 = (Map<String, Object>) edge.get("node");
            Variant variant = new Variant();
            variant.id = id;
            variant.variantId = (String) node2.get("id");
            variant.title = (String) node2.get("title");
            variant.sku = (String) node2.get("sku");
            variant.name = product.title;
            variant.brandName = product.vendor;
            variant.availableForSale = (Boolean) node2.get("availableForSale");
            variant.quantityAvailable = (Integer) node2.get("quantityAvailable");
            variant.inventoryManagement = variant.quantityAvailable == null ? null : "shopify";
            Map<String, Object> price = (Map<String, Object>) node2.get("price");
            variant.price = Double.valueOf(price.get("amount").toString());
            variant.currency = (String) price.get("currencyCode");
            Map<String, Object> variantCompareAt = (Map<String, Object>) node2.get("compareAtPrice");
            variant.compareAtPrice = variantCompareAt == null ? null : Double.valueOf(variantCompareAt.get("amount").toString());
            for (Map<String, Object> selected : (List<Map<String, Object>>) node2.get("selectedOptions")) {
                ProductVariant option = new ProductVariant();
                option.name = (String) selected.get("name");
                option.value = (String) selected.get("value");
                variant.selectedOptions.add(option);
            }
            product.variants.add(variant);
        }
        AppConfig.writeList(List.of(product));
        return product;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> edges(Object connection) {
        return (List<Map<String, Object>>) ((Map<String, Object>) connection).get("edges");
    }
}
