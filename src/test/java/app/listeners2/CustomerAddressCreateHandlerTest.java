package app.listeners2;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import app.checkout.ServiceAddresses;

import com.belrito.StartApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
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
    private HttpServer eventLogServer;

    @After
    public void tearDown() throws Exception {
        ServiceAddresses.replacement = null;
        eventLogServer.stop(0);
        StartApp.forget();
    }

    @Test
    public void aCreatedAddressIsPassedOnAndLogged() throws Exception {
        LinkedBlockingQueue<String> eventLog = new LinkedBlockingQueue<>();
        eventLogServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        eventLogServer.createContext("/", exchange -> {
            eventLog.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        eventLogServer.start();
        ServiceAddresses.replacement = "http://127.0.0.1:" + eventLogServer.getAddress().getPort();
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

        new CustomerAddressCreateHandler(create, (success, data) -> results.add(data[0])).invoke(storefront.send(create));

        assertEquals("York", ((o_2.f6_2) results.get(0)).getCity());
        String query = eventLog.poll(10, TimeUnit.SECONDS);
        String data = URLDecoder.decode(query.substring("data=".length()), "UTF-8");
        JSONObject logged = new JSONObject(new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("Address Created", logged.getString("event"));
        assertEquals("1 Mill Lane", logged.getJSONObject("properties").getString("address1"));
    }
}
