package app.checkout;

/**
 * The local store's helper under the name the writers use: the same helper as {@link AppConfig}.
 */
public final class CacheWriter extends AppConfig {
}
