// Stands in for the store's storefront GraphQL API, which can't be had here: graphql-java executes the
// app's query text against storefront.graphqls over an in-memory copy of storefront-data.json. The
// mutations change that copy and answer user errors for bad input as the storefront does.
package storefront;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLException;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import graphql.schema.idl.WiringFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StorefrontServer {
    private final GraphQLSchema schema;
    private final GraphQL graphQL;
    /** The in-memory copy of the data file; mutations change it. */
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
    /** Access token to customer id. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private int sequence = 1;

    public StorefrontServer() {
        data = new Gson().fromJson(read("storefront-data.json"), new TypeToken<Map<String, Object>>() {}.getType());
        link();
        // Node and search results take their GraphQL type from the third segment of the id. A
        // Media item is a Video only when its mediaContentType is VIDEO, and anything else
        // resolves as MediaImage. The Storefront API also resolves ExternalVideo and Model3d
        // media.
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(text("DateTime")).scalar(text("Decimal")).scalar(text("HTML")).scalar(text("URL"))
                .type(TypeRuntimeWiring.newTypeWiring("Node").typeResolver(env -> env.getSchema().getObjectType(typeOf(env.getObject()))))
                .type(TypeRuntimeWiring.newTypeWiring("Media").typeResolver(env ->
                        env.getSchema().getObjectType("VIDEO".equals(((Map) env.getObject()).get("mediaContentType")) ? "Video" : "MediaImage")))
                .type(TypeRuntimeWiring.newTypeWiring("SearchResultItem").typeResolver(env -> env.getSchema().getObjectType(typeOf(env.getObject()))))
                .type(TypeRuntimeWiring.newTypeWiring("QueryRoot")
                        .dataFetcher("node", env -> byId.get((String) env.getArgument("id")))
                        .dataFetcher("nodes", env -> {
                            List<Object> nodes = new ArrayList<>();
                            for (Object id : (List) env.getArgument("ids")) nodes.add(byId.get((String) id));
                            return nodes;
                        })
                        .dataFetcher("productRecommendations", env -> recommendations(env.getArgument("productId")))
                        .dataFetcher("product", env -> find("products", env))
                        .dataFetcher("collection", env -> find("collections", env))
                        .dataFetcher("blog", env -> find("blogs", env))
                        .dataFetcher("page", env -> find("pages", env))
                        .dataFetcher("customer", env -> customer(env.getArgument("customerAccessToken")))
                        .dataFetcher("search", this::search)
                        .dataFetcher("predictiveSearch", this::predictiveSearch))
                .type(mutations())
                .wiringFactory(new WiringFactory() {
                    @Override
                    public DataFetcher getDefaultDataFetcher(FieldWiringEnvironment environment) {
                        return StorefrontServer.this::field;
                    }
                })
                .build();
        schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(read("storefront.graphqls")), wiring);
        graphQL = GraphQL.newGraphQL(schema).build();
    }

    public GraphQLSchema schema() {
        return schema;
    }

    /** Runs one request's text; the storefront answers one request at a time. */
    public synchronized ExecutionResult execute(String query) {
        return graphQL.execute(ExecutionInput.newExecutionInput().query(query).root(data).build());
    }

    private static Reader read(String name) {
        return new InputStreamReader(Objects.requireNonNull(StorefrontServer.class.getResourceAsStream("/storefront/" + name), name),
                StandardCharsets.UTF_8);
    }

    private static GraphQLScalarType text(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value) {
                return value.toString();
            }

            @Override
            public Object parseValue(Object input) {
                return input.toString();
            }

            @Override
            public Object parseLiteral(Object input) {
                return ((StringValue) input).getValue();
            }
        }).build();
    }

    /** The type named in a storefront id, gid://shopify/Type/n. */
    private static String typeOf(Object node) {
        String id = (String) ((Map) node).get("id");
        return id.split("/")[3];
    }

    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    private Object find(String key, DataFetchingEnvironment env) {
        for (Map<String, Object> item : list(key)) {
            if (item.get("id").equals(env.getArgument("id")) || item.get("handle").equals(env.getArgument("handle"))) return item;
        }
        return null;
    }

    /** The other products of the product's collections, those sharing the most collections with it first; null for an unknown product. */
    private List<Object> recommendations(String productId) {
        Map<String, Object> product = byId.get(productId);
        if (product == null) return null;
        Map<String, Integer> shared = new LinkedHashMap<>();
        for (Map<String, Object> collection : (List<Map<String, Object>>) product.get("collections")) {
            for (Map<String, Object> other : (List<Map<String, Object>>) collection.get("products")) {
                if (other != product) shared.merge((String) other.get("id"), 1, Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(shared.keySet());
        ids.sort((a, b) -> shared.get(b) - shared.get(a));
        List<Object> products = new ArrayList<>();
        for (String id : ids) products.add(byId.get(id));
        return products;
    }

    // ---- The data graph: derived fields are computed once here, checkouts after each change ----

    private void link() {
        Map<String, Object> images = new LinkedHashMap<>();
        for (Map<String, Object> product : list("products")) {
            index(product);
            List<Map<String, Object>> variants = (List) product.get("variants");
            for (Map<String, Object> image : (List<Map<String, Object>>) product.get("images")) images.put((String) image.get("id"), image);
            product.put("featuredImage", ((List) product.get("images")).isEmpty() ? null : ((List) product.get("images")).get(0));
            boolean available = false;
            for (Map<String, Object> variant : variants) {
                index(variant);
                variant.put("price", money(variant.get("price")));
                variant.put("compareAtPrice", variant.get("compareAtPrice") == null ? null : money(variant.get("compareAtPrice")));
                variant.put("availableForSale", number(variant.get("quantityAvailable")) > 0);
                variant.put("image", images.get(variant.get("imageId")));
                variant.put("product", product);
                available |= (Boolean) variant.get("availableForSale");
            }
            for (Map<String, Object> media : (List<Map<String, Object>>) product.get("media")) {
                media.put("previewImage", images.get(media.get("imageId")));
            }
            product.put("availableForSale", available);
            product.put("priceRange", range(variants, "price"));
            product.put("compareAtPriceRange", range(variants, "compareAtPrice"));
            product.put("collections", new ArrayList<>());
        }
        for (Map<String, Object> collection : list("collections")) {
            index(collection);
            List<Object> products = new ArrayList<>();
            for (Object id : (List) collection.get("productIds")) {
                products.add(byId.get(id));
                ((List) byId.get(id).get("collections")).add(collection);
            }
            collection.put("products", products);
        }
        for (Map<String, Object> blog : list("blogs")) {
            index(blog);
            blog.put("articles", new ArrayList<>());
        }
        for (Map<String, Object> article : list("articles")) {
            index(article);
            article.put("blog", byId.get(article.get("blogId")));
            ((List) byId.get(article.get("blogId")).get("articles")).add(article);
        }
        for (Map<String, Object> page : list("pages")) index(page);
        for (Map<String, Object> customer : list("customers")) addresses(customer);
        for (Map<String, Object> checkout : list("checkouts")) {
            index(checkout);
            checkout.put("giftCards", new ArrayList<>());
            checkout.put("customAttributes", new ArrayList<>());
            total(checkout);
        }
        Map<String, Object> countries = new LinkedHashMap<>();
        for (Map<String, Object> country : list("countries")) countries.put((String) country.get("isoCode"), country);
        Map<String, Object> localization = (Map) data.get("localization");
        List<Object> available = new ArrayList<>();
        for (Object code : (List) localization.get("availableCountries")) available.add(countries.get(code));
        localization.put("availableCountries", available);
        localization.put("country", countries.get(localization.get("country")));
    }

    private void index(Map<String, Object> node) {
        byId.put((String) node.get("id"), node);
    }

    private void addresses(Map<String, Object> customer) {
        index(customer);
        for (Map<String, Object> address : (List<Map<String, Object>>) customer.get("addresses")) {
            index(address);
            address.put("name", join(" ", address.get("firstName"), address.get("lastName")));
            address.put("formattedArea", join(", ", address.get("city"), address.get("province"), address.get("country")));
        }
        customer.put("defaultAddress", byId.get(customer.get("defaultAddressId")));
    }

    /** The given parts that are set, joined by the separator. */
    private static String join(String separator, Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            if (part == null) continue;
            if (text.length() > 0) text.append(separator);
            text.append(part);
        }
        return text.toString();
    }

    private Map<String, Object> money(Object amount) {
        Map<String, Object> money = new LinkedHashMap<>();
        money.put("amount", new BigDecimal(amount.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        money.put("currencyCode", data.get("currency"));
        return money;
    }

    private static BigDecimal amount(Object money) {
        return new BigDecimal((String) ((Map) money).get("amount"));
    }

    private static int number(Object value) {
        return ((Number) value).intValue();
    }

    private Map<String, Object> range(List<Map<String, Object>> variants, String field) {
        BigDecimal min = null, max = null;
        for (Map<String, Object> variant : variants) {
            if (variant.get(field) == null) continue;
            BigDecimal price = amount(variant.get(field));
            if (min == null || price.compareTo(min) < 0) min = price;
            if (max == null || price.compareTo(max) > 0) max = price;
        }
        Map<String, Object> range = new LinkedHashMap<>();
        range.put("minVariantPrice", money(min == null ? BigDecimal.ZERO : min));
        range.put("maxVariantPrice", money(max == null ? BigDecimal.ZERO : max));
        return range;
    }

    /** Line items, gift cards and the discount code decide a checkout's totals. */
    private void total(Map<String, Object> checkout) {
        List<Object> lineItems = new ArrayList<>();
        BigDecimal subtotal = BigDecimal.ZERO;
        boolean shipping = false;
        for (Map<String, Object> line : (List<Map<String, Object>>) checkout.get("lines")) {
            Map<String, Object> variant = byId.get(line.get("variantId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", ((String) variant.get("id")).replace("ProductVariant", "CheckoutLineItem") + "?checkout=" + ((String) checkout.get("id")).substring(23));
            item.put("title", ((Map) variant.get("product")).get("title"));
            item.put("quantity", number(line.get("quantity")));
            item.put("variant", variant);
            lineItems.add(item);
            subtotal = subtotal.add(amount(variant.get("price")).multiply(BigDecimal.valueOf(number(line.get("quantity")))));
            shipping |= (Boolean) variant.get("requiresShipping");
        }
        BigDecimal discount = BigDecimal.ZERO;
        Map<String, Object> code = (Map) checkout.get("discountCode");
        if (code != null) {
            discount = code.containsKey("percentage")
                    ? subtotal.multiply(BigDecimal.valueOf(((Number) code.get("percentage")).doubleValue())).divide(BigDecimal.valueOf(100))
                    : new BigDecimal((String) code.get("amount")).min(subtotal);
        }
        BigDecimal afterDiscount = subtotal.subtract(discount);
        // Tax is one flat rate from the data times the discounted subtotal, whatever the shipping
        // address: a rate of 0.1 on 80.00 gives 8.00. The Storefront API works tax out from the
        // destination.
        BigDecimal tax = afterDiscount.multiply(new BigDecimal((String) data.get("taxRate")));
        // Rates are offered once a checkout that ships has an address; the chosen one, while still
        // offered, is its shipping line and adds its price to the total.
        Map<String, Object> address = (Map) checkout.get("shippingAddress");
        Map<String, Object> rates = null;
        Map<String, Object> shippingLine = null;
        if (shipping && address != null) {
            List<Object> offered = new ArrayList<>();
            for (Map<String, Object> rate : (List<Map<String, Object>>) data.get("shippingRates")) {
                List<?> excluded = (List<?>) rate.get("excludedCountries");
                if (excluded != null && excluded.contains(address.get("country"))) continue;
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("handle", rate.get("handle"));
                offer.put("title", rate.get("title"));
                offer.put("price", money(rate.get("price")));
                offered.add(offer);
                if (rate.get("handle").equals(checkout.get("shippingRateHandle"))) shippingLine = offer;
            }
            rates = new LinkedHashMap<>();
            // Rates are marked ready as soon as they are listed, so the app never has to wait for
            // them. The Storefront API can answer ready false while rates are still being worked
            // out, and clients poll until it turns true.
            rates.put("ready", true);
            rates.put("shippingRates", offered);
        }
        checkout.put("availableShippingRates", rates);
        checkout.put("shippingLine", shippingLine);
        BigDecimal total = afterDiscount.add(tax).add(shippingLine == null ? BigDecimal.ZERO : amount(shippingLine.get("price")));
        BigDecimal due = total;
        List<Object> applied = new ArrayList<>();
        for (Map<String, Object> card : (List<Map<String, Object>>) checkout.get("giftCards")) {
            BigDecimal used = new BigDecimal((String) card.get("balance")).min(due);
            due = due.subtract(used);
            Map<String, Object> appliedCard = new LinkedHashMap<>();
            appliedCard.put("id", card.get("id"));
            String cardCode = (String) card.get("code");
            appliedCard.put("lastCharacters", cardCode.substring(cardCode.length() - 4));
            appliedCard.put("amountUsed", money(used));
            appliedCard.put("balance", money(new BigDecimal((String) card.get("balance")).subtract(used)));
            applied.add(appliedCard);
        }
        checkout.put("lineItems", lineItems);
        checkout.put("requiresShipping", shipping);
        checkout.put("currencyCode", data.get("currency"));
        checkout.put("webUrl", "https://belrito.example/checkouts/" + ((String) checkout.get("id")).substring(23));
        // A checkout is always ready here, while the Storefront API can report ready false until
        // it has computed taxes and totals.
        checkout.put("ready", true);
        checkout.put("subtotalPrice", money(afterDiscount));
        checkout.put("totalTax", money(tax));
        checkout.put("totalPrice", money(total));
        checkout.put("paymentDue", money(due));
        checkout.put("appliedGiftCards", applied);
        // A completed checkout's order has the checkout's totals and no shipping cost.
        Map<String, Object> order = (Map) checkout.get("orderPlaced");
        if (order != null) {
            order.put("totalPrice", money(total));
            order.put("totalTax", money(tax));
            order.put("totalShippingPrice", money(BigDecimal.ZERO));
            checkout.put("order", order);
        }
    }

    // ---- Fields read from the data graph ----

    /** Every field that has no fetcher of its own: connections page, a few fields take arguments. */
    private Object field(DataFetchingEnvironment env) {
        Object source = env.getSource();
        if (!(source instanceof Map)) return null;
        String name = env.getField().getName();
        Object value = ((Map) source).get(name);
        String type = ((GraphQLNamedType) GraphQLTypeUtil.unwrapAll(env.getFieldType())).getName();
        if (type.endsWith("Connection")) return connection((List) value, env);
        if (name.equals("url") && env.getArgument("transform") != null) {
            Map transform = env.getArgument("transform");
            return value + "?width=" + transform.get("maxWidth") + "&height=" + transform.get("maxHeight");
        }
        if (name.equals("metafields")) {
            List<Object> metafields = new ArrayList<>();
            for (Map identifier : (List<Map>) env.getArgument("identifiers")) {
                Object found = null;
                for (Map metafield : (List<Map>) value) {
                    if (metafield.get("namespace").equals(identifier.get("namespace")) && metafield.get("key").equals(identifier.get("key"))) found = metafield;
                }
                metafields.add(found);
            }
            return metafields;
        }
        if (name.equals("articleByHandle")) {
            for (Map article : (List<Map>) ((Map) source).get("articles")) {
                if (article.get("handle").equals(env.getArgument("handle"))) return article;
            }
            return null;
        }
        return value;
    }

    /** A page of items after the cursor, sorted by the sort key, with the filters the items allow. */
    private Map<String, Object> connection(List<Map<String, Object>> all, DataFetchingEnvironment env) {
        List<Map<String, Object>> items = new ArrayList<>(all == null ? new ArrayList<>() : all);
        if (env.getArgument("filters") != null) items.removeIf(item -> !matches(item, env.getArgument("filters")));
        Comparator<Map<String, Object>> order = sortOrder(env.getArgument("sortKey"));
        if (order != null) items.sort(order);
        if (Boolean.TRUE.equals(env.getArgument("reverse"))) java.util.Collections.reverse(items);
        // Only after and first are read for paging, so last and before are ignored. The Storefront
        // API pages backward with them.
        int start = 0;
        if (env.getArgument("after") != null) {
            try {
                start = Integer.parseInt(new String(Base64.getDecoder().decode((String) env.getArgument("after")), StandardCharsets.UTF_8)) + 1;
            } catch (IllegalArgumentException e) {
                throw new GraphQLException("Invalid cursor: " + env.getArgument("after"));
            }
        }
        Integer first = env.getArgument("first");
        if (first != null && first > 250) throw new GraphQLException("The first argument may not exceed 250");
        // With no first, the page holds every item from the cursor on. The Storefront API instead
        // rejects a connection that gives neither first nor last.
        int end = first == null ? items.size() : Math.min(items.size(), start + first);
        List<Object> edges = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put("cursor", Base64.getEncoder().encodeToString(String.valueOf(i).getBytes(StandardCharsets.UTF_8)));
            edge.put("node", items.get(i));
            edges.add(edge);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", end < items.size());
        pageInfo.put("hasPreviousPage", start > 0);
        Map<String, Object> connection = new LinkedHashMap<>();
        connection.put("edges", edges);
        connection.put("pageInfo", pageInfo);
        connection.put("filters", filters(items));
        return connection;
    }

    private static Comparator<Map<String, Object>> sortOrder(String key) {
        if (key == null) return null;
        switch (key) {
            case "TITLE": return Comparator.comparing(item -> (String) item.get("title"));
            case "PRICE": return Comparator.comparing(item -> amount(((Map) item.get("priceRange")).get("minVariantPrice")));
            case "BEST_SELLING": return Comparator.comparing(item -> -number(item.get("sales")));
            case "CREATED": case "CREATED_AT": return Comparator.comparing(item -> (String) item.get("createdAt"));
            case "UPDATED_AT": return Comparator.comparing(item -> (String) item.get("updatedAt"));
            case "VENDOR": return Comparator.comparing(item -> (String) item.get("vendor"));
            case "PRODUCT_TYPE": return Comparator.comparing(item -> (String) item.get("productType"));
            case "ID": return Comparator.comparing(item -> Long.parseLong(((String) item.get("id")).replaceAll("\\D", "")));
            default: return null; // RELEVANCE, MANUAL, COLLECTION_DEFAULT: the stored order
        }
    }

    /** A product passes when it meets every filter given. */
    private static boolean matches(Map<String, Object> product, List<Map<String, Object>> filters) {
        for (Map<String, Object> filter : filters) {
            if (filter.get("available") != null && !filter.get("available").equals(product.get("availableForSale"))) return false;
            if (filter.get("productVendor") != null && !filter.get("productVendor").equals(product.get("vendor"))) return false;
            if (filter.get("productType") != null && !filter.get("productType").equals(product.get("productType"))) return false;
            if (filter.get("tag") != null && !((List) product.get("tags")).contains(filter.get("tag"))) return false;
            Map price = (Map) filter.get("price");
            if (price != null) {
                double min = amount(((Map) product.get("priceRange")).get("minVariantPrice")).doubleValue();
                if (price.get("min") != null && min < ((Number) price.get("min")).doubleValue()) return false;
                if (price.get("max") != null && min > ((Number) price.get("max")).doubleValue()) return false;
            }
            Map option = (Map) filter.get("variantOption");
            if (option != null) {
                boolean found = false;
                for (Map variant : (List<Map>) product.get("variants")) {
                    for (Map selected : (List<Map>) variant.get("selectedOptions")) {
                        found |= selected.get("name").equals(option.get("name")) && selected.get("value").equals(option.get("value"));
                    }
                }
                if (!found) return false;
            }
        }
        return true;
    }

    /** Availability and vendor facets over the products of a connection, with their counts. */
    private static List<Object> filters(List<Map<String, Object>> items) {
        List<Object> filters = new ArrayList<>();
        // Only availability and vendor facets are built, counted over the items left after
        // filtering. The Storefront API's facets follow the store's filter settings and can also
        // cover price, product type, tags and variant options.
        if (items.isEmpty() || !items.get(0).containsKey("vendor")) return filters;
        Map<String, Object> availability = facet("filter.v.availability", "Availability");
        Map<String, Object> vendor = facet("filter.p.vendor", "Vendor");
        for (Map<String, Object> product : items) {
            boolean available = (Boolean) product.get("availableForSale");
            count(availability, "filter.v.availability." + (available ? 1 : 0), available ? "In stock" : "Out of stock",
                    "{\"available\":" + available + "}");
            count(vendor, "filter.p.vendor." + product.get("vendor"), (String) product.get("vendor"),
                    "{\"productVendor\":\"" + product.get("vendor") + "\"}");
        }
        filters.add(availability);
        filters.add(vendor);
        return filters;
    }

    private static Map<String, Object> facet(String id, String label) {
        Map<String, Object> facet = new LinkedHashMap<>();
        facet.put("id", id);
        facet.put("label", label);
        facet.put("type", "LIST");
        facet.put("values", new ArrayList<>());
        return facet;
    }

    private static void count(Map<String, Object> facet, String id, String label, String input) {
        for (Map<String, Object> value : (List<Map<String, Object>>) facet.get("values")) {
            if (value.get("id").equals(id)) {
                value.put("count", number(value.get("count")) + 1);
                return;
            }
        }
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("id", id);
        value.put("label", label);
        value.put("count", 1);
        value.put("input", input);
        ((List) facet.get("values")).add(value);
    }

    /**
     * The products whose every term matches: terms joined by " AND ", each "title:", "tag:" or
     * plain text (in the title); then the product filters, and a page of them as a connection.
     */
    private Object search(DataFetchingEnvironment env) {
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> filters = env.getArgument("productFilters");
        for (Map<String, Object> product : list("products")) {
            boolean all = true;
            // Terms are split only on " AND ", and OR, NOT and the Storefront API's other search
            // syntax are not understood here. A query "red OR blue" looks for that whole text,
            // lowercased, in each title.
            for (String term : ((String) env.getArgument("query")).split(" AND ")) {
                term = term.trim().toLowerCase();
                if (term.startsWith("tag:")) {
                    boolean tagged = false;
                    for (Object tag : (List) product.get("tags")) tagged |= ((String) tag).equalsIgnoreCase(term.substring(4));
                    all &= tagged;
                } else {
                    all &= ((String) product.get("title")).toLowerCase().contains(term.startsWith("title:") ? term.substring(6) : term);
                }
            }
            if (all && (filters == null || matches(product, filters))) found.add(product);
        }
        Map<String, Object> result = connection(found, env);
        result.put("productFilters", result.remove("filters"));
        result.put("totalCount", found.size());
        return result;
    }

    private Object predictiveSearch(DataFetchingEnvironment env) {
        String query = ((String) env.getArgument("query")).toLowerCase();
        Integer limit = env.getArgument("limit");
        if (limit == null) limit = 10;
        boolean hide = "HIDE".equals(env.getArgument("unavailableProducts"));
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> product : list("products")) {
            if (products.size() < limit && ((String) product.get("title")).toLowerCase().contains(query)
                    && !(hide && !(Boolean) product.get("availableForSale"))) products.add(product);
        }
        List<Object> collections = new ArrayList<>();
        for (Map<String, Object> collection : list("collections")) {
            if (collections.size() < limit && ((String) collection.get("title")).toLowerCase().contains(query)) collections.add(collection);
        }
        List<Object> queries = new ArrayList<>();
        for (Object product : products) {
            Map<String, Object> suggestion = new LinkedHashMap<>();
            suggestion.put("text", ((String) ((Map) product).get("title")).toLowerCase());
            suggestion.put("trackingParameters", "_pos=" + (queries.size() + 1) + "&_psq=" + query);
            queries.add(suggestion);
        }
        // Only products, collections and query suggestions are put in, while the Storefront API's
        // predictive search also returns matching articles and pages.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("products", products);
        result.put("collections", collections);
        result.put("queries", queries);
        return result;
    }

    private Map<String, Object> customer(String token) {
        String id = tokens.get(token);
        return id == null ? null : byId.get(id);
    }

    // ---- Mutations ----

    private TypeRuntimeWiring.Builder mutations() {
        return TypeRuntimeWiring.newTypeWiring("Mutation")
                .dataFetcher("checkoutCreate", env -> {
                    Map<String, Object> input = env.getArgument("input");
                    Map<String, Object> checkout = new LinkedHashMap<>();
                    checkout.put("id", "gid://shopify/Checkout/" + UUID.randomUUID().toString().replace("-", ""));
                    checkout.put("email", input.get("email"));
                    checkout.put("note", input.get("note"));
                    checkout.put("giftCards", new ArrayList<>());
                    checkout.put("customAttributes", input.get("customAttributes") == null ? new ArrayList<>() : input.get("customAttributes"));
                    List<Map<String, Object>> errors = new ArrayList<>();
                    checkout.put("lines", lines((List) input.get("lineItems"), "lineItems", errors));
                    if (input.get("shippingAddress") != null) checkout.put("shippingAddress", address((Map) input.get("shippingAddress")));
                    if (!errors.isEmpty()) return payload(null, "checkoutUserErrors", errors);
                    index(checkout);
                    list("checkouts").add(checkout);
                    total(checkout);
                    return payload(checkout, "checkoutUserErrors", errors);
                })
                .dataFetcher("checkoutLineItemsReplace", env -> change(env, "userErrors", (checkout, errors) -> {
                    List<Object> lines = lines(env.getArgument("lineItems"), "lineItems", errors);
                    if (errors.isEmpty()) checkout.put("lines", lines);
                }))
                .dataFetcher("checkoutAttributesUpdateV2", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    Map<String, Object> input = env.getArgument("input");
                    if (input.containsKey("note")) checkout.put("note", input.get("note"));
                    if (input.containsKey("customAttributes")) checkout.put("customAttributes", input.get("customAttributes"));
                }))
                .dataFetcher("checkoutEmailUpdateV2", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    String email = env.getArgument("email");
                    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error("INVALID", "Email is invalid", "email"));
                    else checkout.put("email", email);
                }))
                .dataFetcher("checkoutShippingAddressUpdateV2", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    Map<String, Object> input = env.getArgument("shippingAddress");
                    for (String field : new String[]{"address1", "city", "country", "zip"}) {
                        if (input.get(field) == null || ((String) input.get(field)).isEmpty()) {
                            errors.add(error("BLANK", capitalized(field) + " can't be blank", "shippingAddress", field));
                        }
                    }
                    if (errors.isEmpty()) checkout.put("shippingAddress", address(input));
                }))
                .dataFetcher("checkoutShippingLineUpdate", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    Map<String, Object> rates = (Map) checkout.get("availableShippingRates");
                    String handle = env.getArgument("shippingRateHandle");
                    boolean offered = false;
                    for (Map<String, Object> rate : rates == null ? List.<Map<String, Object>>of() : (List<Map<String, Object>>) rates.get("shippingRates")) {
                        offered |= rate.get("handle").equals(handle);
                    }
                    if (!offered) errors.add(error("INVALID", "Shipping rate is invalid", "shippingRateHandle"));
                    else checkout.put("shippingRateHandle", handle);
                }))
                .dataFetcher("checkoutCustomerAssociateV2", env -> {
                    Map<String, Object> customer = customer(env.getArgument("customerAccessToken"));
                    Map<String, Object> result = change(env, "checkoutUserErrors", (checkout, errors) -> {
                        if (customer == null) errors.add(error("INVALID", "Customer access token is invalid", "customerAccessToken"));
                        else checkout.put("email", customer.get("email"));
                    });
                    if (result.get("checkout") != null) result.put("customer", customer);
                    return result;
                })
                .dataFetcher("checkoutGiftCardsAppend", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    List<Object> cards = new ArrayList<>((List) checkout.get("giftCards"));
                    int index = 0;
                    for (Object code : (List) env.getArgument("giftCardCodes")) {
                        Map<String, Object> card = null;
                        for (Map<String, Object> giftCard : list("giftCards")) {
                            if (giftCard.get("code").equals(code)) card = giftCard;
                        }
                        if (card == null) errors.add(error("GIFT_CARD_NOT_FOUND", "Gift card was not found", "giftCardCodes", String.valueOf(index)));
                        else if (cards.contains(card)) errors.add(error("GIFT_CARD_ALREADY_APPLIED", "Gift card has already been applied", "giftCardCodes", String.valueOf(index)));
                        else cards.add(card);
                        index++;
                    }
                    if (errors.isEmpty()) checkout.put("giftCards", cards);
                }))
                .dataFetcher("checkoutGiftCardRemoveV2", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    if (!((List<Map>) checkout.get("giftCards")).removeIf(card -> card.get("id").equals(env.getArgument("appliedGiftCardId")))) {
                        errors.add(error("GIFT_CARD_NOT_FOUND", "Applied gift card was not found", "appliedGiftCardId"));
                    }
                }))
                .dataFetcher("checkoutDiscountCodeApplyV2", env -> change(env, "checkoutUserErrors", (checkout, errors) -> {
                    Map<String, Object> code = null;
                    for (Map<String, Object> discount : list("discountCodes")) {
                        if (((String) discount.get("code")).equalsIgnoreCase(env.getArgument("discountCode"))) code = discount;
                    }
                    if (code == null) errors.add(error("DISCOUNT_NOT_FOUND", "Discount code Unable to find a valid discount matching the code entered", "discountCode"));
                    else if (code == checkout.get("discountCode")) errors.add(error("DISCOUNT_ALREADY_APPLIED", "Discount code has already been applied", "discountCode"));
                    else checkout.put("discountCode", code);
                }))
                .dataFetcher("customerCreate", env -> {
                    Map<String, Object> input = env.getArgument("input");
                    List<Map<String, Object>> errors = new ArrayList<>();
                    String email = (String) input.get("email");
                    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error("INVALID", "Email is invalid", "input", "email"));
                    for (Map<String, Object> customer : list("customers")) {
                        if (customer.get("email").equals(email)) errors.add(error("TAKEN", "Email has already been taken", "input", "email"));
                    }
                    if (((String) input.get("password")).length() < 5) {
                        errors.add(error("TOO_SHORT", "Password is too short (minimum is 5 characters)", "input", "password"));
                    }
                    if (!errors.isEmpty()) return payload(null, "customerUserErrors", errors, "customer");
                    Map<String, Object> customer = new LinkedHashMap<>(input);
                    customer.put("id", "gid://shopify/Customer/" + (7100 + sequence++));
                    customer.put("acceptsMarketing", Boolean.TRUE.equals(input.get("acceptsMarketing")));
                    customer.put("addresses", new ArrayList<>());
                    addresses(customer);
                    list("customers").add(customer);
                    return payload(customer, "customerUserErrors", errors, "customer");
                })
                .dataFetcher("customerAccessTokenCreate", env -> {
                    Map<String, Object> input = env.getArgument("input");
                    for (Map<String, Object> customer : list("customers")) {
                        if (customer.get("email").equals(input.get("email")) && customer.get("password").equals(input.get("password"))) {
                            return payload(token((String) customer.get("id")), "customerUserErrors", new ArrayList<>(), "customerAccessToken");
                        }
                    }
                    List<Map<String, Object>> errors = new ArrayList<>();
                    errors.add(error("UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input"));
                    return payload(null, "customerUserErrors", errors, "customerAccessToken");
                })
                .dataFetcher("customerAccessTokenRenew", env -> {
                    String id = tokens.remove((String) env.getArgument("customerAccessToken"));
                    List<Map<String, Object>> errors = new ArrayList<>();
                    if (id == null) {
                        errors.add(error(null, "Access token does not exist", "customerAccessToken"));
                        return payload(null, "userErrors", errors, "customerAccessToken");
                    }
                    return payload(token(id), "userErrors", errors, "customerAccessToken");
                })
                .dataFetcher("customerAddressCreate", env -> account(env, "customerAddress", (customer, errors) -> {
                    if (blank(env.getArgument("address"), errors, true)) return null;
                    Map<String, Object> address = address(env.getArgument("address"));
                    ((List) customer.get("addresses")).add(address);
                    if (customer.get("defaultAddressId") == null) customer.put("defaultAddressId", address.get("id"));
                    addresses(customer);
                    return address;
                }))
                .dataFetcher("customerAddressUpdate", env -> account(env, "customerAddress", (customer, errors) -> {
                    Map<String, Object> address = owned(customer, env.getArgument("id"), errors);
                    if (address != null && !blank(env.getArgument("address"), errors, false)) {
                        address.putAll(env.getArgument("address"));
                        addresses(customer);
                    }
                    return address;
                }))
                .dataFetcher("customerDefaultAddressUpdate", env -> account(env, "customer", (customer, errors) -> {
                    Map<String, Object> address = owned(customer, env.getArgument("addressId"), errors);
                    if (address == null) return null;
                    customer.put("defaultAddressId", address.get("id"));
                    addresses(customer);
                    return customer;
                }))
                .dataFetcher("customerAddressDelete", env -> account(env, "deletedCustomerAddressId", (customer, errors) -> {
                    Map<String, Object> address = owned(customer, env.getArgument("id"), errors);
                    if (address == null) return null;
                    ((List) customer.get("addresses")).remove(address);
                    byId.remove(address.get("id"));
                    if (address.get("id").equals(customer.get("defaultAddressId"))) {
                        List<Map<String, Object>> left = (List<Map<String, Object>>) customer.get("addresses");
                        customer.put("defaultAddressId", left.isEmpty() ? null : left.get(0).get("id"));
                    }
                    addresses(customer);
                    return address.get("id");
                }))
                .dataFetcher("customerRecover", env -> {
                    List<Map<String, Object>> errors = new ArrayList<>();
                    for (Map<String, Object> customer : list("customers")) {
                        if (customer.get("email").equals(env.getArgument("email"))) {
                            // The reset mail goes out: the customer now has a reset request.
                            customer.put("passwordResetRequested", true);
                            return payload(null, "customerUserErrors", errors, "customer");
                        }
                    }
                    errors.add(error("UNIDENTIFIED_CUSTOMER", "Could not find customer", "email"));
                    return payload(null, "customerUserErrors", errors, "customer");
                })
                .dataFetcher("customerUpdate", env -> account(env, "customer", (customer, errors) -> {
                    customer.putAll(env.getArgument("customer"));
                    return customer;
                }));
    }

    private interface CheckoutChange {
        void apply(Map<String, Object> checkout, List<Map<String, Object>> errors);
    }

    private interface AccountChange {
        Object apply(Map<String, Object> customer, List<Map<String, Object>> errors);
    }

    /** Changes the checkout named by checkoutId unless the change reports errors; completed checkouts stay as they are. */
    private Map<String, Object> change(DataFetchingEnvironment env, String errorsField, CheckoutChange change) {
        Map<String, Object> checkout = byId.get((String) env.getArgument("checkoutId"));
        List<Map<String, Object>> errors = new ArrayList<>();
        if (checkout == null || !list("checkouts").contains(checkout)) {
            errors.add(error("INVALID", "Checkout does not exist", "checkoutId"));
            return payload(null, errorsField, errors);
        }
        if (checkout.get("completedAt") != null) {
            errors.add(error("ALREADY_COMPLETED", "Checkout is already completed.", "checkoutId"));
            return payload(null, errorsField, errors);
        }
        change.apply(checkout, errors);
        total(checkout);
        return payload(checkout, errorsField, errors);
    }

    private Map<String, Object> account(DataFetchingEnvironment env, String resultField, AccountChange change) {
        Map<String, Object> customer = customer(env.getArgument("customerAccessToken"));
        List<Map<String, Object>> errors = new ArrayList<>();
        if (customer == null) {
            errors.add(error("TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken"));
            return payload(null, "customerUserErrors", errors, resultField);
        }
        return payload(change.apply(customer, errors), "customerUserErrors", errors, resultField);
    }

    private Map<String, Object> owned(Map<String, Object> customer, String id, List<Map<String, Object>> errors) {
        for (Map<String, Object> address : (List<Map<String, Object>>) customer.get("addresses")) {
            if (address.get("id").equals(id)) return address;
        }
        errors.add(error("NOT_FOUND", "Address does not exist", "id"));
        return null;
    }

    private Map<String, Object> payload(Object value, String errorsField, List<Map<String, Object>> errors) {
        return payload(value, errorsField, errors, "checkout");
    }

    private static Map<String, Object> payload(Object value, String errorsField, List<Map<String, Object>> errors, String valueField) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put(valueField, value);
        payload.put(errorsField, errors);
        return payload;
    }

    private static Map<String, Object> error(String code, String message, String... field) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("field", java.util.Arrays.asList(field));
        error.put("message", message);
        return error;
    }

    /** Adds a BLANK error for each required address field that is empty (or, when created, missing). */
    private static boolean blank(Map<String, Object> input, List<Map<String, Object>> errors, boolean created) {
        for (String field : new String[] {"address1", "city", "country"}) {
            Object value = input.get(field);
            if ((created || input.containsKey(field)) && (value == null || value.toString().trim().isEmpty())) {
                errors.add(error("BLANK", capitalized(field) + " can't be blank", "address", field));
            }
        }
        return !errors.isEmpty();
    }

    private static String capitalized(String field) {
        return Character.toUpperCase(field.charAt(0)) + field.substring(1);
    }

    private List<Object> lines(List<Map<String, Object>> inputs, String field, List<Map<String, Object>> errors) {
        List<Object> lines = new ArrayList<>();
        if (inputs == null) return lines;
        for (int i = 0; i < inputs.size(); i++) {
            Map<String, Object> input = inputs.get(i);
            Map<String, Object> variant = byId.get((String) input.get("variantId"));
            if (variant == null || !variant.containsKey("price")) {
                errors.add(error("INVALID", "Variant is invalid", field, String.valueOf(i), "variantId"));
            } else if (number(input.get("quantity")) > number(variant.get("quantityAvailable"))) {
                errors.add(error("NOT_ENOUGH_IN_STOCK", "Not enough items available. Only " + variant.get("quantityAvailable") + " left.",
                        field, String.valueOf(i), "quantity"));
            } else if (number(input.get("quantity")) > 0) {
                lines.add(input);
            }
        }
        return lines;
    }

    private Map<String, Object> address(Map<String, Object> input) {
        Map<String, Object> address = new LinkedHashMap<>(input);
        address.put("id", "gid://shopify/MailingAddress/" + (8100 + sequence++));
        for (Map<String, Object> country : list("countries")) {
            if (country.get("name").equals(input.get("country")) || country.get("isoCode").equals(input.get("country"))) {
                address.put("countryCodeV2", country.get("isoCode"));
                address.put("country", country.get("name"));
            }
        }
        address.put("name", join(" ", address.get("firstName"), address.get("lastName")));
        address.put("formattedArea", join(", ", address.get("city"), address.get("province"), address.get("country")));
        index(address);
        return address;
    }

    private Map<String, Object> token(String customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customerId);
        Map<String, Object> accessToken = new LinkedHashMap<>();
        accessToken.put("accessToken", token);
        // A customer's tokenMinutes, where the data gives one, is how long their tokens last.
        Number minutes = (Number) byId.get(customerId).getOrDefault("tokenMinutes", 14 * 24 * 60);
        accessToken.put("expiresAt", Instant.now().plus(minutes.longValue(), ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
        return accessToken;
    }
}
