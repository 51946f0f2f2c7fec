package app.model;

/**
 * A country the store sells to: its ISO code, name and currency.
 */
public class Country {
    public String isoCode;
    public String name;
    public Currency currency;

    /** The ISO code, as the storefront's country codes name it. */
    public String getCountryCode() {
        return isoCode;
    }
}
