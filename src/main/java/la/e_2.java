package la;

import java.util.Currency;

/**
 * An event's currency, by its ISO 4217 code.
 */
public final class e_2 {
    private final Currency currency;

    private e_2(Currency currency) {
        this.currency = currency;
    }

    /** Throws IllegalArgumentException for a code that is not a currency code. */
    public static e_2 valueOf(String code) {
        return new e_2(Currency.getInstance(code));
    }

    @Override
    public String toString() {
        return currency.getCurrencyCode();
    }
}
