// Stands in for the storefront SDK's schema class (Storefront), which can't be had here: the query
// roots and field selections that append GraphQL text to the caller's StringBuilder, the inputs and
// enums they write, and the response objects the client reads the answer into. Only the members the
// app calls are here. The same things under their readable names (app.graph.Order, app.graphql.Order,
// app.api.Order, shop.Order, shopgraph.Order, app.order.Order, graphql.ShopSchema,
// app.graphql.ShopSchema) are the classes these extend or are extended by, so that an object of one
// name passes where another is expected. Types the app never names keep their schema names.
package aa;

import java.math.BigDecimal;
import java.util.List;

import app.util.builder.ArgumentBuilder;
import app.util.builder.LineItemFields;

/**
 * Builds GraphQL request text: every selection, argument list and input object appends to the one
 * StringBuilder handed down from the operation. c and d write the operation kind, any directives
 * and an opening brace, let the caller's definition write the root selection, then close the
 * brace. Several selection constructors append id at once. Input objects write only fields holding
 * a defined value, with strings going through da.g_2.a. response picks the answer object for a
 * GraphQL type name, with names ending in Connection or Edge as the fallback, and its accessors
 * cast what e gives for a field.
 */
public class o_2 {

    // ---- Operations ----

    public static fa_2 b(ga_2 definition) {
        return c("", definition);
    }

    /** A query: the operation's directives (their text, e.g. "@inContext(country:US)"), then its root selection. */
    public static fa_2 c(String directives, ga_2 definition) {
        fa_2 query = new fa_2(operation("query", directives));
        definition.d(query);
        query.a.append('}');
        return query;
    }

    public static app.api.Order.MutationRequest d(String directives, w7_2 definition) {
        app.api.Order.MutationRequest mutation = new app.api.Order.MutationRequest(operation("mutation", directives));
        definition.e(mutation);
        mutation.a.append('}');
        return mutation;
    }

    private static StringBuilder operation(String kind, String directives) {
        StringBuilder text = new StringBuilder(kind);
        if (directives != null && !directives.isEmpty()) {
            text.append(' ').append(directives);
        }
        return text.append('{');
    }

    /** Arguments of a field: fields a (the text) and c (no argument written yet) under the SDK's names. */
    public abstract static class Arguments extends ArgumentBuilder {
        public final StringBuilder a;
        public boolean c;

        protected Arguments(StringBuilder text, boolean first) {
            super(text, first);
            this.a = text;
            this.c = first;
        }

        public void a(String name) {
            appendArgument(name);
        }

        @Override
        public void appendArgument(String name) {
            super.appendArgument(name);
            c = first;
        }
    }

    // ---- Selections ----

    /** The query root. */
    public static class fa_2 extends shopgraph.Order.QueryRoot {
        public fa_2(StringBuilder text) {
            super(text);
        }

        /** The optional arguments of a field whose required argument is already written. */
        public class a_2 extends Arguments {
            public a_2(StringBuilder text) {
                super(text, false);
            }
        }

        /** customer(customerAccessToken:...) with the definition's selection. */
        public void d(String customerAccessToken, app.graphql.ShopSchema.AccountQueryDefinition definition) {
            addNode(customerAccessToken, definition);
        }

        /** nodes(ids:[...]) with the definition's selection on each node. */
        public void f(List ids, z7 definition) {
            b("nodes");
            a.append("(ids:[");
            String separator = "";
            for (Object id : ids) {
                a.append(separator);
                da.g_2.a(a, ((da.e_2) id).a);
                separator = ",";
            }
            a.append("]){");
            definition.c(new y7_2(a));
            a.append('}');
        }
    }

    public interface ga_2 {
        void d(fa_2 query);
    }

    /** The mutation root. */
    public static class v7_2 extends shopgraph.Order.Mutation {
        public v7_2(StringBuilder text) {
            super(text);
        }
    }

    public interface w7_2 {
        void e(v7_2 mutation);
    }

    /** Node: a selection on any node, which always selects the id. */
    public static class y7_2 extends da.g_2<y7_2> {
        public y7_2(StringBuilder text) {
            super(text);
            b("id");
        }
    }

    public interface z7 {
        void c(y7_2 node);
    }

