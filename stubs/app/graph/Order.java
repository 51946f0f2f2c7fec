// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.graph;

import aa.o_2;
import app.util.builder.LineItemFields;

public class Order {
    public static class QueryBuilder extends da.g_2<QueryBuilder> {
        public QueryBuilder(StringBuilder text) {
            super(text);
        }
    }

    public interface QueryWriter extends o_2.ga_2 {
        void addSortOptions(QueryBuilder query);

        @Override
        default void d(o_2.fa_2 query) {
            addSortOptions(query);
        }
    }

    public static class MutationBuilder extends da.g_2<MutationBuilder> {
        public MutationBuilder(StringBuilder text) {
            super(text);
        }
    }

    public interface MutationWriter extends o_2.w7_2 {
        void appendQuery(MutationBuilder mutation);

        @Override
        default void e(o_2.v7_2 mutation) {
            appendQuery(mutation);
        }
    }

    /** A selection on a node. */
    public static class TypeBuilder extends o_2.y7_2 {
        public TypeBuilder(StringBuilder text) {
            super(text);
        }

        public void onType(String type) {
            c(type);
        }
    }

    /** A collection's selection. */
    public static class SelectionBuilder extends o_2.v2_2 {
        public SelectionBuilder(StringBuilder text) {
            super(text);
        }

        /** products(...) of the collection. */
        public void writeSelection(o_2.v2_2.b_2 arguments, app.graphql.ShopSchema.ConnectionQueryDefinition definition) {
            b("products");
            a_2 productsArguments = new a_2(a);
            arguments.b(productsArguments);
            if (!productsArguments.c) {
                a.append(')');
            }
            a.append('{');
            definition.writeQueryFields(new graphql.ShopSchema.ProductListQuery(a));
            a.append('}');
        }
    }

    /** A product's selection. */
    public static class ScalarBuilder extends o_2.p9_2 {
        public ScalarBuilder(StringBuilder text) {
            super(text);
        }
    }

    /** An image's selection. */
    public static class ImageBuilder extends o_2.u5_2 {
        public ImageBuilder(StringBuilder text) {
            super(text);
        }

        public void writeFields() {
            d();
        }
    }

    /** A product variant's selection. */
    public static class FragmentBuilder extends o_2.w9_2 {
        public FragmentBuilder(StringBuilder text) {
            super(text);
        }
    }

    public interface FragmentWriter {
        void writeFields(FragmentBuilder variant);
    }

    /** A checkout's selection. */
    public static class FieldsWriter extends o_2.m2_2 {
        public FieldsWriter(StringBuilder text) {
            super(text);
        }
    }

    /** CheckoutLineItemInput. */
    public static class LineItemInput implements o_2.InputObject {
        public final int quantity;
        public final da.e_2 variantId;

        public LineItemInput(int quantity, da.e_2 variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        @Override
        public void a(StringBuilder text) {
            text.append("{variantId:");
            da.g_2.a(text, variantId.a);
            text.append(",quantity:").append(quantity).append('}');
        }

        public void appendTo(StringBuilder text) {
            a(text);
        }
    }

    public static class OrderNode extends graph.Order.QueryRoot {
    }

    public static class Checkout extends LineItemFields {
        public Boolean requiresShipping() {
            return (Boolean) get("requiresShipping");
        }

        public Checkout setShippingAddress(shop.Order.Address address) {
            responseData.put("shippingAddress", address);
            return this;
        }
    }

    public static class Collection extends LineItemFields {
    }
}
