package app.listeners2;

import java.util.ArrayList;
import java.util.List;

import app.util.builder.LineItemFields;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the customer's addresses query: success passes the addresses, each a MailingAddress,
 * the default one first; every failure is reported and ends in onResult(false), with a message
 * when one is available.
 */
public final class CustomerAddressListHandler implements Function1 {
    public final aa.o_2.fa_2 query;

    public final ResultCallback2 callback;

    public CustomerAddressListHandler(aa.o_2.fa_2 query, ResultCallback2 callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.b_2 apiResponse = (aa.b_2) obj;
        if (apiResponse instanceof aa.b_2.b_3) {
            try {
                if (((aa.b_2.b_3) apiResponse).a.a) {
                    CheckoutErrorReporterKt.reportInvalidResponse(query, apiResponse, "Shopify", "customerAddresses", null);
                    callback.onResult(false, ((da.d_2) ((aa.b_2.b_3) apiResponse).a.c.get(0)).a);
                } else {
                    LineItemFields customer = ((aa.o_2.ea) ((aa.b_2.b_3) apiResponse).a.b).o();
                    LineItemFields defaultAddress = (LineItemFields) customer.e("defaultAddress");
                    List<aa.o_2.f6_2> addresses = new ArrayList<>();
                    for (Object edge : ((aa.o_2.Connection) customer.e("addresses")).n()) {
                        aa.o_2.f6_2 address = (aa.o_2.f6_2) ((aa.o_2.Edge) edge).n();
                        // The default address is selected without its id: it is the node with the
                        // same fields.
                        if (defaultAddress != null && sameFields(address, defaultAddress)) {
                            addresses.add(0, address);
                        } else {
                            addresses.add(address);
                        }
                    }
                    callback.onResult(true, addresses);
                }
            } catch (Exception e) {
                // A missing customer (an expired token) reads as a failure with no message.
                CheckoutErrorReporterKt.reportInvalidResponse(query, apiResponse, "Shopify", "customerAddresses", null);
                callback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(query, apiResponse, "Shopify", "customerAddresses", null);
            callback.onResult(false, ((aa.b_2.a_2) apiResponse).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    private static boolean sameFields(LineItemFields address, LineItemFields other) {
        for (String field : other.responseData.keySet()) {
            if (!java.util.Objects.equals(address.e(field), other.e(field))) {
                return false;
            }
        }
        return true;
    }
}
