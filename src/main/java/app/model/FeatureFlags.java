package app.model;

import app.checkout.AppConfig;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store config's switches for outside services, read from the {@link Integration} records in
 * the local store. A service with no record is off. Each tracker's check also stands under the
 * other names its callers use.
 */
public class FeatureFlags {
    static final String ADJUST = "adjust";
    static final String APPSFLYER = "appsflyer";
    static final String BRANCH = "branch";
    static final String EVENT_TRACKER = "tracker";
    static final String FACEBOOK = "facebook";
    static final String FIREBASE = "ga";
    static final String KLAVIYO = "klaviyo";
    static final String VISIT_TRACKER = "matomo";
    static final String LANGSHOP = "langshop";
    static final String WEGLOT = "weglot";
    static final String LANGUAGES = "languages";
    static final String MULTI_CURRENCY = "multiCurrency";

    public static boolean isIntegrationActive(String name) {
        Integration integration = AppConfig.getIntegration(name);
        return integration != null && integration.active;
    }

    /** The integration's settings; empty when it has none. */
    public static Map<String, String> getIntegrationSettings(String name) {
        Map<String, String> values = new LinkedHashMap<>();
        Integration integration = AppConfig.getIntegration(name);
        if (integration == null || integration.settings == null) {
            return values;
        }
        try {
            JSONObject settings = new JSONObject(integration.settings);
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, settings.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable settings for " + name, e);
        }
        return values;
    }

    /** One setting of the integration, or null. */
    public static String getIntegrationValue(String name, String key) {
        return getIntegrationSettings(name).get(key);
    }

    public static String getIntegrationData(String name, String key) {
        return getIntegrationValue(name, key);
    }

    public static String getIntegrationSetting(String name, String key) {
        return getIntegrationValue(name, key);
    }

    /** Whether the integration's settings name this provider. */
    public static boolean isProviderActive(String provider) {
        return provider.equals(getIntegrationValue("sizechart", "provider"));
    }

