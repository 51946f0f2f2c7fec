// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.order;

import aa.o_2;
import app.util.builder.LineItemFields;

public class Order {
    public static class Cart extends app.graphql.Order.Cart {
        public shop.Order.Address getAddress() {
            return (shop.Order.Address) get("shippingAddress");
        }

        /** The line items; their getItems() are the lines themselves. */
        public LineItemFields getLines() {
            return (LineItemFields) get("lineItems");
        }

        public o_2.MoneyV2 getTotal() {
            return (o_2.MoneyV2) get("totalPrice");
        }

        public String getCurrencyCode() {
            return getTotalPrice().getCurrencyCode();
        }

        public o_2.MoneyV2 getTax() {
            return (o_2.MoneyV2) get("totalTax");
        }
    }

    public static class CartLine extends shop.Order.CartLine {
    }

    public static class LineItemRow extends CartLine {
    }

    public static class CartItemExtra extends LineItemFields {
    }
}
