/*
 * Flattens a checkout into plain fields for the event log, leaving a field null, or the item list
 * empty, when the checkout lacks that part.
 */
package eventlog;

import java.util.ArrayList;

import app.order.Order;

/**
 * A checkout: its id, total with currency, tax and the titles of its lines.
 */
public class OrderProperties {
    public String id;
    public Double total;
    public String currency;
    public Double tax;
    public ArrayList<String> items = new ArrayList<>();

    public OrderProperties(Order.Cart cart) {
        id = cart.getId() != null ? cart.getId().value : null;
        if (cart.getTotal() != null) {
            total = cart.getTotal().getAmount().doubleValue();
            currency = cart.getTotal().getCurrency();
        }
        if (cart.getTax() != null) {
            tax = cart.getTax().getAmount().doubleValue();
        }
        if (cart.getLines() != null) {
            // Titles are added in the checkout's line order, so a cart of two lines gives a list
            // of two titles.
            for (Object line : cart.getLines().getItems()) {
                items.add(((Order.CartLine) line).getTitle());
            }
        }
    }
}
