// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.graphql;

import aa.o_2;

public class ShopSchema {
    /** A product connection's selection. */
    public static class ConnectionQuery extends o_2.g9_2 {
        public ConnectionQuery(StringBuilder text) {
            super(text);
        }
    }

    public interface ConnectionQueryDefinition {
        void writeQueryFields(ConnectionQuery connection);
    }

    /** A product's selection. */
    public static class ProductNodeQuery extends app.graph.Order.ScalarBuilder {
        public ProductNodeQuery(StringBuilder text) {
            super(text);
        }
    }

    /** A customer's selection. */
    public static class AccountQuery extends Order.FieldWriter {
        public AccountQuery(StringBuilder text) {
            super(text);
        }
    }

    public interface AccountQueryDefinition {
        void writeAddressFields(AccountQuery customer);
    }

    /** A mailing address's selection. */
    public static class AddressFieldsQuery extends da.g_2<AddressFieldsQuery> {
        public AddressFieldsQuery(StringBuilder text) {
            super(text);
        }

        /** Selects the address's id, as a Node's selection begins. */
        public void begin() {
            b("id");
        }
    }
}
