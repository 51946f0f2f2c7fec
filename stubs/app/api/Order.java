// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.api;

import app.util.builder.LineItemFields;

public class Order {
    public static class QueryRequest extends app.graphql.Order.QueryBuilder {
        public QueryRequest(StringBuilder text) {
            super(text);
        }
    }

    /** The mutation root as the client's factories make it. */
    public static class MutationRequest extends aa.o_2.v7_2 {
        public MutationRequest(StringBuilder text) {
            super(text);
        }
    }

    public static class QueryData extends app.graphql.Order.QueryRoot {
    }

    public static class MutationData extends app.graphql.Order.MutationRoot {
    }

    public static class UserError extends app.graphql.Order.UserError {
    }

    public static class CollectionData extends app.graph.Order.Collection {
    }

    public static class ProductPage extends app.graphql.Order.Request {
    }

    public static class ProductItem extends LineItemFields {
    }

    public static class ArticleData extends LineItemFields {
    }

    public static class PageData extends app.graphql.Order.Page {
    }
}
