// Stand-in for Facebook's app-events logger as the files call it (an ad service, not rebuilt):
// `b(amount, currency, params)` logs a purchase and `logger` is the inner logger that takes named
// events. Keeps each event it is handed.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public final Logger logger = new Logger();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** Logs a purchase of the amount in the currency. */
    public void b(BigDecimal amount, Currency currency, Bundle params) {
        Bundle withCurrency = params == null ? new Bundle() : new Bundle(params);
        withCurrency.putString("fb_currency", currency.getCurrencyCode());
        logger.logEvent("fb_mobile_purchase", amount.doubleValue(), withCurrency);
    }

    public static final class Logger {
        public final List<String> names = Collections.synchronizedList(new ArrayList<>());
        public final List<Double> values = Collections.synchronizedList(new ArrayList<>());
        public final List<Bundle> params = Collections.synchronizedList(new ArrayList<>());

        public void logEvent(String name, double value, Bundle bundle) {
            names.add(name);
            values.add(value);
            params.add(bundle);
        }

        public void logEvent(String name, Bundle bundle) {
            names.add(name);
            values.add(null);
            params.add(bundle);
        }
    }
}
