// Stands in for the outside HTTP services the app calls through app.checkout.ServiceAddresses, which
// cannot be had: Weglot (translation, a project's language settings), the batch translation service,
// Klaviyo, the store's delivery options and the size-chart service. One JDK HTTP server on loopback
// answers each path from services/services-data.json and the storefront's pick-up locations.
package services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Answers by path: "/translate" translates each word of a Weglot or batch request into the first
 * target language of the key's project from that language's dictionary, keeping a word it lacks;
 * "/projects-settings/{project}.json" gives a project's languages; "/api/track" and
 * "/api/identify" keep the event or profile in their data parameter; "/api/checkouts/{id}/
 * delivery_options.json" lists the pick-up locations; "/size" gives the first size chart whose
 * rules the product's parameters meet, or an empty object.
 */
public final class ServicesServer {
    /** The data file's copy, with the storefront's pick-up locations; tests may change it. */
    public final JsonObject data = read("services/services-data.json");
    /** Each Klaviyo event and profile sent, in order. */
    public final LinkedBlockingQueue<JsonObject> klaviyo = new LinkedBlockingQueue<>();
    /** Paths that are down ("/translate"), with the status they answer, as a failing service does. */
    public final Map<String, Integer> outages = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ServicesServer() {
        data.add("pickupLocations", read("storefront/storefront-data.json").get("pickupLocations"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, message(e.toString()));
            }
        });
        server.start();
    }

    /** The base address the app's outside requests go to. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        if (outages.containsKey(path)) {
            send(exchange, outages.get(path), message("Service unavailable"));
        } else if (path.equals("/translate")) {
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean weglot = body.getAsJsonArray("words").get(0).getAsJsonObject().has("w");
            JsonElement key = body.has("api_key") ? body.get("api_key") : body.get("apiKey");
            JsonObject projects = data.getAsJsonObject("projects");
            // A request without a key is the store's own: its first project's.
            JsonObject project = key == null ? projects.getAsJsonObject(projects.keySet().iterator().next())
                    : projects.getAsJsonObject(key.getAsString().replace("wg_", ""));
            if (project == null) {
                send(exchange, 401, message("Unknown API key"));
                return;
            }
            JsonObject dictionary = data.getAsJsonObject("dictionaries").getAsJsonObject(
                    project.getAsJsonArray("languages").get(0).getAsJsonObject().get("language_to").getAsString());
            JsonArray translated = new JsonArray();
            for (JsonElement word : body.getAsJsonArray("words")) {
                String text = word.getAsJsonObject().get(weglot ? "w" : "text").getAsString();
                String translation = dictionary != null && dictionary.has(text) ? dictionary.get(text).getAsString() : text;
                if (weglot) {
                    translated.add(translation);
                } else {
                    JsonObject value = new JsonObject();
                    value.addProperty("value", translation);
                    translated.add(value);
                }
            }
            JsonObject reply = new JsonObject();
            if (weglot) {
                reply.add("to_words", translated);
            } else {
                reply.add("data", new JsonObject());
                reply.getAsJsonObject("data").add("translations", translated);
            }
            send(exchange, 200, reply);
        } else if (path.startsWith("/projects-settings/") && path.endsWith(".json")) {
            JsonObject project = data.getAsJsonObject("projects").getAsJsonObject(path.substring(19, path.length() - 5));
            send(exchange, project == null ? 404 : 200, project == null ? message("Unknown project") : project);
        } else if (path.equals("/api/track") || path.equals("/api/identify")) {
            klaviyo.add(JsonParser.parseString(new String(Base64.getDecoder().decode(query.get("data")), StandardCharsets.UTF_8)).getAsJsonObject());
            send(exchange, 200, new JsonPrimitive(1));
        } else if (path.matches("/api/checkouts/[^/]+/delivery_options\\.json")) {
            JsonObject reply = new JsonObject();
            reply.add("deliveryOptions", data.get("pickupLocations"));
            send(exchange, 200, reply);
        } else if (path.equals("/size")) {
            JsonObject chart = new JsonObject();
            for (JsonElement candidate : data.getAsJsonArray("sizeCharts")) {
                boolean met = chart.size() == 0;
                for (Map.Entry<String, JsonElement> rule : candidate.getAsJsonObject().getAsJsonObject("rules").entrySet()) {
                    met &= Arrays.asList(query.getOrDefault(rule.getKey(), "").toLowerCase().split(","))
                            .contains(rule.getValue().getAsString().toLowerCase());
                }
                if (met) {
                    chart.add("sizing", candidate);
                }
            }
            send(exchange, 200, chart);
        } else {
            send(exchange, 404, message("Not found: " + path));
        }
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JsonObject read(String name) {
        return JsonParser.parseReader(new InputStreamReader(ServicesServer.class.getClassLoader().getResourceAsStream(name),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
