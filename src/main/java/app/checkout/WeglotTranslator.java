/*
 * Bridges app models and a remote translation service. The build methods flatten menus,
 * collections, fast actions, showcases and products into ParsedField lists, tagging each text with
 * a group, a key and its index, position and sub-position in the source structure. The send
 * methods post those texts as JSON through one shared Volley queue. applyTranslations or
 * applyWordTranslations then copy the returned strings onto the fields by list position, and the
 * apply methods for each model write every translation back to the object its indices point to.
 * The same list must pass through all three steps without being reordered or filtered.
 */
package app.checkout;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.model.translate.WeglotRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.appcompat.view.a_2;
import androidx.constraintlayout.core.state.l_2;
import android.support.v4.media.StringBuilders;
import app.listeners.FragmentCallbacks;
import app.listeners2.ResultCallback;
import util.MapUtils;
import model.BasketProduct;
import model.CartItem;
import app.model.CategoryModel;
import model.FeatureFlags;
import app.model.MenuItem;
import model.ProductCollection;
import model.ShowcaseHost;
import model.ShowcaseSection;
import network.JsonErrorListener;
import network.JsonResponseListener;
import io.realm.Realm;
import io.realm.RealmList;
import app.translation.ParsedField;
import translation.TranslateRequest;
import translation.WeglotItem;

public class WeglotTranslator {

    /**
     * Base of the translate endpoint; getTranslateUrl appends the API key to it.
     */
    private static final String WEG_URL_START = "https://api.weglot.com/translate?api_key=";
    /**
     * Base of the project settings file; getSettingsUrl appends the key without its prefix and
     * adds a .json suffix.
     */
    public static final String WEG_DOMAIN_URL_START = "https://cdn.weglot.com/projects-settings/";

    /**
     * Used as the second half of the Basic credentials sent by sendBatchRequest.
     */
    public static final String AUTH_NAME = "YOUR_WEGLOT_SECRET";

    /**
     * Created on first use by getRequestQueue from the application context, then shared by both
     * send methods.
     */
    public static RequestQueue requestQueue;

    /**
     * Example: key wg_1234 gives the base followed by 1234.json, passed through
     * ServiceAddresses.route. Every occurrence of wg_ is removed, not only a leading one. A null
     * or empty key returns an empty string without routing.
     */
    public static String getSettingsUrl() {
        String key = FeatureFlags.getWeglotApiKey();
        if(!TextUtils.isEmpty(key)) {
            return ServiceAddresses.route(StringBuilders.of(WEG_DOMAIN_URL_START).append(key.replace("wg_",""))
                    .append(".json").toString());
        }
        return "";
    }

    /**
     * Unlike getSettingsUrl, the key is used as stored, with no empty check and no prefix removal.
     */
    public static String getTranslateUrl() {
        return a_2.b(WEG_URL_START, FeatureFlags.getWeglotApiKey());
    }

