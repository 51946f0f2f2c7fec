package android.support.v4.media;

/**
 * The app's outlined helpers: c ends a builder with a number and a closing text; d runs over a
 * checkout's lines.
 */
public final class c_2 {
    public static String c(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static java.util.Iterator d(app.order.Order.Cart cart) {
        return cart.getLines().getItems().iterator();
    }
}
