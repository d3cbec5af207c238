// Stand-in for the app's own ad server (a server that can't be had here), written from what
// AdApiClient sends and what AdConfigCoroutine, BannerLoader and NativeAdFactory read back. It listens
// on a loopback port and serves, under /api/app/v1/, per app (appCode + apiKey) from a JSON data file:
//   GET  get-ad-statuses  the ad service name, adSplash and each ad's adCode, adValue, enabled flag,
//                         frequency and code;
//   GET  get-ad           the content of one ad (adCode + code): translations, action URI and type, icon;
//   POST click, impression  counted per ad;
//   GET  stats            the counts, read back.
// Unknown credentials (401) and unknown ads (404) get error answers, which the client treats as failed.
// Start: java adserver.AdServer PORT [DATA_FILE]  (default data file: stubs/adserver/ads.json)
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServer {
    private static final String PREFIX = "/api/app/v1/";

    private final HttpServer server;
    private final JsonArray apps;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Integer> impressions = new ConcurrentHashMap<>();

    public AdServer(int port, Path dataFile) throws IOException {
        apps = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject().getAsJsonArray("apps");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int clicks(String adCode) {
        return clicks.getOrDefault(adCode, 0);
    }

    public int impressions(String adCode) {
        return impressions.getOrDefault(adCode, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String endpoint = exchange.getRequestURI().getPath().substring(PREFIX.length());
        boolean post = "POST".equals(exchange.getRequestMethod());
        JsonObject app = findApp(query.get("appCode"), query.get("apiKey"));
        if (app == null) {
            send(exchange, 401, error("unknown app credentials"));
            return;
        }
        JsonObject ad = findAd(app, query.get("adCode"), query.get("code"));
        if (endpoint.equals("get-ad-statuses") && !post) {
            send(exchange, 200, statuses(app));
        } else if (endpoint.equals("get-ad") && !post && ad != null) {
            JsonObject answer = new JsonObject();
            answer.add("ad", content(ad, query.get("language")));
            send(exchange, 200, answer);
        } else if ((endpoint.equals("click") || endpoint.equals("impression")) && post && ad != null) {
            (endpoint.equals("click") ? clicks : impressions).merge(ad.get("adCode").getAsString(), 1, Integer::sum);
            JsonObject answer = new JsonObject();
            answer.addProperty("ok", true);
            send(exchange, 200, answer);
        } else if (endpoint.equals("stats") && !post) {
            JsonObject answer = new JsonObject();
            answer.add("clicks", counts(clicks));
            answer.add("impressions", counts(impressions));
            send(exchange, 200, answer);
        } else {
            send(exchange, 404, error("not found"));
        }
    }

    private JsonObject findApp(String appCode, String apiKey) {
        for (JsonElement element : apps) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("appCode").getAsString().equals(appCode) && app.get("apiKey").getAsString().equals(apiKey)) {
                return app;
            }
        }
        return null;
    }

    private static JsonObject findAd(JsonObject app, String adCode, String code) {
        for (JsonElement element : app.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("adCode").getAsString().equals(adCode) && ad.get("code").getAsString().equals(code)) return ad;
        }
        return null;
    }

    private static JsonObject statuses(JsonObject app) {
        JsonArray ads = new JsonArray();
        for (JsonElement element : app.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            JsonObject status = new JsonObject();
            status.add("adCode", ad.get("adCode"));
            status.add("adValue", ad.get("adValue"));
            status.add("enabled", ad.get("enabled"));
            JsonObject settings = new JsonObject();
            for (String key : new String[] {"frequency", "frequencyEach", "icon", "code"}) settings.add(key, ad.get(key));
            status.add("ad", settings);
            ads.add(status);
        }
        JsonObject answer = new JsonObject();
        answer.add("adService", app.get("adService"));
        answer.add("adSplash", app.get("adSplash"));
        answer.add("ads", ads);
        return answer;
    }

    /** The ad's content, with the translations in the asked language first. */
    private static JsonObject content(JsonObject ad, String language) {
        JsonArray translations = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement element : ad.getAsJsonArray("translations")) {
            boolean asked = element.getAsJsonObject().get("language").getAsString().equals(language);
            (asked ? translations : others).add(element);
        }
        translations.addAll(others);
        JsonObject content = new JsonObject();
        content.add("translations", translations);
        for (String key : new String[] {"actionUri", "actionType", "icon"}) content.add(key, ad.get(key));
        return content;
    }

    private static JsonObject counts(Map<String, Integer> counts) {
        JsonObject answer = new JsonObject();
        counts.forEach(answer::addProperty);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/adserver/ads.json"));
        server.start();
        System.out.println("ad server stand-in on http://127.0.0.1:" + server.port());
    }
}
