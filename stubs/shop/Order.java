// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package shop;

import aa.o_2;
import app.util.builder.LineItemFields;

public class Order {
    public static class QueryRootQuery extends app.api.Order.QueryRequest {
        public QueryRootQuery(StringBuilder text) {
            super(text);
        }
    }

    public interface QueryRootDefinition extends o_2.ga_2 {
        void defineQuery(QueryRootQuery query);

        @Override
        default void d(o_2.fa_2 query) {
            defineQuery(query);
        }
    }

    public static class MutationQuery extends app.graphql.Order.Operation {
        public MutationQuery(StringBuilder text) {
            super(text);
        }
    }

    public interface MutationDefinition extends o_2.w7_2 {
        void defineMutation(MutationQuery mutation);

        @Override
        default void e(o_2.v7_2 mutation) {
            defineMutation(mutation);
        }
    }

    public static class NodeQuery extends graphql.ShopSchema.NodeQuery {
        public NodeQuery(StringBuilder text) {
            super(text);
        }

        public void onProduct(o_2.q9_2 definition) {
            c("Product");
            definition.a(new o_2.p9_2(a));
            a.append('}');
        }
    }

    public static class AddressInput extends o_2.i6_2 {
    }

    public static class Cart extends app.order.Order.Cart {
    }

    public static class CartLine extends LineItemFields {
        /** The variant the line is for. */
        @Override
        public o_2.ob_2 getProduct() {
            return (o_2.ob_2) get("variant");
        }
    }

    public static class Address extends graph.Order.Address {
    }

    public static class Customer extends app.graphql.Order.Customer {
    }

    public static class OrderSummary extends LineItemFields {
        public o_2.MoneyV2 getTotal() {
            return (o_2.MoneyV2) get("totalPrice");
        }

        public o_2.MoneyV2 getTax() {
            return (o_2.MoneyV2) get("totalTax");
        }

        public o_2.MoneyV2 getShippingCost() {
            return (o_2.MoneyV2) get("totalShippingPrice");
        }
    }
}
