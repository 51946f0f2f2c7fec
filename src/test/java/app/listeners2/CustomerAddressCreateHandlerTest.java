/*
 * Creates a customer address through the storefront replacement with an integration switched on.
 * It checks that the created address is passed to the callback and that an Address Created event
 * carrying its fields is logged.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;

import com.belrito.StartApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aa.o_2;

@RunWith(RobolectricTestRunner.class)
public class CustomerAddressCreateHandlerTest {
    private final StorefrontCalls storefront = new StorefrontCalls();

    @After
    public void tearDown() throws Exception {
        StartApp.forget();
    }

    @Test
    public void aCreatedAddressIsPassedOnAndLogged() throws Exception {
        // Emptied first so the poll below sees only this test's event.
        StartApp.services().klaviyo.clear();
        // Switched on before startUp, so the app starts with the integration already active.
        StartApp.integration("klaviyo").addProperty("active", true);
        StartApp.startUp();
        String token = storefront.login();
        o_2.v7_2 create = o_2.d("", mutation -> {
            mutation.b("customerAddressCreate");
            mutation.a.append("(customerAccessToken:");
            da.g_2.a(mutation.a, token);
            mutation.a.append(",address:{address1:\"1 Mill Lane\",city:\"York\",country:\"United States\"}){customerAddress{id,address1,city},customerUserErrors{code,field,message}}");
        });
        List<Object> results = new ArrayList<>();

        // The handler runs on the response directly and passes the created address as the first
        // data item.
        new CustomerAddressCreateHandler(create, (success, data) -> results.add(data[0])).invoke(storefront.send(create));

        assertEquals("York", ((o_2.f6_2) results.get(0)).getCity());
        // Waits up to 10 seconds, since the event is sent separately from the callback.
        JSONObject logged = new JSONObject(String.valueOf(StartApp.services().klaviyo.poll(10, TimeUnit.SECONDS)));
        assertEquals("Address Created", logged.getString("event"));
        assertEquals("1 Mill Lane", logged.getJSONObject("properties").getString("address1"));
    }
}
