package league;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the league's web service, which cannot be reached here. It serves the calls of
 * FixtureRetrofitApi and NewsRetrofitApi on 127.0.0.1 from the files of a data folder
 * (stubs/data): the blackboard of each leg, the app version, the banners and the news search.
 */
public class LeagueServer {

    private static final Pattern BLACKBOARD = Pattern.compile("/(el|en)/blackboard/(?:([^/]+)/)?json/");
    private static final Pattern TAG_CLAUSE = Pattern.compile("tags/any\\(tag: tag eq '([^']*)'\\)");
    private static final Pattern PUBLISHED_CLAUSE = Pattern.compile("published_at le '([^']*)'");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXX");

    private final Path dataDir;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public LeagueServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and returns the base URL, e.g. http://127.0.0.1:41234/ */
    public String start() {
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Matcher blackboard = BLACKBOARD.matcher(path);
            if (blackboard.matches()) {
                serveBlackboard(exchange, blackboard.group(1), blackboard.group(2));
            } else if (path.equals("/api/custom/apps/android/version")) {
                send(exchange, 200, "text/html", read("version.txt").trim());
            } else if (path.equals("/api/custom/banners/")) {
                JsonArray banners = parse(read("banners.json")).getAsJsonArray();
                for (JsonElement banner : banners) {
                    JsonObject object = banner.getAsJsonObject();
                    object.addProperty("imageUrl", baseUrl() + "files/" + object.remove("image").getAsString());
                }
                send(exchange, 200, "application/json", gson.toJson(banners));
            } else if (path.startsWith("/api/custom/search/")) {
                serveNews(exchange, path.substring("/api/custom/search/".length()));
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                byte[] body = Files.readAllBytes(dataDir.resolve(path.substring(1)));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The blackboard of a leg (the current one when legId is null): its ajaxLive resource, then
     * one resource per game that carries the game's referees.
     */
    private void serveBlackboard(HttpExchange exchange, String language, String legId) throws IOException {
        JsonObject fixtures = parse(read("fixtures.json")).getAsJsonObject();
        if (language.equals("en")) {
            useEnglish(fixtures);
        }
        JsonArray legs = fixtures.getAsJsonArray("legs");
        String wanted = legId != null ? legId : fixtures.get("current").getAsString();
        int index = -1;
        JsonArray legsList = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            JsonObject leg = legs.get(i).getAsJsonObject();
            legsList.add(legSummary(leg));
            if (leg.get("id").getAsString().equals(wanted)) {
                index = i;
            }
        }
        if (index == -1) {
            send(exchange, 404, "text/plain", "no leg " + wanted);
            return;
        }
        JsonObject leg = legs.get(index).getAsJsonObject();
        JsonArray gameResources = new JsonArray();
        JsonArray gamesWithScores = new JsonArray();
        boolean atLeastOneLive = false;
        for (JsonElement element : leg.getAsJsonArray("games")) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            JsonObject game = entry.getAsJsonObject("game");
            atLeastOneLive |= "1".equals(game.get("live").getAsString());

            JsonObject gameData = new JsonObject();
            gameData.add("game", game.deepCopy());
            gameData.add("_receivedAt", entry.remove("_receivedAt"));
            gameResources.add(resource("/game", "/game/" + game.get("id").getAsString(), gameData));

            for (String referee : new String[]{"Referee", "Referee2", "Referee3", "Referee4"}) {
                game.remove(referee);
            }
            gamesWithScores.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("legsList", legsList);
        data.add("currentLeg", legSummary(leg));
        data.add("previousLeg", index > 0 ? legSummary(legs.get(index - 1).getAsJsonObject()) : new JsonObject());
        data.add("nextLeg", index < legs.size() - 1 ? legSummary(legs.get(index + 1).getAsJsonObject()) : new JsonObject());
        data.add("gamesWithScores", gamesWithScores);
        data.addProperty("atLeastOneLive", atLeastOneLive);
        data.add("legId", leg.get("id"));
        JsonArray resources = new JsonArray();
        resources.add(resource("/competitions/ajaxLive", "/competitions/ajaxLive", data));
        resources.addAll(gameResources);

        JsonObject body = new JsonObject();
        body.add("resources", resources);
        exchange.getResponseHeaders().set("Cache-Control", "public, max-age=" + fixtures.get("ttl").getAsInt());
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private static JsonObject legSummary(JsonObject leg) {
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"id", "name", "competition_id"}) {
            summary.add(key, leg.get(key));
        }
        return summary;
    }

    private static JsonObject resource(String basePath, String fullPath, JsonObject data) {
        JsonObject path = new JsonObject();
        path.addProperty("basePath", basePath);
        path.addProperty("fullPath", fullPath);
        JsonObject resource = new JsonObject();
        resource.add("path", path);
        resource.add("data", data);
        return resource;
    }

    /** Puts each non-empty X_eng value in the place of X, all through the tree. */
    private static void useEnglish(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(LeagueServer::useEnglish);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(object.entrySet())) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                if (key.endsWith("_eng") && value.isJsonPrimitive() && !value.getAsString().isEmpty()) {
                    object.add(key.substring(0, key.length() - 4), value);
                } else {
                    useEnglish(value);
                }
            }
        }
    }

    /**
     * Answers a search whose query is the Base64 of an OData query string: it keeps the articles
     * that carry every tag of the $filter and were published by its date, newest first, at most
     * $top of them.
     */
    private void serveNews(HttpExchange exchange, String encodedQuery) throws IOException {
        String filter = null;
        int top = Integer.MAX_VALUE;
        try {
            String query = new String(Base64.getMimeDecoder().decode(encodedQuery), StandardCharsets.UTF_8);
            for (String parameter : query.split("&")) {
                String[] pair = parameter.split("=", 2);
                String name = URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
                String value = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
                if (name.equals("$filter")) {
                    filter = value;
                } else if (name.equals("$top")) {
                    top = Integer.parseInt(value);
                }
            }
        } catch (IllegalArgumentException e) {
            filter = null;
        }
        Matcher publishedClause = filter != null ? PUBLISHED_CLAUSE.matcher(filter) : null;
        if (publishedClause == null || !publishedClause.find()) {
            send(exchange, 400, "text/plain", "unreadable query");
            return;
        }
        OffsetDateTime publishedBy = OffsetDateTime.parse(publishedClause.group(1), DATE_TIME);
        List<String> tags = new ArrayList<>();
        Matcher tagClause = TAG_CLAUSE.matcher(filter);
        while (tagClause.find()) {
            tags.add(tagClause.group(1));
        }

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : parse(read("news.json")).getAsJsonArray()) {
            JsonObject article = element.getAsJsonObject();
            List<String> articleTags = new ArrayList<>();
            article.getAsJsonArray("tags").forEach(tag -> articleTags.add(tag.getAsString()));
            if (articleTags.containsAll(tags) && !publishedAt(article).isAfter(publishedBy)) {
                article.addProperty("image", baseUrl() + "files/" + article.get("image").getAsString());
                found.add(article);
            }
        }
        found.sort(Comparator.comparing(LeagueServer::publishedAt).reversed());
        JsonArray value = new JsonArray();
        found.stream().limit(top).forEach(value::add);
        JsonObject body = new JsonObject();
        body.addProperty("@odata.context", baseUrl() + "api/custom/search/$metadata#docs");
        body.add("value", value);
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private static OffsetDateTime publishedAt(JsonObject article) {
        return OffsetDateTime.parse(article.get("published_at").getAsString(), DATE_TIME);
    }

    private static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