    /** Blog; Node types select their id. */
    public static class u_2 extends da.g_2<u_2> {
        public u_2(StringBuilder text) {
            super(text);
            b("id");
        }
    }

    /** Collection. */
    public static class v2_2 extends da.g_2<v2_2> {
        public v2_2(StringBuilder text) {
            super(text);
            b("id");
        }

        /** The arguments of products. */
        public class a_2 extends Arguments {
            public final v2_2 this$0 = v2_2.this;

            public a_2(StringBuilder text) {
                super(text, true);
            }

            public void c(Integer first) {
                if (first != null) {
                    appendArgument("first");
                    a.append(first);
                }
            }

            public void b(String after) {
                if (after != null) {
                    appendArgument("after");
                    da.g_2.a(a, after);
                }
            }

            public void d(Boolean reverse) {
                if (reverse != null) {
                    appendArgument("reverse");
                    a.append(reverse);
                }
            }

            public void e(e9_2 sortKey) {
                if (sortKey != null) {
                    appendArgument("sortKey");
                    a.append(sortKey);
                }
            }
        }

        public interface b_2 {
            void b(a_2 arguments);
        }
    }

    /** ProductConnection. */
    public static class g9_2 extends da.g_2<g9_2> {
        public g9_2(StringBuilder text) {
            super(text);
        }
    }

    /** Product. */
    public static class p9_2 extends da.g_2<p9_2> {
        public p9_2(StringBuilder text) {
            super(text);
            b("id");
        }

        /** collections(...) of the product: the definitions write its arguments and its selection. */
        public void d(CollectionsArgumentsDefinition arguments, CollectionConnectionQueryDefinition definition) {
            b("collections");
            CollectionsArguments collectionsArguments = new CollectionsArguments(a);
            arguments.define(collectionsArguments);
            if (!collectionsArguments.c) {
                a.append(')');
            }
            a.append('{');
            definition.define(new CollectionConnectionQuery(a));
            a.append('}');
        }
    }

    public interface q9_2 {
        void a(p9_2 product);

        default void writeFields(p9_2 product) {
            a(product);
        }
    }

    public static class CollectionsArguments extends Arguments {
        public CollectionsArguments(StringBuilder text) {
            super(text, true);
        }

        public void first(Integer first) {
            if (first != null) {
                appendArgument("first");
                a.append(first);
            }
        }
    }

    public interface CollectionsArgumentsDefinition {
        void define(CollectionsArguments arguments);
    }

    public static class CollectionConnectionQuery extends da.g_2<CollectionConnectionQuery> {
        public CollectionConnectionQuery(StringBuilder text) {
            super(text);
        }
    }

    public interface CollectionConnectionQueryDefinition {
        void define(CollectionConnectionQuery connection);
    }

    /** Metafield. */
    public static class e7_2 extends da.g_2<e7_2> {
        public e7_2(StringBuilder text) {
            super(text);
        }
    }

    /** ProductOption. */
    public static class n9_2 extends da.g_2<n9_2> {
        public n9_2(StringBuilder text) {
            super(text);
        }
    }

    /** Image. */
    public static class u5_2 extends da.g_2<u5_2> {
        public u5_2(StringBuilder text) {
            super(text);
        }

        /** The image's url. */
        public void d() {
            b("url");
        }

        /** The arguments of url. */
        public class a_2 extends Arguments {
            public a_2(StringBuilder text) {
                super(text, true);
            }

            public void b(v5_2 transform) {
                if (transform != null) {
                    appendArgument("transform");
                    transform.a(a);
                }
            }
        }
    }

    /** Media. */
    public static class v6_2 extends da.g_2<v6_2> {
        public v6_2(StringBuilder text) {
            super(text);
        }
    }

    /** ProductVariant. */
    public static class w9_2 extends da.g_2<w9_2> {
        public w9_2(StringBuilder text) {
            super(text);
            b("id");
        }
    }

    /** Checkout. */
    public static class m2_2 extends da.g_2<m2_2> {
        public m2_2(StringBuilder text) {
            super(text);
            b("id");
        }
    }

    /** A checkout's selection. */
    public interface n2_2 {
        void a(m2_2 checkout);
    }

    // ---- Inputs ----