    /**
     * Whether a product meets a size chart's conditions; no conditions always match. Each condition
     * names a column of the product ("tag", "title", "type" or "vendor"), a relation ("equals",
     * "not_equals", "contains", "not_contains", "starts_with", "ends_with") and the text compared,
     * without regard to case; rule "any" needs one condition met, any other rule all of them.
     */
    public static boolean matchesConditions(model.CartItem product, model.Variant variant, String rule, java.util.List<Object> conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return true;
        }
        boolean any = "any".equalsIgnoreCase(rule);
        for (Object item : conditions) {
            java.util.Map<?, ?> condition = (java.util.Map<?, ?>) item;
            if (meetsCondition(product, String.valueOf(condition.get("column")), String.valueOf(condition.get("relation")),
                    String.valueOf(condition.get("condition"))) == any) {
                return any;
            }
        }
        return !any;
    }

    /** Whether one of the product's values in the column stands in the relation to the text (for negated relations, none does). */
    private static boolean meetsCondition(model.CartItem product, String column, String relation, String text) {
        java.util.List<String> values = new java.util.ArrayList<>();
        switch (column) {
            case "tag": values.addAll(product.getTags()); break;
            case "title": values.add(product.getTitle()); break;
            case "type": values.add(product.getProductType()); break;
            case "vendor": values.add(product.getVendor()); break;
            default: return false;
        }
        boolean negated = relation.startsWith("not_");
        String wanted = text.toLowerCase(java.util.Locale.ROOT);
        for (String value : values) {
            String shown = value == null ? "" : value.toLowerCase(java.util.Locale.ROOT);
            boolean related;
            switch (negated ? relation.substring(4) : relation) {
                case "equals": related = shown.equals(wanted); break;
                case "contains": related = shown.contains(wanted); break;
                case "starts_with": related = shown.startsWith(wanted); break;
                case "ends_with": related = shown.endsWith(wanted); break;
                default: return false;
            }
            if (related) {
                return !negated;
            }
        }
        return negated;
    }

    /** The start-up requests that failed, by name. */
    public static final java.util.Set<String> failedRequests = new java.util.LinkedHashSet<>();

    public static void storeFailedRequest(String request) {
        failedRequests.add(request);
    }

    public static boolean isEnabled(String name) {
        return isIntegrationActive(name);
    }

    /** Product reviews are on. */
    public static boolean isReviewActive() {
        return isIntegrationActive("review");
    }

    /** The storefront's product filters are offered on collections. */
    public static boolean isFilterEnabled() {
        return isIntegrationActive("filter");
    }

    /** Search results offer filters. */
    public static boolean isSearchFilterEnabled() {
        return isIntegrationActive("searchFilter");
    }

    /** The search screen with filters and sort replaces the plain search list. */
    public static boolean isNewSearchEnabled() {
        return isIntegrationActive("newSearch");
    }

    /** The search screen's filter button opens the sort of the results rather than the filters. */
    public static boolean isSearchEnabled() {
        return isIntegrationActive("search");
    }

    /** A search service answers searches, with its own paging and filters. */
    public static boolean isPrimarySearchEnabled() {
        return isIntegrationActive("primarySearch");
    }

    /** A second search service answers searches, with its own filters. */
    public static boolean isSecondarySearchEnabled() {
        return isIntegrationActive("secondarySearch");
    }

    public static boolean isZakekeActive() {
        return isIntegrationActive("zakeke");
    }

    public static boolean isAdjustEnabled() {
        return isIntegrationActive(ADJUST);
    }

    public static boolean isAdjustActive() {
        return isAdjustEnabled();
    }

    public static boolean Ye() {
        return isAdjustEnabled();
    }

    public static boolean isAppsFlyerEnabled() {
        return isIntegrationActive(APPSFLYER);
    }

    public static boolean isAppsFlyerActive() {
        return isAppsFlyerEnabled();
    }

    public static boolean isBranchEnabled() {
        return isIntegrationActive(BRANCH);
    }

    public static boolean isBranchActive() {
        return isBranchEnabled();
    }

    public static boolean isFacebookEnabled() {
        return isIntegrationActive(FACEBOOK);
    }

    public static boolean df() {
        return isFacebookEnabled();
    }

    /** The Facebook app id from the config, or null. */
    public static String Je() {
        return getIntegrationValue(FACEBOOK, "appId");
    }

    public static boolean isFirebaseEnabled() {
        return isIntegrationActive(FIREBASE);
    }

    public static boolean isFirebaseActive() {
        return isFirebaseEnabled();
    }

    public static boolean ef() {
        return isFirebaseEnabled();
    }

    public static boolean isEventTrackerEnabled() {
        return isIntegrationActive(EVENT_TRACKER);
    }

    public static boolean isEventTrackerActive() {
        return isEventTrackerEnabled();
    }

    public static boolean isPushTrackingEnabled() {
        return isEventTrackerEnabled();
    }

    public static boolean isProductTrackingActive() {
        return isEventTrackerEnabled();
    }

    public static boolean tf() {
        return isEventTrackerEnabled();
    }

    public static boolean isEventLogEnabled() {
        return isIntegrationActive(KLAVIYO);
    }

    public static boolean isKlaviyoEnabled() {
        return isEventLogEnabled();
    }

    public static boolean isTrackingEnabled() {
        return isEventLogEnabled();
    }

    public static boolean isAnalyticsEnabled() {
        return isEventLogEnabled();
    }

    public static boolean isProfileEventsActive() {
        return isEventLogEnabled();
    }

    public static boolean isVisitTrackingEnabled() {
        return isIntegrationActive(VISIT_TRACKER);
    }

    /** Translation through LangShop. */
    public static boolean hf() {
        return isIntegrationActive(LANGSHOP);
    }

    /** Translation through Weglot. */
    public static boolean sf() {
        return isIntegrationActive(WEGLOT);
    }

    /** Translation through LangShop, from the cached catalogue. */
    public static boolean isOfflineMode() {
        return hf();
    }

    /** Translation through Weglot's words endpoint. */
    public static boolean isOnlineMode() {
        return sf();
    }

    public static String getWeglotApiKey() {
        return getIntegrationValue(WEGLOT, "apiKey");
    }

    /** The app offers a choice of language. */
    public static boolean rf() {
        return isIntegrationActive(LANGUAGES);
    }

    /** The languages offered are the store's own rather than those of the translation service. */
    public static boolean pf() {
        return "store".equals(getIntegrationValue(LANGUAGES, "source"));
    }

    /** The store's language codes are regional ("en-US") and the app keeps only their language part. */
    public static boolean isLegacyLocale() {
        return "legacy".equals(getIntegrationValue(LANGUAGES, "locale"));
    }

    /** The currency prices are shown in, or null. */
    public static String We() {
        return getIntegrationValue(MULTI_CURRENCY, "currency");
    }
}
