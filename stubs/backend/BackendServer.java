// Stands in for the app maker's REST backend, which cannot be had: it answers the endpoints the
// io.swagger.client stand-ins call, in this process, from the data file backend/backend-data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the stores' data in memory, loaded once from the data file, and answers each request by
 * its method and path. Authentication hands out a token for a known app; every other call names
 * its app by that token. Writes (a review, a vote, an enabled product, an opened notification, a
 * deleted account) change the data in memory. An unknown app, a missing record or a bad request
 * is answered with an error status and a JSON body holding the message and the path.
 */
public final class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static BackendServer instance;

    private final JsonObject data;
    private final Map<String, JsonObject> appsByToken = new HashMap<>();
    /**
     * Endpoints that are down ("GET /api/config/initial-data"), with the status they answer, as a
     * failing server does.
     */
    public final Map<String, Integer> outages = new HashMap<>();

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static synchronized BackendServer instance() {
        if (instance == null) {
            InputStreamReader reader = new InputStreamReader(
                    BackendServer.class.getClassLoader().getResourceAsStream("backend/backend-data.json"),
                    StandardCharsets.UTF_8);
            instance = new BackendServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
        return instance;
    }

    public static final class Request {
        public final String method;
        public final String url;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        public Request(String method, String url, String path, Map<String, String> query,
                       Map<String, String> headers, String body) {
            this.method = method;
            this.url = url;
            this.path = path;
            this.query = query == null ? Collections.emptyMap() : query;
            this.headers = headers;
            this.body = body;
        }
    }

    public static final class Response {
        public final int code;
        public final String message;
        public final String body;
        public final Map<String, List<String>> headers =
                Collections.singletonMap("Content-Type", Collections.singletonList("application/json"));

        Response(int code, String message, String body) {
            this.code = code;
            this.message = message;
            this.body = body;
        }
    }

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public synchronized Response handle(Request request) {
        try {
            JsonElement answer = route(request);
            return new Response(200, "OK", answer == null ? null : answer.toString());
        } catch (Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("status", failure.code);
            error.addProperty("message", failure.getMessage());
            error.addProperty("path", request.path);
            return new Response(failure.code, failure.getMessage(), error.toString());
        }
    }

    private JsonElement route(Request request) {
        JsonObject body = request.body == null ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        String endpoint = request.method + " " + request.path;
        if (outages.containsKey(endpoint)) {
            throw new Failure(outages.get(endpoint), "Service unavailable");
        }
        if (endpoint.equals("POST /authenticate")) {
            return authenticate(body);
        }
        if (endpoint.equals("POST /login/mobile")) {
            return loginMobile(body);
        }
        if (endpoint.equals("POST /preview/auth")) {
            return previewAuth(request, optionalText(body, "previewKey"));
        }
        if (endpoint.equals("GET /preview/properties")) {
            return previewProperties(required(request.query.get("version"), "version"));
        }
        JsonObject app = appOf(request);
        if (endpoint.matches("POST /api/notifications/[^/]+/opened")) {
            JsonObject notification = find(app.getAsJsonArray("notifications"), "id", request.path.split("/")[3], "Notification");
            notification.addProperty("openCount", notification.get("openCount").getAsInt() + 1);
            return null;
        }
        if (endpoint.matches("POST /api/chats/[^/]+/messages")) {
            return chatMessage(app, request.path.split("/")[3], body);
        }
        switch (endpoint) {
            case "GET /api/config/initial-data":
                required(request.query.get("lang"), "lang");
                return app.get("initialData");
            case "GET /api/config/languages":
                return app.get("languages");
            case "GET /api/config/stores":
                return app.get("stores");
            case "POST /api/config/deleteAccount":
                return deleteAccount(app, body);
            case "GET /api/showcasesV3":
                required(request.query.get("lang"), "lang");
                return app.get("showcases");
            case "POST /api/location/currency/rate":
                return currencyRate(body);
            case "POST /api/integration/mobileZakekeEnableById":
                return enableCustomizing(app, body);
            case "GET /api/integration/productReviewSort":
                return app.get("reviewSortKeys");
            case "POST /api/integration/productReview":
                return createReview(app, body);
            case "GET /api/integration/productReviewPaginated":
                return reviewPage(app, request.query);
            case "POST /api/integration/productReviewVoteUp": {
                JsonObject review = find(app.getAsJsonArray("reviews"), "id", text(body, "reviewId"), "Review");
                review.addProperty("votes", review.get("votes").getAsInt() + 1);
                return null;
            }
            case "GET /api/integration/pdpRichText":
                return find(app.getAsJsonArray("richTexts"), "productId", required(request.query.get("productId"), "productId"), "Rich text");
            case "POST /api/integration/loyalty/loyaltylion/init":
                return loyaltyLionCredential(app, body);
            case "POST /api/integration/loyalty/smile/init":
                return smileCredential(app, body);
            case "GET /api/notifications":
                return notificationPage(app, request.query);
            case "GET /api/chats":
                return chats(app, request.query);
            default:
                throw new Failure(404, "No endpoint " + endpoint);
        }
    }

    private JsonObject appOf(Request request) {
        String authorization = request.headers.get("Authorization");
        JsonObject app = authorization == null ? null : appsByToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (app == null) {
            throw new Failure(401, "Unknown app");
        }
        return app;
    }

    /** Finds the app by its id, or by the store address when no id is given. */
    private JsonElement authenticate(JsonObject body) {
        String appId = optionalText(body, "appId");
        String domain = text(body, "url").toLowerCase(Locale.ROOT).replaceFirst("^https?://", "").replaceFirst("/+$", "");
        for (JsonElement element : data.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            boolean sameApp = appId == null || appId.equals(app.get("appId").getAsString());
            if (sameApp && app.getAsJsonArray("storeDomains").contains(new JsonPrimitive(domain))) {
                return tokenFor(app);
            }
        }
        throw new Failure(400, "Unknown app");
    }

    private JsonElement loginMobile(JsonObject body) {
        String email = text(body, "email");
        String password = text(body, "password");
        for (JsonElement element : data.getAsJsonArray("previewAccounts")) {
            JsonObject account = element.getAsJsonObject();
            if (email.equalsIgnoreCase(account.get("email").getAsString())
                    && password.equals(account.get("password").getAsString())) {
                JsonObject app = find(data.getAsJsonArray("apps"), "appId", account.get("appId").getAsString(), "App");
                return tokenFor(app);
            }
        }
        throw new Failure(401, "Wrong email or password");
    }

    /** The preview session of the app with the preview key, or else of the signed-in account. */
    private JsonElement previewAuth(Request request, String previewKey) {
        JsonObject app = previewKey == null ? appOf(request) : find(data.getAsJsonArray("apps"), "previewKey", previewKey, "Preview");
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", tokenFor(app).get("token").getAsString());
        answer.addProperty("imageUrl", optionalText(app, "previewImageUrl"));
        answer.addProperty("appId", app.get("appId").getAsString());
        answer.addProperty("previewInfo", optionalText(app, "previewInfo"));
        answer.addProperty("storeUrl", app.getAsJsonArray("storeDomains").get(0).getAsString());
        answer.addProperty("previewKey", optionalText(app, "previewKey"));
        return answer;
    }

    /** The preview app must be updated when its version is older than the minimum one. */
    private JsonElement previewProperties(String version) {
        String[] installed = version.split("\\.");
        String[] minimum = data.getAsJsonObject("previewProperties").get("minimumVersion").getAsString().split("\\.");
        boolean older = false;
        for (int i = 0; i < Math.max(installed.length, minimum.length); i++) {
            int have = i < installed.length ? Integer.parseInt(installed[i]) : 0;
            int need = i < minimum.length ? Integer.parseInt(minimum[i]) : 0;
            if (have != need) {
                older = have < need;
                break;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("forceUpdate", older);
        return answer;
    }

    private JsonObject tokenFor(JsonObject app) {
        String token = UUID.randomUUID().toString();
        appsByToken.put(token, app);
        JsonObject answer = new JsonObject();
        answer.addProperty("multiStore", app.get("multiStore").getAsBoolean());
        answer.addProperty("token", token);
        return answer;
    }

    private JsonElement deleteAccount(JsonObject app, JsonObject body) {
        String customerId = optionalText(body, "customerId");
        String email = optionalText(body, "email");
        if (customerId == null && email == null) {
            throw new Failure(400, "customerId or email is required");
        }
        JsonArray customers = app.getAsJsonArray("customers");
        for (int i = 0; i < customers.size(); i++) {
            JsonObject customer = customers.get(i).getAsJsonObject();
            if ((customerId != null && customerId.equals(customer.get("customerId").getAsString()))
                    || (email != null && email.equalsIgnoreCase(customer.get("email").getAsString()))) {
                customers.remove(i);
                return null;
            }
        }
        throw new Failure(404, "Customer not found");
    }

    /** Converts through the rates, which are units of each currency per US dollar. */
    private JsonElement currencyRate(JsonObject body) {
        JsonObject rates = data.getAsJsonObject("currencyRates");
        String from = text(body, "from");
        String to = text(body, "to");
        if (!rates.has(from) || !rates.has(to) || !body.has("amount")) {
            throw new Failure(400, "Unknown currency or amount: " + from + " to " + to);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("value", body.get("amount").getAsDouble() * rates.get(to).getAsDouble() / rates.get(from).getAsDouble());
        return answer;
    }

    private JsonElement enableCustomizing(JsonObject app, JsonObject body) {
        JsonArray enabled = app.getAsJsonArray("customizableProducts");
        JsonPrimitive productId = new JsonPrimitive(text(body, "productId"));
        if (!enabled.contains(productId)) {
            enabled.add(productId);
        }
        return null;
    }

    private JsonElement createReview(JsonObject app, JsonObject body) {
        text(body, "productId");
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) {
            throw new Failure(400, "rating must be 1 to 5");
        }
        JsonObject review = body.deepCopy();
        review.addProperty("id", UUID.randomUUID().toString());
        review.addProperty("votes", 0);
        review.addProperty("createDate", Instant.now().toString());
        app.getAsJsonArray("reviews").add(review);
        return review;
    }

    private JsonElement reviewPage(JsonObject app, Map<String, String> query) {
        String productId = required(query.get("productId"), "productId");
        String sortKey = query.containsKey("sortKey") ? query.get("sortKey") : "NEWEST";
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("reviews")) {
            if (productId.equals(element.getAsJsonObject().get("productId").getAsString())) {
                reviews.add(element.getAsJsonObject());
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject review) -> review.get("createDate").getAsString()).reversed();
        Comparator<JsonObject> rating = Comparator.comparingInt(review -> review.get("rating").getAsInt());
        switch (sortKey) {
            case "NEWEST":
                reviews.sort(newest);
                break;
            case "HIGHEST_RATING":
                reviews.sort(rating.reversed().thenComparing(newest));
                break;
            case "LOWEST_RATING":
                reviews.sort(rating.thenComparing(newest));
                break;
            case "MOST_HELPFUL":
                reviews.sort(Comparator.comparingInt((JsonObject review) -> review.get("votes").getAsInt()).reversed().thenComparing(newest));
                break;
            default:
                throw new Failure(400, "Unknown sortKey " + sortKey);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", reviews.size());
        if (!reviews.isEmpty()) {
            answer.addProperty("averageRating", reviews.stream().mapToInt(review -> review.get("rating").getAsInt()).average().getAsDouble());
        }
        answer.add("reviews", page(reviews, query));
        return answer;
    }

    private JsonElement notificationPage(JsonObject app, Map<String, String> query) {
        List<JsonObject> notifications = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("notifications")) {
            notifications.add(element.getAsJsonObject());
        }
        notifications.sort(Comparator.comparing((JsonObject notification) -> notification.get("date").getAsString()).reversed());
        JsonObject answer = new JsonObject();
        answer.add("results", page(notifications, query));
        return answer;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        int page;
        try {
            page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
        } catch (NumberFormatException e) {
            throw new Failure(400, "page must be a number");
        }
        if (page < 0) {
            throw new Failure(400, "page must not be negative");
        }
        JsonArray answer = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) {
            answer.add(items.get(i));
        }
        return answer;
    }

    /** LoyaltyLion's customer authentication: SHA-1 of date, customer id, email and the secret. */
    private JsonElement loyaltyLionCredential(JsonObject app, JsonObject body) {
        String secret = secretOf(app, "loyaltyLionSecret");
        String date = Instant.now().toString();
        String token;
        try {
            token = hex(MessageDigest.getInstance("SHA-1").digest(
                    (date + text(body, "customerId") + text(body, "email") + secret).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("authToken", token);
        answer.addProperty("date", date);
        return answer;
    }

    /** A JSON web token for the customer, signed with HMAC-SHA256 and valid for five minutes. */
    private JsonElement smileCredential(JsonObject app, JsonObject body) {
        String secret = secretOf(app, "smileSecret");
        JsonObject claims = new JsonObject();
        claims.addProperty("customer_id", text(body, "customerId"));
        claims.addProperty("exp", Instant.now().getEpochSecond() + 300);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            answer.addProperty("token", unsigned + "." + base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    private JsonElement chats(JsonObject app, Map<String, String> query) {
        String deviceId = query.get("deviceId");
        String visitorId = query.get("visitorId");
        if (deviceId == null && visitorId == null) {
            throw new Failure(400, "deviceId or visitorId is required");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : app.getAsJsonArray("chats")) {
            JsonObject chat = element.getAsJsonObject();
            if ((deviceId != null && deviceId.equals(optionalText(chat, "deviceId")))
                    || (visitorId != null && visitorId.equals(optionalText(chat, "visitorId")))) {
                answer.add(chat);
            }
        }
        return answer;
    }

    /** Adds a message from the visitor to the chat and answers it with its id and date. */
    private JsonElement chatMessage(JsonObject app, String chatId, JsonObject body) {
        JsonObject chat = find(app.getAsJsonArray("chats"), "id", chatId, "Chat");
        JsonObject message = new JsonObject();
        message.addProperty("id", "message-" + UUID.randomUUID());
        message.addProperty("chatId", chatId);
        message.addProperty("text", required(optionalText(body, "text"), "text"));
        message.addProperty("senderId", optionalText(body, "senderId"));
        message.addProperty("senderName", optionalText(body, "senderName"));
        message.addProperty("createDate", Instant.now().toString());
        message.addProperty("seen", false);
        chat.getAsJsonArray("messages").add(message);
        return message;
    }

    private static String secretOf(JsonObject app, String name) {
        if (!app.has(name)) {
            throw new Failure(400, "The integration is not set up for this app");
        }
        return app.get(name).getAsString();
    }

    private static JsonObject find(JsonArray items, String field, String value, String what) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(optionalText(item, field))) {
                return item;
            }
        }
        throw new Failure(404, what + " not found");
    }

    private static String optionalText(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private static String text(JsonObject object, String name) {
        return required(optionalText(object, name), name);
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new Failure(400, name + " is required");
        }
        return value;
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
