// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.graphql;

import aa.o_2;

public class ShopSchema {
    /** Writes a field's arguments. */
    public interface ArgumentsDefinition {
        void writeTo(ArgumentsWriter writer);
    }

    /** An argument's value being written: a list is written as [item,item], each by the item writer. */
    public static class ArgumentsWriter {
        public final StringBuilder text;

        public ArgumentsWriter(StringBuilder text) {
            this.text = text;
        }

        public void writeList(java.util.List<?> items, ItemWriter writer) {
            text.append('[');
            String separator = "";
            for (Object item : items) {
                text.append(separator);
                writer.write(text, item);
                separator = ",";
            }
            text.append(']');
        }
    }

    public interface ItemWriter {
        void write(StringBuilder text, Object item);
    }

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