    /** ImageTransformInput: maxWidth and maxHeight. */
    public static class v5_2 implements InputObject {
        public Integer h;
        public Integer i;

        public void a(StringBuilder text) {
            text.append('{');
            String separator = "";
            if (h != null) {
                text.append("maxWidth:").append(h);
                separator = ",";
            }
            if (i != null) {
                text.append(separator).append("maxHeight:").append(i);
            }
            text.append('}');
        }
    }

    /** HasMetafieldsIdentifier. */
    public static class p5_2 implements InputObject {
        public final String namespace;
        public final String key;

        public p5_2(String namespace, String key) {
            this.namespace = namespace;
            this.key = key;
        }

        public void a(StringBuilder text) {
            text.append("{namespace:");
            da.g_2.a(text, namespace);
            text.append(",key:");
            da.g_2.a(text, key);
            text.append('}');
        }
    }

    /** An input object writes itself as GraphQL text. */
    public interface InputObject {
        void a(StringBuilder text);
    }

    /** Writes the input fields that were given a value, as name:value pairs in braces. */
    static void fields(StringBuilder text, Object... namesAndValues) {
        text.append('{');
        String separator = "";
        for (int i = 0; i < namesAndValues.length; i += 2) {
            da.f_2<?> input = (da.f_2<?>) namesAndValues[i + 1];
            if (input == null || !input.defined) {
                continue;
            }
            text.append(separator).append(namesAndValues[i]).append(':');
            Object value = input.value;
            if (value == null) {
                text.append("null");
            } else if (value instanceof String) {
                da.g_2.a(text, (String) value);
            } else if (value instanceof InputObject) {
                ((InputObject) value).a(text);
            } else {
                text.append(value);
            }
            separator = ",";
        }
        text.append('}');
    }

    /** ProductFilter. */
    public static class j9_2 implements InputObject {
        public da.f_2<Boolean> a;
        public da.f_2<hd_2> h;
        public da.f_2<String> i;
        public da.f_2<String> j;
        public da.f_2<z8_2> k;
        public da.f_2<d7_2> l;
        public da.f_2<d7_2> m;
        public da.f_2<String> n;

        public void a(StringBuilder text) {
            fields(text, "available", a, "variantOption", h, "productType", i, "productVendor", j, "price", k,
                    "productMetafield", l, "variantMetafield", m, "tag", n);
        }
    }

    /** PriceRangeFilter. */
    public static class z8_2 implements InputObject {
        public da.f_2<Double> a;
        public da.f_2<Double> h;

        public void a(StringBuilder text) {
            fields(text, "min", a, "max", h);
        }
    }

    /** VariantOptionFilter. */
    public static class hd_2 implements InputObject {
        public final String name;
        public final String value;

        public hd_2(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public void a(StringBuilder text) {
            fields(text, "name", da.f_2.a(name), "value", da.f_2.a(value));
        }
    }

    /** MetafieldFilter. */
    public static class d7_2 implements InputObject {
        public final String namespace;
        public final String key;
        public final String value;

        public d7_2(String namespace, String key, String value) {
            this.namespace = namespace;
            this.key = key;
            this.value = value;
        }

        public void a(StringBuilder text) {
            fields(text, "namespace", da.f_2.a(namespace), "key", da.f_2.a(key), "value", da.f_2.a(value));
        }
    }

    /** MailingAddressInput. */
    public static class i6_2 implements graph.Order.AttributesInput {
        public da.f_2<String> address1;
        public da.f_2<String> address2;
        public da.f_2<String> city;
        public da.f_2<String> company;
        public da.f_2<String> country;
        public da.f_2<String> firstName;
        public da.f_2<String> lastName;
        public da.f_2<String> phone;
        public da.f_2<String> province;
        public da.f_2<String> zip;

        public void a(StringBuilder text) {
            fields(text, "address1", address1, "address2", address2, "city", city, "company", company, "country", country,
                    "firstName", firstName, "lastName", lastName, "phone", phone, "province", province, "zip", zip);
        }

        public void appendTo(StringBuilder text) {
            a(text);
        }

        public void setAddress1(String value) {
            address1 = da.f_2.a(value);
        }

        public void setAddress2(String value) {
            address2 = da.f_2.a(value);
        }

        public void setCity(String value) {
            city = da.f_2.a(value);
        }

