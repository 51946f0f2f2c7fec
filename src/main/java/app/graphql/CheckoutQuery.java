package app.graphql;

/**
 * The start-up query of the store's localization: the current country and the countries the store
 * sells to, each with its currency.
 */
public final class CheckoutQuery implements aa.o_2.ga_2 {
    public static final CheckoutQuery instance = new CheckoutQuery();

    @Override
    public void d(aa.o_2.fa_2 query) {
        query.b("localization");
        query.a.append('{');
        da.g_2<?> localization = new da.g_2<>(query.a);
        localization.b("country");
        writeCountry(query.a);
        localization.b("availableCountries");
        writeCountry(query.a);
        query.a.append('}');
    }

    /** {isoCode,name,currency{isoCode,name,symbol}} */
    private static void writeCountry(StringBuilder text) {
        text.append('{');
        da.g_2<?> country = new da.g_2<>(text);
        country.b("isoCode");
        country.b("name");
        country.b("currency");
        text.append('{');
        da.g_2<?> currency = new da.g_2<>(text);
        currency.b("isoCode");
        currency.b("name");
        currency.b("symbol");
        text.append('}');
        text.append('}');
    }
}
