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
import app.model.KeyValue;
import app.model.MenuItem;
import app.model.ShopSettings;
import app.model.ThemeModel;
import io.realm.w0_2;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.ThemeConfigDTO;

/**
 * Maps the backend's and the storefront's answers into the app's models.
 */
public class JsonMapper {

    /** The authentication request for the store at the address. */
    public static AuthenticateDto b(String url, AuthenticateDto.EnvironmentEnum environment, String appId) {
        AuthenticateDto request = new AuthenticateDto();
        request.setUrl(url);
        request.setEnvironment(environment);
        request.setAppId(appId);
        return request;
    }

    /** The SEO scripts of the initial data as JSON text, or null without any. */
    public static String c(Object seoScripts) {
        return seoScripts == null ? null : new Gson().toJson(seoScripts);
    }

    /**
     * A JSON object's entries as keys and text values: text, true/false and numbers as they read,
     * anything else as its JSON text.
     */
    public static w0_2<KeyValue> e(Object values) {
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
    public static MenuItem a(MenuDtoV2 menu) {
        MenuItem item = new MenuItem();
        item.menuType = menu.A() != null ? menu.A().getValue() : null;
        return item;
    }

    /** The shop's settings of the app. */
    public static ShopSettings f(ShopConfigDTO shopConfig, String appId) {
        ShopSettings settings = new ShopSettings();
        settings.appId = appId;
        settings.domain = shopConfig.h();
        return settings;
    }

    /** The app's theme. */
    public static ThemeModel q(ThemeConfigDTO themeConfig, String appId) {
        ThemeModel theme = new ThemeModel();
        theme.appId = appId;
        theme.themeName = themeConfig.L();
        theme.menuType = themeConfig.t() != null ? themeConfig.t().getValue() : null;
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
}
