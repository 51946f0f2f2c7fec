// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package shopgraph;

import aa.o_2;
import app.util.builder.LineItemFields;

public class Order {
    public static class QueryRoot extends graphql.ShopSchema.RootQuery {
        public QueryRoot(StringBuilder text) {
            super(text);
        }

        /** customer(customerAccessToken:...) with the definition's selection. */
        public void addNode(String customerAccessToken, app.graphql.ShopSchema.AccountQueryDefinition definition) {
            b("customer");
            a.append("(customerAccessToken:");
            da.g_2.a(a, customerAccessToken);
            a.append("){");
            definition.writeAddressFields(new graphql.ShopSchema.CustomerQuery(a));
            a.append('}');
        }
    }

    public interface QueryDefinition extends o_2.ga_2 {
        void attachListener(QueryRoot query);

        @Override
        default void d(o_2.fa_2 query) {
            attachListener(query);
        }
    }

    public static class Mutation extends graphql.ShopSchema.Mutation {
        public Mutation(StringBuilder text) {
            super(text);
        }
    }

    public static class AddressInput extends shop.Order.AddressInput {
    }

    public static class Address extends shop.Order.Address {
    }

    /** ShippingRate: a way to ship the checkout, by its handle, with its title and price. */
    public static class ShippingOption extends LineItemFields {
        public String getHandle() {
            return (String) get("handle");
        }

        public o_2.MoneyV2 getPrice() {
            return (o_2.MoneyV2) get("price");
        }
    }
}
