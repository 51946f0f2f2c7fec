package app.listeners2;

/**
 * Writes the payload selection of a checkout mutation: the checkout with its fields and the
 * checkoutUserErrors.
 */
public final class CheckoutPayloadWriter {
    private CheckoutPayloadWriter() {
    }

    public static void write(StringBuilder sb) {
        sb.append('{').append("checkout").append('{');
        com.appsflyer.internal.h_2.b(sb, new CheckoutFieldsQuery(), '}', ',', "checkoutUserErrors");
        com.appsflyer.internal.g_2.b(sb, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.n_2.b(sb, ',', "message", '}');
        sb.append('}');
    }

    /** Writes a mutation of the current checkout with one text argument, then its payload. */
    public static void writeMutation(aa.o_2.v7_2 mutation, String name, String argument, String value) {
        mutation.b(name);
        mutation.a.append("(checkoutId:");
        appendCheckoutId(mutation.a);
        mutation.a.append(',').append(argument).append(':');
        da.g_2.a(mutation.a, value);
        mutation.a.append(')');
        write(mutation.a);
    }

    /** The current checkout's id as a quoted argument. */
    public static void appendCheckoutId(StringBuilder sb) {
        da.g_2.a(sb, com.belrito.BelritoApplication.instance.checkout.getId().a);
    }
}
