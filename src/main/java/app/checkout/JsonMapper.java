package app.checkout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.graphql.Order;
import app.model.Country;
import app.model.Currency;
import app.model.GiftCard;
import app.model.Integration;
import app.model.KeyValue;
import app.model.MenuItem;
import app.model.ShopSettings;
import app.model.ThemeModel;
import io.realm.w0_2;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.IntegrationDto;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.ThemeConfigDTO;

/**
 * Maps the backend's and the storefront's answers into the app's models.
 */
public class JsonMapper {

    /** The authentication request for the store at the address. */
    public static AuthenticateDto toAuthenticateRequest(String url, AuthenticateDto.EnvironmentEnum environment, String appId) {
        AuthenticateDto request = new AuthenticateDto();
        request.setUrl(url);
        request.setEnvironment(environment);
        request.setAppId(appId);
        return request;
    }

    /** The SEO scripts of the initial data as JSON text, or null without any. */
    public static String toSeoScriptsJson(Object seoScripts) {
        return seoScripts == null ? null : new Gson().toJson(seoScripts);
    }

    /**
     * A JSON object's entries as keys and text values: text, true/false and numbers as they read,
     * anything else as its JSON text.
     */
    public static w0_2<KeyValue> toKeyValues(Object values) {
        w0_2<KeyValue> items = new w0_2<>();
        if (values instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) values).entrySet()) {
                Object value = entry.getValue();
                KeyValue item = new KeyValue();
                item.z(String.valueOf(entry.getKey()));
                item.w(value instanceof String || value instanceof Boolean || value instanceof Number
                        ? String.valueOf(value) : new Gson().toJson(value));
                items.add(item);
            }
        }
        return items;
    }

    /** A menu entry of the initial data as the app's menu item, of the entry's type. */
    public static MenuItem toMenuItem(MenuDtoV2 menu) {
        MenuItem item = new MenuItem();
        item.type = menu.A() != null ? menu.A().getValue() : null;
        item.menuId = menu.getId();
        item.title = menu.getTitle();
        item.sequence = menu.getSequence() != null ? menu.getSequence() : 0;
        item.categoryId = menu.getCategoryId();
        item.handle = menu.getHandle();
        item.url = menu.getUrl();
        if (menu.getChildren() != null) {
            for (MenuDtoV2 child : menu.getChildren()) {
                item.children.add(toMenuItem(child));
            }
        }
        return item;
    }

    /** The shop's settings of the app. */
    public static ShopSettings toShopSettings(ShopConfigDTO shopConfig, String appId) {
        ShopSettings settings = new ShopSettings();
        settings.appId = appId;
        settings.domain = shopConfig.h();
        if (shopConfig.getLanguages() != null) {
            settings.languages.addAll(shopConfig.getLanguages());
        }
        return settings;
    }

    /** The store's integrations as the local store keeps them, their settings as JSON text; none when the data has none. */
    public static List<Integration> toIntegrations(List<IntegrationDto> integrations) {
        List<Integration> records = new ArrayList<>();
        for (IntegrationDto integration : integrations != null ? integrations : List.<IntegrationDto>of()) {
            Integration record = new Integration();
            record.name = integration.getName();
            record.active = integration.isActive();
            record.settings = integration.getSettings() != null ? integration.getSettings().toString() : null;
            records.add(record);
        }
        return records;
    }

    /** The app's theme. */
    public static ThemeModel toTheme(ThemeConfigDTO themeConfig, String appId) {
        ThemeModel theme = new ThemeModel();
        theme.appId = appId;
        theme.themeName = themeConfig.L();
        theme.menuType = themeConfig.t() != null ? themeConfig.t().getValue() : null;
        theme.chatMode = themeConfig.getChatMode();
        theme.recommendedProductsEnabled = themeConfig.isRecommendedProductsEnabled();
        theme.productTabsEnabled = themeConfig.isProductTabsEnabled();
        theme.productDetailConfig = themeConfig.getProductDetailConfig();
        return theme;
    }

    /** A country of the storefront's localization, with its currency. */
    public static Country toCountry(Order.Country country) {
        Country model = new Country();
        model.isoCode = (String) country.get("isoCode");
        model.name = country.getName();
        Object currency = country.get("currency");
        if (currency instanceof da.a_2) {
            model.currency = new Currency();
            model.currency.h = (String) ((da.a_2) currency).e("isoCode");
            model.currency.name = (String) ((da.a_2) currency).e("name");
            model.currency.symbol = (String) ((da.a_2) currency).e("symbol");
        }
        return model;
    }

    /**
     * The checkout's applied gift cards, each with the entered code that ends in its last
     * characters (null when none does).
     */
    public static ArrayList<GiftCard> toGiftCards(List appliedGiftCards, ArrayList codes) {
        ArrayList<GiftCard> giftCards = new ArrayList<>();
        for (Object applied : appliedGiftCards) {
            Order.AppliedGiftCard card = (Order.AppliedGiftCard) applied;
            GiftCard giftCard = new GiftCard();
            giftCard.id = card.getId().value;
            giftCard.lastCharacters = (String) card.get("lastCharacters");
            for (Object code : codes) {
                if (code.toString().toUpperCase(Locale.ROOT).endsWith(giftCard.lastCharacters.toUpperCase(Locale.ROOT))) {
                    giftCard.code = code.toString();
                }
            }
            giftCards.add(giftCard);
        }
        return giftCards;
    }

    /**
     * The collections and products among the nodes, each as the app keeps it; nodes the store lacks
     * are left out.
     */
    public static ArrayList<Object> mapNodes(List nodes, ShopSettings settings) {
        ArrayList<Object> mapped = new ArrayList<>();
        for (Object node : nodes) {
            if (node instanceof app.graph.Order.Collection) {
                mapped.add(map((app.util.builder.LineItemFields) node, com.belrito.BelritoApplication.instance.categories));
            } else if (node != null) {
                mapped.add(toProduct(node));
            }
        }
        return mapped;
    }

    /**
     * A storefront collection as a category: the backend's category of the same id when it knows
     * one, else a new one with the collection's id and handle.
     */
    public static io.swagger.client.model.CategoryDto map(app.util.builder.LineItemFields collection, List<io.swagger.client.model.CategoryDto> known) {
        String id = collection.getId().value;
        if (known != null) {
            for (io.swagger.client.model.CategoryDto category : known) {
                if (id.equals(category.getId())) {
                    return category;
                }
            }
        }
        io.swagger.client.model.CategoryDto category = new io.swagger.client.model.CategoryDto();
        category.setId(id);
        category.setHandle((String) collection.e("handle"));
        return category;
    }

    /** {@link #map} under the name the collection loader uses. */
    public static io.swagger.client.model.CategoryDto parseCollection(app.graph.Order.Collection collection, List<io.swagger.client.model.CategoryDto> known) {
        return map(collection, known);
    }

    /** The products of a page's edges, each as the app keeps it. */
    public static io.realm.RealmList<app.model.CartItem> mapProducts(List edges) {
        io.realm.RealmList<app.model.CartItem> products = new io.realm.RealmList<>();
        for (Object edge : edges) {
            products.add(toProduct(((da.a_2) edge).e("node")));
        }
        return products;
    }

    /**
     * A storefront product as the app keeps it: its fields, the lowest prices, its media, option
     * types and variants (each variant under the product's id, with its own variant id), marked a
     * favorite when the favorites hold its id.
     */
    public static model.Product toProduct(Object node) {
        da.a_2 fields = (da.a_2) node;
        model.Product product = new model.Product();
        product.id = ((da.e_2) fields.e("id")).a;
        product.productId = product.id;
        product.favorite = com.belrito.BelritoApplication.instance.j().containsKey(product.id);
        product.title = (String) fields.e("title");
        product.handle = (String) fields.e("handle");
        product.vendor = (String) fields.e("vendor");
        product.productType = (String) fields.e("productType");
        product.description = (String) fields.e("description");
        product.htmlDescription = (String) fields.e("descriptionHtml");
        product.webUrl = (String) fields.e("onlineStoreUrl");
        product.shareUrl = product.webUrl;
        product.availableForSale = Boolean.TRUE.equals(fields.e("availableForSale"));
        if (fields.e("tags") != null) {
            product.tags.addAll((List<String>) fields.e("tags"));
        }
        if (fields.e("metafields") != null) {
            for (Object item : (List) fields.e("metafields")) {
                // An identifier the product has no metafield for answers null.
                if (item != null) {
                    model.Metafield metafield = new model.Metafield();
                    metafield.namespace = (String) ((da.a_2) item).e("namespace");
                    metafield.key = (String) ((da.a_2) item).e("key");
                    metafield.value = (String) ((da.a_2) item).e("value");
                    product.metafields.add(metafield);
                }
            }
        }
        da.a_2 price = (da.a_2) ((da.a_2) fields.e("priceRange")).e("minVariantPrice");
        product.price = ((java.math.BigDecimal) price.e("amount")).doubleValue();
        product.currencyCode = (String) price.e("currencyCode");
        da.a_2 compareAt = (da.a_2) ((da.a_2) fields.e("compareAtPriceRange")).e("minVariantPrice");
        product.compareAtPrice = ((java.math.BigDecimal) compareAt.e("amount")).doubleValue();
        da.a_2 image = (da.a_2) fields.e("featuredImage");
        product.imageUrl = image == null ? null : (String) image.e("url");
        for (Object option : (List) fields.e("options")) {
            model.VariantType type = new model.VariantType();
            type.name = (String) ((da.a_2) option).e("name");
            type.values.addAll((List<String>) ((da.a_2) option).e("values"));
            product.variantTypes.add(type);
        }
        for (Object edge : (List) ((da.a_2) fields.e("media")).e("edges")) {
            da.a_2 media = (da.a_2) ((da.a_2) edge).e("node");
            com.belrito.base.model.Media item = new com.belrito.base.model.Media();
            item.mediaContentType = (String) media.e("mediaContentType");
            da.a_2 preview = (da.a_2) media.e("previewImage");
            item.url = preview == null ? null : (String) preview.e("url");
            product.media.add(item);
        }
        for (Object edge : (List) ((da.a_2) fields.e("variants")).e("edges")) {
            da.a_2 variantNode = (da.a_2) ((da.a_2) edge).e("node");
            model.Variant variant = new model.Variant();
            variant.id = product.id;
            variant.variantId = ((da.e_2) variantNode.e("id")).a;
            variant.title = (String) variantNode.e("title");
            variant.sku = (String) variantNode.e("sku");
            variant.name = product.title;
            variant.brandName = product.vendor;
            variant.availableForSale = Boolean.TRUE.equals(variantNode.e("availableForSale"));
            variant.quantityAvailable = (Integer) variantNode.e("quantityAvailable");
            variant.inventoryManagement = variant.quantityAvailable == null ? null : "shopify";
            da.a_2 variantPrice = (da.a_2) variantNode.e("price");
            variant.price = ((java.math.BigDecimal) variantPrice.e("amount")).doubleValue();
            variant.currency = (String) variantPrice.e("currencyCode");
            da.a_2 variantCompareAt = (da.a_2) variantNode.e("compareAtPrice");
            variant.compareAtPrice = variantCompareAt == null ? null : ((java.math.BigDecimal) variantCompareAt.e("amount")).doubleValue();
            da.a_2 variantImage = (da.a_2) variantNode.e("image");
            variant.imageUrl = variantImage == null ? null : (String) variantImage.e("url");
            for (Object selected : (List) variantNode.e("selectedOptions")) {
                model.ProductVariant option = new model.ProductVariant();
                option.name = (String) ((da.a_2) selected).e("name");
                option.value = (String) ((da.a_2) selected).e("value");
                variant.selectedOptions.add(option);
            }
            product.variants.add(variant);
        }
        return product;
    }

    /**
     * A storefront page as the app keeps it: id, title, its HTML body as the description, handle,
     * and its address on the shop's domain. The flag says the page came with others by id; the
     * mapping is the same.
     */
    public static app.model.BlogArticle toPage(Order.Page node, boolean fromList) {
        app.model.BlogArticle page = new app.model.BlogArticle();
        page.setId(node.getId().value);
        page.setTitle(node.getTitle());
        page.setDescription((String) node.get("body"));
        page.setHandle((String) node.get("handle"));
        page.setPageType("page");
        page.setUrl("https://" + AppConfig.getShopSettings(io.realm.m0_2.V()).getShopDomain() + "/pages/" + page.getHandle());
        return page;
    }

    public static app.model.BlogArticle mapPage(app.api.Order.PageData node, boolean fromList) {
        return toPage(node, fromList);
    }
}
