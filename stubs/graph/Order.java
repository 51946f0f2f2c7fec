// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2): the
// query and mutation factories with their roots, the inputs and the query root's answer.
package graph;

import java.util.List;

import aa.o_2;
import app.util.builder.LineItemFields;

public class Order {

    /** A query: the directives' text (e.g. "@inContext(country:US)"), then the definition's root selection. */
    public static Query query(String directives, QueryDefinition definition) {
        Query query = new Query(operation("query", directives));
        definition.define(query);
        query.a.append('}');
        return query;
    }

    /** A mutation: the directives' text, then the definition's root selection. */
    public static Operation operation(String directives, o_2.w7_2 definition) {
        Operation mutation = new Operation(operation("mutation", directives));
        definition.e(mutation);
        mutation.a.append('}');
        return mutation;
    }

    /** A query, under the mutation factory's name. */
    public static Operation operation(String directives, QueryDefinition definition) {
        Operation query = new Operation(operation("query", directives));
        definition.define(new Query(query.a));
        query.a.append('}');
        return query;
    }

    /** A mutation with directives given one by one. */
    public static Operation operation(List<String> directives, o_2.w7_2 definition) {
        StringBuilder text = new StringBuilder();
        for (String directive : directives) {
            text.append(text.length() == 0 ? "" : " ").append(directive);
        }
        return operation(text.toString(), definition);
    }

    private static StringBuilder operation(String kind, String directives) {
        StringBuilder text = new StringBuilder(kind);
        if (directives != null && !directives.isEmpty()) {
            text.append(' ').append(directives);
        }
        return text.append('{');
    }

    /** The query root. */
    public static class Query extends o_2.fa_2 {
        public Query(StringBuilder text) {
            super(text);
        }

        /** nodes(ids:[...]) with the selector's selection on each node. */
        public void requestNodes(List<? extends da.e_2> ids, o_2.z7 selector) {
            f(ids, selector);
        }

        /** node(id:...) with the selector's selection. */
        public void requestNode(da.e_2 id, o_2.z7 selector) {
            lookup(id.a, selector);
        }

        /** collection(handle:...) with the selector's selection. */
        public void requestByHandle(String handle, CollectionSelector selector) {
            b("collection");
            a.append("(handle:");
            da.g_2.a(a, handle);
            a.append("){");
            selector.select(new o_2.v2_2(a));
            a.append('}');
        }
    }

    public interface QueryDefinition {
        void define(Query query);
    }

    public interface CollectionSelector {
        void select(o_2.v2_2 collection);
    }

    /** The mutation root. */
    public static class Operation extends app.api.Order.MutationRequest {
        public Operation(StringBuilder text) {
            super(text);
        }
    }

    /** A mutation's selection on one object by its id. */
    public interface Selector {
        void select(o_2.v7_2 mutation, da.e_2 id);
    }

    /** A checkout's update: writes its fields into the mutation. */
    public interface Mutation {
        void write(o_2.v7_2 mutation, da.e_2 checkoutId);
    }

    /** QueryRoot's answer. */
    public static class QueryRoot extends LineItemFields {
        public List nodes() {
            return (List) get("nodes");
        }
    }

    /** CheckoutLineItemInput. */
    public static class LineItem extends app.graph.Order.LineItemInput {
        public LineItem(int quantity, da.e_2 variantId) {
            super(quantity, variantId);
        }
    }

    /** CheckoutCreateInput: its lines and the buyer's identity. */
    public static class Input implements o_2.InputObject {
        public da.f_2<Item> item;
        public da.f_2<List<LineItem>> lineItems;

        @Override
        public void a(StringBuilder text) {
            text.append('{');
            String separator = "";
            if (lineItems != null && lineItems.defined) {
                text.append("lineItems:[");
                for (LineItem line : lineItems.value) {
                    text.append(separator);
                    line.a(text);
                    separator = ",";
                }
                text.append(']');
                separator = ",";
            }
            if (item != null && item.defined) {
                text.append(separator).append("buyerIdentity:");
                item.value.a(text);
            }
            text.append('}');
        }
    }

    /** CheckoutBuyerIdentityInput: the buyer's country. */
    public static class Item implements o_2.InputObject {
        public final Cart countryCode;

        public Item(Cart countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public void a(StringBuilder text) {
            text.append("{countryCode:").append(countryCode).append('}');
        }
    }

    /** CountryCode. */
    public enum Cart {
        US, GB, DE, TR, UNKNOWN_VALUE;

        public static Cart fromGraphQl(String code) {
            for (Cart value : values()) {
                if (value.name().equals(code)) {
                    return value;
                }
            }
            return UNKNOWN_VALUE;
        }
    }

    /** A checkout's input for one unit of a variant, with the customer's access token. */
    public static class CheckoutInput {
        public final String variantId;
        public final String accessToken;

        public CheckoutInput(String variantId, String accessToken) {
            this.variantId = variantId;
            this.accessToken = accessToken;
        }
    }

    /** MailingAddress. */
    public static class Address extends LineItemFields {
    }

    /** An address input a checkout takes. */
    public interface AttributesInput extends o_2.InputObject {
    }
}
