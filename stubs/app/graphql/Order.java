// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.graphql;

import aa.o_2;
import app.util.builder.LineItemFields;

public class Order {
    public static QueryBuilder query(String directives, QueryWriter definition) {
        return o_2.c(directives, definition);
    }

    public static class QueryBuilder extends app.graph.Order.QueryBuilder {
        public QueryBuilder(StringBuilder text) {
            super(text);
        }
    }

    public interface QueryWriter extends o_2.ga_2 {
        void writeCustomerQuery(QueryBuilder query);

        @Override
        default void d(o_2.fa_2 query) {
            writeCustomerQuery(query);
        }
    }

    public static class Operation extends app.graph.Order.MutationBuilder {
        public Operation(StringBuilder text) {
            super(text);
        }
    }

    /** A customer's selection. */
    public static class FieldWriter extends da.g_2<FieldWriter> {
        public FieldWriter(StringBuilder text) {
            super(text);
        }
    }

    public interface FieldsWriter {
        void writeCustomerFields(FieldWriter customer);
    }

    public static class QueryRoot extends app.graph.Order.OrderNode {
    }

    public static class MutationRoot extends LineItemFields {
    }

    public static class Cart extends app.graph.Order.Checkout {
    }

    public static class GiftCardPayload extends LineItemFields {
    }

    public static class AppliedGiftCard extends LineItemFields {
    }

    public static class UserError extends LineItemFields {
    }

    public static class CustomerUserError extends LineItemFields {
    }

    public static class Customer extends LineItemFields {
    }

    public static class CustomerAccessToken extends LineItemFields {
    }

    public static class CustomerAccessTokenCreate extends LineItemFields {
    }

    public static class PageNode extends LineItemFields {
    }

    public static class Page extends PageNode {
    }

    /** A page of products. */
    public static class CollectionQuery extends LineItemFields {
    }

    public static class ProductQuery extends CollectionQuery {
    }

    public static class Request extends ProductQuery {
    }

    public static class Country extends LineItemFields {
    }
}