    public static RequestQueue getRequestQueue() {
        if(requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The flag is read before the Realm is closed, because a closed instance can no longer be
     * queried.
     */
    public static boolean isTranslationEnabled() {
        Realm realm = Realm.getDefaultInstance();
        boolean enabled = CacheWriter.forRealm(realm).isEnabled();
        realm.close();
        return enabled;
    }

    public static void sendBatchRequest(String url, ArrayList<ParsedField> items, ResultCallback listener) {
        TranslateRequest tr = new TranslateRequest();
        // Key and source language come from the cached settings, and the Realm is closed as soon
        // as both are read.
        Realm realm = Realm.getDefaultInstance();
        tr.setApiKey(CacheWriter.forRealm(realm).getApiKey());
        tr.setSourceLanguage(CacheWriter.forRealm(realm).getSourceLanguage());
        realm.close();
        tr.setDetectLanguage(false);
        ArrayList<TranslateRequest.Word> words = new ArrayList<>();
        // Each field's text is sent as both the word text and its source. The words keep the list
        // order, which applyTranslations relies on when it maps replies back by position.
        for(ParsedField field: items) {
            TranslateRequest.Word w = new TranslateRequest.Word();
            w.setText(field.text);
            w.setSource(field.text);
            words.add(w);
        }
        // An empty list answers the listener with false at once, on the calling thread, and sends
        // nothing.
        if(words.isEmpty()) {
            listener.onResult(false);
            return;
        }
        tr.setWords(words);

        // The Gson output is reparsed into a JSONObject for Volley. If that parse fails, no
        // request is queued and the listener is never called.
        Gson gson = new Gson();
        String raw = gson.toJson(tr);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(raw);
        } catch (Exception ignored) { }
        if(jsonObject != null) {
            // Success goes to FragmentCallbacks and failure to JsonErrorListener, each wrapping
            // the same listener; the error listener also receives the body and the URL.
            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ServiceAddresses.route(url),
                    jsonObject,
                    new FragmentCallbacks(listener),
                    new JsonErrorListener(jsonObject, url, listener)) {
                @Override
                public Map<String, String> getHeaders() {
                    // The headers are rebuilt every time Volley asks for them, so the user id is
                    // read from Realm again for each attempt.
                    Map<String, String> params = MapUtils.mapOf(
                            "Content-type", "application/json",
                            "accept", "application/json"
                    );
                    // Basic auth credentials: "<user id>:<secret>"
                    Realm realm = Realm.getDefaultInstance();
                    // NO_WRAP keeps the Base64 text on one line, since a line break would end the
                    // header value. Example: user id 7 encodes the text "7:" followed by the
                    // secret.
                    String encodedAuth = Base64.encodeToString(
                            (CacheWriter.authSettings(realm).getUserId() + ":" + AUTH_NAME).getBytes(),
                            Base64.NO_WRAP);
                    realm.close();
                    byte[] auth = null;
                    try {
                        auth = AUTH_NAME.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (auth != null) {
                        params.put("Authorization", "Basic " + encodedAuth);
                    }
                    return params;
                }
            };
            // Volley's default backoff multiplier is 1, so the timeout doubles on each retry: 30,
            // 60, 120 and then 240 seconds, for up to four attempts.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queuing returns at once; the listener is called later through the response or error
            // listener.
            getRequestQueue().add(jsonObjectRequest);
        }

    }

    /**
     * Each menu item adds its name when it is not empty, then one field per child in child order;
     * child names are sent even when empty. Example: item A with children x and y gives (keyName,
     * 0), (children, 0, position 0) and (children, 0, position 1).
     */
    public static ArrayList<ParsedField> buildMenuItems(List<MenuItem> items) {
        ArrayList<ParsedField> fields = new ArrayList<>();
        for(int i=0; i<items.size(); i++) {
            MenuItem item = items.get(i);
            ArrayList<ParsedField> itemFields = new ArrayList<>();
            if(!TextUtils.isEmpty(item.getName())) {
                ParsedField field = new ParsedField();
                field.index = i;
                field.key = "keyName";
                field.group = "menu";
                field.text = item.getName();
                itemFields.add(field);
            }
            if(item.getChildren() != null && item.getChildren().size() > 0) {
                for(int j=0; j<item.getChildren().size(); j++) {
                    ParsedField field = new ParsedField();
                    field.index = i;
                    field.key = "children";
                    field.group = "menu";
                    field.text = item.getChildren().get(j).getName();
                    field.position = j;
                    itemFields.add(field);
                }
            }
            fields.addAll(itemFields);
        }
        return fields;
    }

    /**
     * The first fast action uses index 0 and the second uses index 1. applyFastActionTranslations
     * depends on this mapping. A null collection or blank names give an empty list.
     */
    public static ArrayList<ParsedField> buildFastActionItems(ProductCollection collection) {
        ArrayList<ParsedField> fields = new ArrayList<>();
        // The two actions are checked separately, so a collection whose only named action is the
        // second yields a single field with index 1.
        if(collection != null && collection.getFastAction() != null
                && !TextUtils.isEmpty(collection.getFastAction().getName())) {
            ParsedField field = new ParsedField();
            field.index = 0;
            field.key = "keyName";
            field.group = "fastAction";
            field.text = collection.getFastAction().getName();
            fields.add(field);
        }
        if(collection != null && collection.getSecondFastAction() != null
                && !TextUtils.isEmpty(collection.getSecondFastAction().getName())) {
            ParsedField field = new ParsedField();
            field.index = 1;
            field.key = "keyName";
            field.group = "fastAction";
            field.text = collection.getSecondFastAction().getName();
            fields.add(field);
        }
        return fields;
    }

    /**
     * index is the position in collections even when blank names are skipped. For example, names ["A",
     * "", "C"] give indices 0 and 2.
     */
    public static ArrayList<ParsedField> buildCollectionItems(List<CategoryModel> collections) {
        ArrayList<ParsedField> fields = new ArrayList<>();
        for(int i=0; i<collections.size(); i++) {
            CategoryModel item = collections.get(i);
            ArrayList<ParsedField> itemFields = new ArrayList<>();
            if(!TextUtils.isEmpty(item.getName())) {
                ParsedField field = new ParsedField();
                field.index = i;
                field.key = "keyName";
                field.group = "collection";
                field.text = item.getName();
                itemFields.add(field);
            }
            fields.addAll(itemFields);
        }
        return fields;
    }

    /**
     * Fields are ordered section by section: the section name, then for each host its name as
     * keyDesc followed by its non-empty children. Example: section 0 named S with host H whose
     * children are "" and C gives (keyName 0), (keyDesc 0, position 0) and (children 0, position
     * 0, subPosition 1).
     */
    public static ArrayList<ParsedField> buildShowcaseItems(List<ShowcaseSection> items) {
        ArrayList<ParsedField> fields = new ArrayList<>();

        for(int i=0; i<items.size(); i++) {
            ShowcaseSection item = items.get(i);
            ArrayList<ParsedField> sectionFields = new ArrayList<>();
            if(!TextUtils.isEmpty(item.getName())) {
                ParsedField field = new ParsedField();
                field.index = i;
                field.key = "keyName";
                field.group = "showcase";
                field.text = item.getName();
                sectionFields.add(field);
            }
            fields.addAll(sectionFields);

            if(items.get(i) == null) {
                continue;
            }

            // A section without a host list adds only its name.
            if(items.get(i).getHosts() == null) {
                continue;
            }

            RealmList<ShowcaseHost> realmList = items.get(i).getHosts();
            ArrayList<ParsedField> allHostFields = new ArrayList<>();
            for(int j=0; j<realmList.size(); j++) {
                ShowcaseHost host = realmList.get(j);
                ArrayList<ParsedField> hostFields = new ArrayList<>();
                if(!TextUtils.isEmpty(host.getName())) {
                    ParsedField field = new ParsedField();
                    field.index = i;
                    field.position = j;
                    field.key = "keyDesc";
                    field.group = "showcase";
                    field.text = host.getName();
                    hostFields.add(field);
                }
                if(host.getChildren() != null && host.getChildren().size() > 0) {
                    for(int k=0; k<host.getChildren().size(); k++) {
                        ParsedField field = new ParsedField();
                        // Empty child names are skipped, but subPosition keeps the child's real
                        // index so the write-back reaches the right child.
                        if(TextUtils.isEmpty(host.getChildren().get(k).getName())) {
                            continue;
                        }
                        field.index = i;
                        field.key = "children";
                        field.group = "showcase";
                        field.position = j;
                        field.subPosition = k;
                        field.text = host.getChildren().get(k).getName();
                        hostFields.add(field);
                    }
                }
                allHostFields.addAll(hostFields);
            }
            fields.addAll(allHostFields);
        }
        return fields;
    }

    /**
     * index is the caller's position for this product and is copied to every field. The order is
     * name, every variant type value (even empty), description, and then the variant values of
     * each basket product, with position as the basket index and subPosition as the variant index.
     */
    public static ArrayList<ParsedField> buildProductItems(CartItem product, int index) {
        ArrayList<ParsedField> fields = new ArrayList<>();
        if(!TextUtils.isEmpty(product.getName())) {
            ParsedField field = new ParsedField();
            field.index = index;
            field.key = "keyName";
            field.group = "product";
            field.text = product.getName();
            fields.add(field);
        }

        if(product.getVariantTypes() != null && product.getVariantTypes().size() > 0) {
            for(int i=0; i<product.getVariantTypes().size(); i++) {
                ParsedField field = new ParsedField();
                field.index = index;
                field.key = "keyVariantType";
                field.position = i;
                field.group = "product";
                field.text = product.getVariantTypes().get(i).getValue();
                fields.add(field);
            }
        }

        if(!TextUtils.isEmpty(product.getDescription())) {
            ParsedField field = new ParsedField();
            field.index = index;
            field.key = "keyDesc";
            field.group = "product";
            field.text = product.getDescription();
            fields.add(field);
        }
        if(product.getBasketProducts() != null && product.getBasketProducts().size() > 0) {
            for(int i=0; i<product.getBasketProducts().size(); ++i) {
                BasketProduct item = product.getBasketProducts().get(i);
                ArrayList<ParsedField> variantFields = new ArrayList<>();
                if(item.getVariants() != null && item.getVariants().size() > 0) {
                    for(int j=0; j<item.getVariants().size(); j++) {
                        ParsedField field = new ParsedField();
                        field.index = index;
                        field.key = "keyVariantInfo";
                        field.position = i;
                        field.subPosition = j;
                        field.group = "product";
                        field.text = item.getVariants().get(j).getValue();
                        variantFields.add(field);
                    }
                }
                fields.addAll(variantFields);
            }
        }
        return fields;
    }

    /**
     * Maps data.translations[i].value onto items[i], so the response must list translations in the
     * request's word order. Without data, or on any parse or index error, each field still lacking
     * a translation falls back to its source text. Fields past the end of a shorter array are left
     * as they were.
     */
    public static ArrayList<ParsedField> applyTranslations(JSONObject json, ArrayList<ParsedField> items) {
        try {
            if(json.has("data")) {
                // getJSONObject and getJSONArray throw when data has no translations array, which
                // sends control to the fallback.
                JSONArray array = json.getJSONObject("data").getJSONArray("translations");
                for(int i=0; i<array.length(); i++) {
                    JSONObject jObj = (JSONObject) array.get(i);

                    items.get(i).translation = jObj.getString("value");
                }
            } else {
                for(ParsedField field: items) {
                    if(TextUtils.isEmpty(field.translation)) {
                        field.translation = field.text;
                    }
                }
            }
        } catch (Exception ignored) {
            for(ParsedField field: items) {
                if(TextUtils.isEmpty(field.translation)) {
                    field.translation = field.text;
                }
            }
        }

        return items;
    }

    /**
     * Writes into the given list in place and returns it. Each field's index must still be valid
     * in collections, so the list must not be reordered after building.
     */
    public static List<CategoryModel> applyCollectionTranslations(List<CategoryModel> collections, ArrayList<ParsedField> items) {
        for(ParsedField field: items) {
            // Fields from other groups are skipped, so one mixed list can be applied to several
            // targets.
            if(field.group.equals("collection")){
                if(field.key.equals("keyName")) {
                    collections.get(field.index).setName(field.translation);
                }
            }
        }
        return collections;
    }

    /**
     * Index 0 writes the first action and any other index writes the second. The targeted action
     * must still exist, because its getter result is used without a null check.
     */
    public static ProductCollection applyFastActionTranslations(ProductCollection collection, ArrayList<ParsedField> items) {

        for(ParsedField field: items) {
            if(field.group.equals("fastAction")){
                if(field.key.equals("keyName")) {
                    if(field.index == 0) {
                        collection.getFastAction().setName(field.translation);
                    } else {
                        collection.getSecondFastAction().setName(field.translation);
                    }
                }
            }
        }
        return collection;
    }

    /**
     * keyName renames the item at index, children renames its child at position, and
     * categoryRelation sets the value of the relation at position. Other keys and groups are
     * ignored.
     */
    public static List<MenuItem> applyMenuTranslations(List<MenuItem> menuItems, ArrayList<ParsedField> items) {
        for(ParsedField field: items) {
            if(field.group.equals("menu")){
                if(field.key.equals("keyName")) {
                    menuItems.get(field.index).setName(field.translation);
                } else if (field.key.equals("categoryRelation")) {
                    menuItems.get(field.index).getRelations().get(field.position)
                            .setValue(field.translation);
                } else if (field.key.equals("children")) {
                    menuItems.get(field.index).getChildren().get(field.position).setName(field.translation);
                }
            }
        }
        return menuItems;
    }

    /**
     * Realm-managed objects must be changed inside a transaction. One is opened only if none is
     * open, and a commit follows every single field. A transaction the caller already opened on
     * that Realm is therefore committed here too. Unmanaged sections, hosts and children are set
     * directly.
     */
    public static List<ShowcaseSection> applyShowcaseTranslations(List<ShowcaseSection> sections, ArrayList<ParsedField> items) {
        for(ParsedField field: items) {
            if(field.group.equals("showcase")) {
                if(field.key.equals("keyName")) {
                    if(sections.get(field.index).getRealm() != null) {
                        if(!sections.get(field.index).getRealm().isInTransaction()) {
                            sections.get(field.index).getRealm().beginTransaction();
                        }
                        sections.get(field.index).setName(field.translation);
                        // Because each field is committed on its own, a failure midway leaves the
                        // earlier fields already saved.
                        sections.get(field.index).getRealm().commitTransaction();
                    } else {
                        sections.get(field.index).setName(field.translation);
                    }
                } else if (field.key.equals("keyDesc")) {
                    // Hosts follow the same rule as sections, but the Realm tested is the one of
                    // the host at position.
                    if(sections.get(field.index).getHosts().get(field.position).getRealm() != null) {
                        if(!sections.get(field.index).getHosts().get(field.position).getRealm().isInTransaction()) {
                            sections.get(field.index).getHosts().get(field.position).getRealm().beginTransaction();
                        }
                        sections.get(field.index).getHosts().get(field.position).setName(field.translation);
                        sections.get(field.index).getHosts().get(field.position).getRealm().commitTransaction();
                    } else {
                        sections.get(field.index).getHosts().get(field.position).setName(field.translation);
                    }
                } else if (field.key.equals("children")) {
                    // Children use the opposite test: unmanaged children are renamed directly and
                    // the loop moves on, while managed ones go through the same begin-if-needed
                    // then commit steps.
                    if(sections.get(field.index).getHosts().get(field.position)
                            .getChildren().get(field.subPosition).getRealm() == null) {
                        sections.get(field.index).getHosts().get(field.position).getChildren()
                                .get(field.subPosition).setName(field.translation);
                        continue;
                    }
                    if(!sections.get(field.index).getHosts().get(field.position)
                            .getChildren().get(field.subPosition).getRealm().isInTransaction()) {
                        sections.get(field.index).getHosts().get(field.position)
                                .getChildren().get(field.subPosition).getRealm().beginTransaction();
                    }
                    sections.get(field.index).getHosts().get(field.position).getChildren()
                            .get(field.subPosition).setName(field.translation);
                    sections.get(field.index).getHosts().get(field.position).getChildren()
                            .get(field.subPosition).getRealm().commitTransaction();
                }
            }
        }
        return sections;
    }

    /**
     * Works like applyTranslations for the word endpoint: to_words is a plain string array whose
     * i-th entry goes to items[i]. A non-string entry throws on the cast and triggers the same
     * fallback to source text.
     */
    public static ArrayList<ParsedField> applyWordTranslations(JSONObject json, ArrayList<ParsedField> items) {
        try{
            if(json.has("to_words")) {
                JSONArray array = json.getJSONArray("to_words");
                for(int i=0; i<array.length(); i++) {
                    items.get(i).translation = (String) array.get(i);
                }
            } else {
                for(ParsedField field: items) {
                    if(TextUtils.isEmpty(field.translation)) {
                        field.translation = field.text;
                    }
                }
            }
        } catch (Exception ignored) {
            for(ParsedField field: items) {
                if(TextUtils.isEmpty(field.translation)) {
                    field.translation = field.text;
                }
            }
        }
        return items;
    }


    /**
     * Differs from sendBatchRequest in that the body also carries the app package name, each word
     * is a WeglotItem with type 1, no Authorization header is sent, and replies go to
     * JsonResponseListener and WeglotErrorListener. Empty input and a failed JSON conversion
     * behave the same way.
     */
    public static void sendWordsRequest(String url, ArrayList<ParsedField> items, ResultCallback listener) {
        com.belrito.base.model.translate.WeglotRequest tr = new com.belrito.base.model.translate.WeglotRequest();
        Realm realm = Realm.getDefaultInstance();
        tr.setApiKey(CacheWriter.forRealm(realm).getApiKey());
        tr.setSourceLanguage(CacheWriter.forRealm(realm).getSourceLanguage());
        realm.close();
        tr.setPackageName(BelritoApplication.instance.getPackageName());
        ArrayList<WeglotItem> words = new ArrayList<>();
        for(ParsedField field: items) {
            WeglotItem w = new WeglotItem();
            w.type = 1;
            w.text = field.text;
            words.add(w);
        }
        if(words.isEmpty()) {
            listener.onResult(false);
            return;
        }
        tr.setWords(words);

        Gson gson = new Gson();
        String raw = gson.toJson(tr);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(raw);
        } catch (Exception ignored) { }
        if(jsonObject != null) {
            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ServiceAddresses.route(url),
                    jsonObject,
                    new JsonResponseListener(listener),
                    new WeglotErrorListener(jsonObject, url, listener)) {
                @Override
                public Map<String, String> getHeaders() {
                    return l_2.c(
                            "Content-type", "application/json"
                    );
                }
            };
            // Uses the same 30-second doubling timeout and three retries as the batch request.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            getRequestQueue().add(jsonObjectRequest);
        }

    }

}
