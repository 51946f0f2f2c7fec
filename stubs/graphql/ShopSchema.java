// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package graphql;

import java.math.BigDecimal;

import aa.o_2;
import app.util.builder.LineItemFields;
import querybuilder.OptionalInput;

public class ShopSchema {
    public static class RootQuery extends shop.Order.QueryRootQuery {
        public RootQuery(StringBuilder text) {
            super(text);
        }

        /** node(id:...) with the definition's selection. */
        public void lookup(String id, o_2.z7 definition) {
            startField("node");
            builder.append("(id:");
            da.g_2.a(builder, id);
            builder.append("){");
            definition.c(new o_2.y7_2(builder));
            builder.append('}');
        }

        /** Arguments of a field of the query root. */
        public class ArgumentBuilder extends o_2.Arguments {
            public ArgumentBuilder(StringBuilder text) {
                super(text, true);
            }
        }
    }

    public interface QueryDefinition extends o_2.ga_2 {
        void define(RootQuery query);

        @Override
        default void d(o_2.fa_2 query) {
            define(query);
        }
    }

    public static class Mutation extends shop.Order.MutationQuery {
        public Mutation(StringBuilder text) {
            super(text);
        }
    }

    public interface MutationDefinition extends o_2.w7_2 {
        void define(Mutation mutation);

        @Override
        default void e(o_2.v7_2 mutation) {
            define(mutation);
        }
    }

    /** A selection on a node. */
    public static class NodeQuery extends app.graph.Order.TypeBuilder {
        public NodeQuery(StringBuilder text) {
            super(text);
        }

        public void onCheckout(o_2.n2_2 definition) {
            c("Checkout");
            definition.a(new o_2.m2_2(a));
            a.append('}');
        }
    }

    /** A product connection's selection. */
    public static class ProductListQuery extends app.graphql.ShopSchema.ConnectionQuery {
        public ProductListQuery(StringBuilder text) {
            super(text);
        }
    }

    /** ProductSortKeys. */
    public interface ProductSortKey {
    }

    /** A customer's selection. */
    public static class CustomerQuery extends app.graphql.ShopSchema.AccountQuery {
        public CustomerQuery(StringBuilder text) {
            super(text);
        }
    }

    /** A mailing address's selection. */
    public static class AddressQuery extends app.graphql.ShopSchema.AddressFieldsQuery {
        public AddressQuery(StringBuilder text) {
            super(text);
        }

        public void addIdField() {
            begin();
        }
    }

    public static class AddressInput extends shopgraph.Order.AddressInput {
    }

    /** CustomerCreateInput; the optional fields are written only when given a value. */
    public static class CustomerCreateInput {
        public final String email;
        public final String password;
        public da.f_2<String> firstName = new da.f_2<>(null, false);
        public da.f_2<String> lastName = new da.f_2<>(null, false);
        public da.f_2<String> phone = new da.f_2<>(null, false);
        public da.f_2<Boolean> acceptsMarketing = new da.f_2<>(null, false);

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /** MoneyInput. */
    public static class PriceInput {
        public final BigDecimal amount;
        public final String currencyCode;

        public PriceInput(BigDecimal amount, String currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }
    }

    public static class Cart extends shop.Order.Cart {
    }

    public static class Address extends shopgraph.Order.Address {
    }
}
