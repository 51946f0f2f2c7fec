package app.checkout;

import java.net.URI;

/**
 * The one setting for the addresses of outside services the app calls over HTTP. By default each
 * request goes to the address written in the code; with {@link #replacement} set (a base such as
 * "http://host:port"), every outside request keeps its path and query and goes to that base
 * instead.
 */
public final class ServiceAddresses {
    public static volatile String replacement;

    public static String route(String address) {
        String base = replacement;
        if (base == null) {
            return address;
        }
        URI uri = URI.create(address);
        String query = uri.getRawQuery();
        return base + uri.getRawPath() + (query == null ? "" : "?" + query);
    }
}
