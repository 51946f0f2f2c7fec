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

    /** The current checkout's id as a quoted argument. */
    public static void appendCheckoutId(StringBuilder sb) {
        da.g_2.a(sb, com.belrito.BelritoApplication.instance.checkout.getId().a);
    }
}