        public void setCompany(String value) {
            company = da.f_2.a(value);
        }

        public void setCountry(String value) {
            country = da.f_2.a(value);
        }

        public void setFirstName(String value) {
            firstName = da.f_2.a(value);
        }

        public void setLastName(String value) {
            lastName = da.f_2.a(value);
        }

        public void setPhone(String value) {
            phone = da.f_2.a(value);
        }

        public void setProvince(String value) {
            province = da.f_2.a(value);
        }

        public void setZip(String value) {
            zip = da.f_2.a(value);
        }
    }

    // ---- Enums; each writes its GraphQL name ----

    /** ProductSortKeys. */
    public enum s9_2 implements graphql.ShopSchema.ProductSortKey {
        TITLE, PRODUCT_TYPE, VENDOR, UPDATED_AT, CREATED_AT, BEST_SELLING, PRICE, ID, RELEVANCE
    }

    /** ProductCollectionSortKeys. */
    public enum e9_2 {
        TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE;

        /** The key of that GraphQL name, or null for a name the schema doesn't have. */
        public static e9_2 fromGraphQl(String name) {
            // An unknown name gives null in this stub, unlike the SDK's generated enums, whose
            // fromGraphQl returns an UNKNOWN_VALUE constant that these enums lack.
            for (e9_2 key : values()) {
                if (key.name().equals(name)) {
                    return key;
                }
            }
            return null;
        }
    }

    /** SearchSortKeys. */
    public enum qa_2 {
        PRICE, RELEVANCE
    }

    /** SearchType. */
    public enum ra_2 {
        ARTICLE, PAGE, PRODUCT
    }

    /** SearchUnavailableProductsType. */
    public enum sa_2 {
        HIDE, LAST, SHOW
    }

    /** SearchableField. */
    public enum ta_2 {
        AUTHOR, BODY, PRODUCT_TYPE, TAG, TITLE, VARIANTS_BARCODE, VARIANTS_SKU, VARIANTS_TITLE, VENDOR
    }

    /** PredictiveSearchLimitScope. */
    public enum w8_2 {
        ALL, EACH
    }

    /** PredictiveSearchType. */
    public enum y8_2 {
        ARTICLE, COLLECTION, PAGE, PRODUCT, QUERY
    }

    // ---- Response objects ----

    /** The response object for an object of the answer of that type. */
    public static LineItemFields response(String typename) {
        switch (typename) {
            case "QueryRoot": return new ea();
            case "Mutation": return new u7_2();
            case "Checkout": return new l1_2();
            case "Order": return new a8_2();
            case "CheckoutPayload":
            case "CheckoutCreatePayload":
            case "CheckoutLineItemsReplacePayload":
            case "CheckoutCustomerAssociatePayload": return new app.graphql.Order.GiftCardPayload();
            case "CheckoutLineItem": return new app.order.Order.LineItemRow();
            case "CheckoutLineItemConnection": return new LineItemConnection();
            case "CheckoutUserError": return new q2_2();
            case "CustomerUserError": return new n4_2();
            case "AppliedGiftCard": return new app.graphql.Order.AppliedGiftCard();
            case "MoneyV2": return new MoneyV2();
            case "MailingAddress": return new f6_2();
            case "Customer": return new q3_2();
            case "CustomerAccessToken": return new app.graphql.Order.CustomerAccessToken();
            case "CustomerAccessTokenCreatePayload": return new app.graphql.Order.CustomerAccessTokenCreate();
            case "Collection": return new app.api.Order.CollectionData();
            case "CollectionConnection": return new s2_2();
            case "CollectionEdge": return new u2_2();
            case "ProductConnection": return new app.api.Order.ProductPage();
            case "ProductEdge": return new app.api.Order.ProductItem();
            case "ProductVariant": return new ob_2();
            case "PageInfo": return new p8_2();
            case "Article": return new app.api.Order.ArticleData();
            case "Page": return new app.api.Order.PageData();
            case "Country": return new app.graphql.Order.Country();
            case "ShippingRate": return new shopgraph.Order.ShippingOption();
            default:
                if (typename.endsWith("Connection")) {
                    return new Connection();
                }
                return typename.endsWith("Edge") ? new Edge() : new LineItemFields();
        }
    }

