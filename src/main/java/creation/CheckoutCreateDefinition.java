/*
 * Holds the line items given at construction and, when the mutation builder asks, appends them as
 * the input of one checkoutCreate field, followed by its selection set; the second constructor
 * turns a checkout input into a one-line list.
 */
package creation;

import java.util.List;

import app.graph.Order;
import app.listeners2.CheckoutFieldsWriter;

/**
 * Writes checkoutCreate with the given lines, selecting the checkout's fields and its
 * checkoutUserErrors.
 */
public final class CheckoutCreateDefinition implements Order.MutationWriter {
    public final List<Order.LineItemInput> lineItems;

    public CheckoutCreateDefinition(List<Order.LineItemInput> lineItems) {
        this.lineItems = lineItems;
    }

    /** One unit of the input's variant. */
    public CheckoutCreateDefinition(graph.Order.CheckoutInput input) {
        this(List.of(new Order.LineItemInput(1, new da.e_2(input.variantId))));
    }

    @Override
    public void appendQuery(Order.MutationBuilder mb) {
        // Empty before the first item and a comma after it, so two lines come out as {a},{b} with
        // no leading or trailing comma; an empty list writes lineItems:[].
        String separator = "";
        mb.startField("checkoutCreate");
        mb.query.append("(input:{lineItems:[");
        for (Order.LineItemInput lineItem : lineItems) {
            mb.query.append(separator);
            lineItem.appendTo(mb.query);
            separator = ",";
        }
        mb.query.append("]})");
        mb.query.append('{');
        mb.query.append("checkout").append('{');
        new CheckoutFieldsWriter().writeFields(new Order.FieldsWriter(mb.query));
        mb.query.append('}').append(',').append("checkoutUserErrors").append('{').append("code").append(',')
                .append("field").append(',').append("message").append('}');
        mb.query.append('}');
    }
}
