package app.klaviyo;

import app.order.Order;

/**
 * {@link eventlog.OrderProperties} under the name some callers use.
 */
public class OrderProperties extends eventlog.OrderProperties {
    public OrderProperties(Order.Cart cart) {
        super(cart);
    }
}
