/*
 * Writes GraphQL selections for the current customer into query and field writers, through one
 * shared instance.
 */
package app.listeners2;

import app.checkout.AppConfig;
import app.graphql.Order;
import app.util.builder.Escaper;

public final class CustomerQueryBuilder implements Order.QueryWriter, Order.FieldsWriter {
    public static final CustomerQueryBuilder instance = new CustomerQueryBuilder();

    // Selects the customer that belongs to the stored access token.
    @Override
    public void writeCustomerQuery(Order.QueryBuilder w) {
        // The access token is read from the stored customer each time a query is written, so every
        // query uses the token stored at that moment.
        String customerAccessToken = AppConfig.getCustomer(io.realm.m0_2.V()).getAccessToken();
        w.startField("customer");
        // The token is written as the customerAccessToken argument through Escaper.appendQuoted,
        // so it is emitted as a quoted string.
        w.builder.append("(customerAccessToken:");
        Escaper.appendQuoted(w.builder, customerAccessToken.toString());
        w.builder.append(')');
        w.builder.append('{');
        Order.FieldWriter fields = new Order.FieldWriter(w.builder);
        androidx.constraintlayout.core.state.j_2.c(fields, "firstName", "lastName", "email", "id");
        // phone is started on the same FieldWriter after the fields passed to j_2.c, and the
        // closing brace then ends the customer selection.
        fields.startField("phone");
        w.builder.append('}');
    }

    @Override
    public void writeCustomerFields(Order.FieldWriter w) {
        androidx.constraintlayout.core.state.j_2.c(w, "id", "firstName", "lastName", "phone");
        w.startField("email");
    }
}
