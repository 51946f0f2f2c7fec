/*
 * Turns a product search's JSON answer into app objects with stateless static methods, each
 * reading its own key of the response: edges become Product models, pageInfo gives the next-page
 * flag, and filters are flattened into one FilterValue per value.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.filter.FilterValue;
import app.model.CartItem;

/**
 * Reads the answer to a product search, as the search query's selection shapes it: the page info,
 * the filters with their values and the edges with each product.
 */
public final class SearchResponseParser {
    /** Whether more pages follow, and the page these results are. */
    public static final class PageInfo {
        public boolean hasNextPage;
        /**
         * Set from the caller's argument, never read from the answer.
         */
        public int page;
    }

    /** The products of the answer, or null when it holds none. */
    public static ArrayList<CartItem> parseProducts(JSONObject response) {
        // A missing or empty edges array gives null rather than an empty list, so callers must
        // check for null.
        JSONArray edges = response.optJSONArray("edges");
        if (edges == null || edges.length() == 0) {
            return null;
        }
        ArrayList<CartItem> products = new ArrayList<>();
        for (int index = 0; index < edges.length(); index++) {
            // Each edge must hold a node object; otherwise a null comes back and the next call on
            // it throws.
            JSONObject node = edges.optJSONObject(index).optJSONObject("node");
            model.Product product = new model.Product();
            product.id = node.optString("id");
            product.productId = product.id;
            product.title = node.optString("title");
            product.htmlDescription = node.optString("descriptionHtml", null);
            product.webUrl = node.optString("onlineStoreUrl", null);
            product.shareUrl = product.webUrl;
            product.availableForSale = node.optBoolean("availableForSale");
            JSONArray tags = node.optJSONArray("tags");
            for (int tag = 0; tags != null && tag < tags.length(); tag++) {
                product.tags.add(tags.optString(tag));
            }
            // Only the lowest variant price is kept, e.g. minVariantPrice {amount:"19.90",
            // currencyCode:"EUR"} gives price 19.9 and currency EUR; without the range both stay
            // as the new Product holds them.
            JSONObject price = minimumPrice(node, "priceRange");
            if (price != null) {
                product.price = price.optDouble("amount");
                product.currencyCode = price.optString("currencyCode");
            }
            JSONObject compareAt = minimumPrice(node, "compareAtPriceRange");
            if (compareAt != null) {
                product.compareAtPrice = compareAt.optDouble("amount");
            }
            products.add(product);
        }
        return products;
    }

    private static JSONObject minimumPrice(JSONObject node, String range) {
        JSONObject prices = node.optJSONObject(range);
        return prices == null ? null : prices.optJSONObject("minVariantPrice");
    }

    public static PageInfo parsePageInfo(JSONObject response, int page) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        pageInfo.hasNextPage = parseHasNextPage(response);
        return pageInfo;
    }

    public static boolean parseHasNextPage(JSONObject response) {
        JSONObject pageInfo = response.optJSONObject("pageInfo");
        return pageInfo != null && pageInfo.optBoolean("hasNextPage");
    }

    /**
     * Every value of every filter, each under its filter's id, with its label and the value its
     * input filters by ("min:max" for a price).
     */
    public static ArrayList<FilterValue> parseFilters(JSONObject response) throws org.json.JSONException {
        ArrayList<FilterValue> values = new ArrayList<>();
        JSONArray filters = response.optJSONArray("filters");
        // One entry per value, not per filter: a filter with three values adds three entries with
        // the same filter id, and a missing filters or values array adds nothing.
        for (int index = 0; filters != null && index < filters.length(); index++) {
            JSONObject filter = filters.optJSONObject(index);
            JSONArray filterValues = filter.optJSONArray("values");
            for (int value = 0; filterValues != null && value < filterValues.length(); value++) {
                FilterValue filterValue = new FilterValue();
                filterValue.k = filter.optString("id");
                filterValue.i = filterValues.optJSONObject(value).optString("label");
                // The input is JSON text inside the answer and is parsed again; a value without it
                // gets "{}" and so leaves the filter value unset, while malformed text throws
                // JSONException out of the method.
                JSONObject input = new JSONObject(filterValues.optJSONObject(value).optString("input", "{}"));
                JSONObject price = input.optJSONObject("price");
                if (price != null) {
                    // For example {"price":{"min":10,"max":50}} gives "10:50"; a missing bound
                    // appears as "null".
                    filterValue.h = price.opt("min") + ":" + price.opt("max");
                } else if (input.keys().hasNext()) {
                    // Any other input gives the value of the first key its iterator returns, e.g.
                    // {"available":true} gives "true".
                    filterValue.h = String.valueOf(input.opt(input.keys().next()));
                }
                values.add(filterValue);
            }
        }
        return values;
    }
}
