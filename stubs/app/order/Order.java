// Stands in for the storefront SDK's schema class under one of its readable names (see aa.o_2).
package app.order;

import app.util.builder.LineItemFields;

public class Order {
    public static class Cart extends app.graphql.Order.Cart {
    }

    public static class CartLine extends shop.Order.CartLine {
    }

    public static class LineItemRow extends CartLine {
    }

    public static class CartItemExtra extends LineItemFields {
    }
}
