// Stands in for the maker's generated REST client (io.swagger.client.ApiClient), which cannot be had.
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.BackendServer;

/**
 * Sends each call to the backend replacement in this process ({@link BackendServer}), whatever the
 * base path, and answers its callback on a worker thread as an asynchronous HTTP client would: a
 * 2xx answer is parsed with Gson into the expected type, any other status becomes an ApiException.
 */
public class ApiClient {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-client");
        thread.setDaemon(true);
        return thread;
    });

    /** Default headers, sent with every later call made through this client. */
    public final Map<String, String> b = new HashMap<>();
    public final Map<String, String> defaultHeaders = b;

    private final String basePath;
    private String apiToken;
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (value, type, context) -> new JsonPrimitive(value.toString()))
            .create();

    public ApiClient(String basePath) {
        this.basePath = basePath;
    }

    /** Sets the token that authentication handed out; every later call carries it. */
    public void l(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setApiToken(String apiToken) {
        l(apiToken);
    }

    public static void require(Object value, String name) throws ApiException {
        if (value == null) {
            throw new ApiException("Missing the required parameter '" + name + "'");
        }
    }

    /** Query parameters from name, value pairs; a null value leaves its name out. */
    public static Map<String, String> query(String... namesAndValues) {
        Map<String, String> query = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                query.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return query;
    }

    public <T> void call(String method, String path, Map<String, String> query, Object body, Type returnType,
                  ApiCallback<? super T> callback) {
        Map<String, String> headers = new HashMap<>(b);
        if (apiToken != null) {
            headers.put("Authorization", "Bearer " + apiToken);
        }
        BackendServer.Request request = new BackendServer.Request(method, basePath + path, path,
                query, headers, body == null ? null : gson.toJson(body));
        WORKERS.execute(() -> {
            BackendServer.Response response = BackendServer.instance().handle(request);
            Map<String, List<String>> responseHeaders = response.headers;
            if (response.code / 100 != 2) {
                callback.a(new ApiException(response.code, response.message, response.body), response.code, responseHeaders);
                return;
            }
            T result;
            try {
                result = returnType == null ? null : gson.fromJson(response.body, returnType);
            } catch (JsonParseException e) {
                callback.a(new ApiException(response.code, e.getMessage(), response.body), response.code, responseHeaders);
                return;
            }
            callback.c(result, response.code, responseHeaders);
        });
    }
}
