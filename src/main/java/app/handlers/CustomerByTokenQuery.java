/*
 * Writes customer(customerAccessToken:"…") followed by the customer fields in braces into the
 * builder of the query being composed.
 */
package app.handlers;

import app.graphql.Order;
import app.listeners2.CustomerQueryBuilder;
import app.util.builder.Escaper;

/**
 * Selects the customer that the given access token belongs to, with the customer fields.
 */
public final class CustomerByTokenQuery implements Order.QueryWriter {
    public final String accessToken;

    public CustomerByTokenQuery(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void writeCustomerQuery(Order.QueryBuilder w) {
        w.startField("customer");
        w.builder.append("(customerAccessToken:");
        // The token is written through the escaper as a quoted argument rather than appended as it
        // is.
        Escaper.appendQuoted(w.builder, accessToken);
        w.builder.append(')');
        w.builder.append('{');
        // The customer field set comes from the shared builder and is written between these
        // braces.
        CustomerQueryBuilder.instance.writeCustomerFields(new Order.FieldWriter(w.builder));
        w.builder.append('}');
    }
}
