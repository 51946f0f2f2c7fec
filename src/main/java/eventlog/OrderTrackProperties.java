package eventlog;

import shop.Order;

/**
 * An order whose shipment is tracked: its id and the tracking address.
 */
public class OrderTrackProperties {
    public String orderId;
    public String url;

    public OrderTrackProperties(Order.OrderSummary order, String url) {
        orderId = order.getId() != null ? order.getId().value : null;
        this.url = url;
    }
}
