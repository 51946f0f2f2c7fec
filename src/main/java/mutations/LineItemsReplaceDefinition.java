package mutations;

import aa.o_2;
import app.listeners2.CheckoutPayloadWriter;

/**
 * Writes checkoutCreate with the input's lines and buyer identity: a checkout that replaces the
 * cart.
 */
public final class LineItemsReplaceDefinition implements o_2.w7_2 {
    public final graph.Order.Input input;

    public LineItemsReplaceDefinition(graph.Order.Input input) {
        this.input = input;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        mutation.b("checkoutCreate");
        mutation.a.append("(input:");
        input.a(mutation.a);
        mutation.a.append(')');
        CheckoutPayloadWriter.write(mutation.a);
    }
}