    /** QueryRoot. */
    public static class ea extends app.api.Order.QueryData {
        public LineItemFields q() {
            return (LineItemFields) e("node");
        }

        public q3_2 o() {
            return (q3_2) e("customer");
        }
    }

    /** Mutation: each payload by its field. */
    public static class u7_2 extends app.api.Order.MutationData {
        public LineItemFields n() {
            return (LineItemFields) e("checkoutAttributesUpdateV2");
        }

        public LineItemFields p() {
            return (LineItemFields) e("checkoutCreate");
        }

        public LineItemFields q() {
            return (LineItemFields) e("checkoutCustomerAssociateV2");
        }

        public LineItemFields z() {
            return (LineItemFields) e("customerAddressCreate");
        }

        public LineItemFields A() {
            return (LineItemFields) e("customerAddressDelete");
        }

        public LineItemFields B() {
            return (LineItemFields) e("customerAddressUpdate");
        }
    }

    /** Checkout. */
    public static class l1_2 extends graphql.ShopSchema.Cart {
        public Connection r() {
            return (Connection) e("lineItems");
        }

        public String t() {
            return (String) e("note");
        }

        public MoneyV2 y() {
            return (MoneyV2) e("totalPrice");
        }
    }

    public static class MoneyV2 extends LineItemFields {
        public BigDecimal n() {
            return (BigDecimal) e("amount");
        }

        public String o() {
            return (String) e("currencyCode");
        }

        public String getCurrencyCode() {
            return o();
        }
    }

    public static class Connection extends LineItemFields {
        public List n() {
            return (List) e("edges");
        }
    }

    public static class Edge extends LineItemFields {
        public LineItemFields n() {
            return (LineItemFields) e("node");
        }
    }

    /** CollectionConnection. */
    public static class s2_2 extends Connection {
    }

    /** CollectionEdge. */
    public static class u2_2 extends Edge {
    }

    /** PageInfo. */
    public static class p8_2 extends LineItemFields {
        public boolean n() {
            return (Boolean) e("hasNextPage");
        }
    }

    /** ProductVariant. */
    public static class ob_2 extends LineItemFields {
        public MoneyV2 o() {
            return (MoneyV2) e("price");
        }

        public String getSku() {
            return (String) e("sku");
        }

        /** The currency of the variant's price. */
        public String p() {
            return o().o();
        }

        /** The variant's prices, which are fields of the variant itself. */
        public ob_2 getPricing() {
            return this;
        }

        public MoneyV2 getPrice() {
            return o();
        }
    }

    /** CheckoutLineItemConnection: its items are the line items of its edges. */
    public static class LineItemConnection extends Connection {
        @Override
        public List getItems() {
            List<Object> items = new java.util.ArrayList<>();
            for (Object edge : n()) {
                items.add(((Edge) edge).n());
            }
            return items;
        }
    }

    /** Customer. */
    public static class q3_2 extends shop.Order.Customer {
        public String n() {
            return (String) e("email");
        }

        public String o() {
            return (String) e("firstName");
        }

        public String p() {
            return (String) e("lastName");
        }

        public String q() {
            return (String) e("phone");
        }
    }

    /** CheckoutUserError. */
    public static class q2_2 extends app.api.Order.UserError {
        public String n() {
            return (String) e("message");
        }
    }

    /** CustomerUserError. */
    public static class n4_2 extends app.graphql.Order.CustomerUserError {
        public String n() {
            return (String) e("message");
        }
    }

    /** MailingAddress. */
    public static class f6_2 extends graphql.ShopSchema.Address {
    }

    /** Order. */
    public static class a8_2 extends shop.Order.OrderSummary {
        public Connection p() {
            return (Connection) e("lineItems");
        }
    }

    /** OrderEdge. */
    public static class d8_2 extends Edge {
        @Override
        public a8_2 n() {
            return (a8_2) e("node");
        }
    }

    /** OrderLineItemEdge. */
    public static class i8_2 extends Edge {
        @Override
        public OrderLineItem n() {
            return (OrderLineItem) e("node");
        }
    }

    /** OrderLineItem: its variant. */
    public static class OrderLineItem extends LineItemFields {
        public ob_2 q() {
            return (ob_2) e("variant");
        }
    }
}
