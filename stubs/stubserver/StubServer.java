// Stand-in for the app's servers, which can't be had here: the stickers REST backend of
// com.pelridex.stickerapp.net.StickersApiService (https://service.example/), Tenor v2
// (https://tenor.googleapis.com/), the pack zips (https://packs.<host2>/<id>/pack.zip), the
// decoration collections (pack_root: dec_packs_v2/...) and the brush packs
// (https://downloads.example/brush2/<id>/package.zip). A plain JDK HTTP server on a loopback port
// answers them from the sample data in <data> (the folder named by the system property
// "stubs.data", default stubs/data under the working directory):
// - POST packsList, Emotions, EmotionStickers, PacksOfCat, PagingPacksOfCat, Search, PackInfo: JSON
//   bodies and replies in the shapes of the app's data models, computed from <data>/server/catalog.json
//   (categories, packs with their stickers, emotions); replies are gzipped when the request asks.
// - GET v2/featured, v2/search, v2/categories: Tenor v2 replies from <data>/server/tenor.json, paged
//   by pos/next.
// - GET packs/<id>/pack.zip: the pack's zip, the same file as the Storage object zip/<id>/pack.zip.
// - GET anything else: the file <data>/www/<path> (images, GIFs, dec_packs_v2/..., brush2/...).
// In served JSON, the text {stubs.server} stands for this server's address as the request names it.
// start() runs one server per process and sets the system property "stubs.server" to its address
// (http://127.0.0.1:<port>/), which the app's base URLs and hosts read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Answers the Tenor v2 routes from sample data, unlike real Tenor, which rejects requests without
 * a valid key: this server never checks the key or client_key query parameters, and it reads
 * tenor.json afresh on every request.
 */
public final class StubServer {
    /** The system property that holds the server's address, ending in "/". */
    public static final String PROPERTY = "stubs.server";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String PLACEHOLDER = "{stubs.server}";
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("png", "image/png");
        TYPES.put("webp", "image/webp");
        TYPES.put("gif", "image/gif");
        TYPES.put("json", "application/json; charset=UTF-8");
        TYPES.put("zip", "application/zip");
    }

    private final HttpServer server;
    private final File data;

    private StubServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Starts the server once per process, on the port named by "stubs.server.port" (default: a free
     * one), sets "stubs.server" and returns its address. When "stubs.server" is already set, the
     * server it names is taken as running and its address is returned.
     */
    public static synchronized String start() {
        String url = System.getProperty(PROPERTY);
        if (url != null) {
            return url;
        }
        try {
            File data = new File(System.getProperty("stubs.data", "stubs/data"));
            StubServer stub = new StubServer(data, Integer.getInteger("stubs.server.port", 0));
            url = stub.url();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server", e);
        }
        System.setProperty(PROPERTY, url);
        return url;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject body = readBody(exchange);
                JsonObject reply = rest(path, body, base);
                if (reply == null) {
                    sendJson(exchange, 404, error(404, "No endpoint " + path));
                } else {
                    sendJson(exchange, reply.get("status").getAsInt(), reply);
                }
            } else if (path.startsWith("v2/")) {
                JsonObject reply = tenor(path.substring(3), query(exchange), base);
                sendJson(exchange, reply == null ? 404 : 200, reply == null ? error(404, "Not found") : reply);
            } else if (path.matches("packs/[^/]+/pack\\.zip")) {
                sendFile(exchange, new File(data, "storage/zip/" + path.substring(6)), base);
            } else {
                sendFile(exchange, new File(data, "www/" + path), base);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(400, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    // The stickers backend

    private JsonObject rest(String endpoint, JsonObject request, String base) throws IOException {
        JsonObject catalog = readJson(new File(data, "server/catalog.json"), base).getAsJsonObject();
        JsonObject reply = new JsonObject();
        switch (endpoint) {
            case "packsList": {
                // Request: EmotionsRequestDataModel. Reply: PacksListDataModel.
                String lang = request.get("lang").getAsString();
                JsonArray lists = new JsonArray();
                for (JsonElement element : catalog.getAsJsonArray("categories")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonObject list = new JsonObject();
                    list.addProperty("id", category.get("id").getAsString());
                    list.addProperty("image", base + category.get("image").getAsString());
                    list.addProperty("title", category.get("title").getAsString());
                    list.addProperty("showList", category.get("showList").getAsBoolean());
                    list.addProperty("showOrder", category.get("showOrder").getAsInt());
                    list.addProperty("lang", lang);
                    lists.add(list);
                }
                reply.add("packsList", lists);
                reply.add("packs", new JsonArray());
                keys(reply, catalog);
                break;
            }
            case "Emotions": {
                // Request: EmotionsRequestDataModel. Reply: EmotionsDataModel.
                request.get("lang").getAsString();
                JsonArray emotions = new JsonArray();
                for (JsonElement element : catalog.getAsJsonArray("emotions")) {
                    JsonObject emotion = element.getAsJsonObject().deepCopy();
                    emotion.remove("emojis");
                    emotions.add(emotion);
                }
                reply.add("emotions", emotions);
                keys(reply, catalog);
                break;
            }
            case "EmotionStickers": {
                // Request: EmotionStickersDataModel. Reply: StickersDataModel, the stickers that
                // carry one of the emotion's emojis.
                int id = request.get("id").getAsInt();
                List<String> emojis = new ArrayList<>();
                for (JsonElement element : catalog.getAsJsonArray("emotions")) {
                    if (element.getAsJsonObject().get("id").getAsInt() == id) {
                        emojis = strings(element.getAsJsonObject().getAsJsonArray("emojis"));
                    }
                }
                JsonArray stickers = new JsonArray();
                int number = 0;
                for (JsonObject pack : packs(catalog)) {
                    for (JsonElement element : pack.getAsJsonArray("stickers")) {
                        JsonObject sticker = element.getAsJsonObject();
                        number++;
                        List<String> own = strings(sticker.getAsJsonArray("emojis"));
                        own.retainAll(emojis);
                        if (own.isEmpty()) {
                            continue;
                        }
                        JsonObject item = new JsonObject();
                        item.addProperty("id", number);
                        item.addProperty("sid", sid(pack, sticker));
                        item.addProperty("animated", pack.get("animated").getAsBoolean());
                        item.addProperty("packId", pack.get("id").getAsString());
                        item.addProperty("packName", pack.get("name").getAsString());
                        item.addProperty("resourceUrl", prefix(pack, base) + sticker.get("file").getAsString());
                        item.addProperty("viewCount", sticker.get("views").getAsLong());
                        item.addProperty("emojis", GSON.toJson(sticker.getAsJsonArray("emojis")));
                        stickers.add(item);
                    }
                }
                reply.add("stickers", stickers);
                break;
            }
            case "PacksOfCat":
            case "PagingPacksOfCat": {
                // Request: GetPacksOfCatDataModel. Reply: DataModel. The packs of category Cat,
                // newest first; the paging endpoint gives pageSize packs created before the cursor
                // Next (0 starts at the newest).
                String cat = request.get("Cat").getAsString();
                double next = request.get("Next").getAsDouble();
                boolean paging = endpoint.startsWith("Paging");
                int pageSize = catalog.get("pageSize").getAsInt();
                JsonArray packs = new JsonArray();
                for (JsonObject pack : packs(catalog)) {
                    if (!pack.get("category").getAsString().equals(cat)) {
                        continue;
                    }
                    if (paging && (next > 0 && pack.get("createDate").getAsDouble() >= next || packs.size() >= pageSize)) {
                        continue;
                    }
                    packs.add(remotePack(pack, base));
                }
                reply.add("packs", packs);
                reply.add("update", new JsonArray());
                break;
            }
            case "Search": {
                // Request: SearchDataModel. Reply: DataModel, the packs whose name or a tag holds
                // every word of searchTerm.
                String[] words = request.get("searchTerm").getAsString().toLowerCase(Locale.ROOT).trim().split("\\s+");
                JsonArray packs = new JsonArray();
                for (JsonObject pack : packs(catalog)) {
                    String text = (pack.get("name").getAsString() + " " + String.join(" ", strings(pack.getAsJsonArray("tags"))))
                            .toLowerCase(Locale.ROOT);
                    // A blank term names no word, so it matches no pack.
                    boolean all = words.length > 0 && !words[0].isEmpty();
                    for (String word : words) {
                        all &= text.contains(word);
                    }
                    if (all) {
                        packs.add(remotePack(pack, base));
                    }
                }
                reply.add("packs", packs);
                reply.add("update", new JsonArray());
                break;
            }
            case "PackInfo": {
                // Request: PackInfoRequest. Reply: PackInfoResult.
                String packId = request.get("packId").getAsString();
                for (JsonObject pack : packs(catalog)) {
                    if (pack.get("id").getAsString().equals(packId)) {
                        reply.add("result", packInfo(pack, base));
                    }
                }
                if (!reply.has("result")) {
                    return error(404, "No pack " + packId);
                }
                break;
            }
            default:
                return null;
        }
        reply.addProperty("status", 200);
        reply.addProperty("message", "OK");
        return reply;
    }

    private static void keys(JsonObject reply, JsonObject catalog) {
        reply.addProperty("tenorApiKey", catalog.get("tenorApiKey").getAsString());
        reply.addProperty("clientKey", catalog.get("clientKey").getAsString());
    }

    /** The packs of the catalog, newest first. */
    private static List<JsonObject> packs(JsonObject catalog) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonElement element : catalog.getAsJsonArray("packs")) {
            packs.add(element.getAsJsonObject());
        }
        packs.sort(Comparator.comparingDouble((JsonObject pack) -> pack.get("createDate").getAsDouble()).reversed());
        return packs;
    }

    private static String prefix(JsonObject pack, String base) {
        return base + "packs/" + pack.get("id").getAsString() + "/";
    }

    private static String sid(JsonObject pack, JsonObject sticker) {
        return pack.get("id").getAsString() + "_" + sticker.get("file").getAsString().replaceAll("\\.[^.]*$", "");
    }

    private long zipSize(JsonObject pack) {
        return new File(data, "storage/zip/" + pack.get("id").getAsString() + "/pack.zip").length();
    }

    /** A pack in the shape of RemoteStickerPack. packUrl "0" sends downloads to packs.<host2>. */
    private JsonObject remotePack(JsonObject pack, String base) {
        String id = pack.get("id").getAsString();
        JsonArray stickers = pack.getAsJsonArray("stickers");
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", pack.get("name").getAsString());
        item.addProperty("animated", pack.get("animated").getAsBoolean());
        item.addProperty("dynamicLink", dynamicLink(id));
        item.addProperty("packUrl", "0");
        item.addProperty("publisherName", pack.get("publisher").getAsString());
        item.addProperty("stickersCount", stickers.size());
        item.addProperty("rate", pack.get("rate").getAsInt());
        item.addProperty("trayImageFile", prefix(pack, base) + "tray.webp");
        item.addProperty("createDate", pack.get("createDate").getAsDouble());
        item.addProperty("downloadSize", zipSize(pack));
        item.addProperty("downloads", pack.get("downloads").getAsInt());
        item.addProperty("tags", GSON.toJson(pack.getAsJsonArray("tags")));
        for (int i = 0; i < 5; i++) {
            item.addProperty("preview" + (i + 1), i < stickers.size()
                    ? prefix(pack, base) + stickers.get(i).getAsJsonObject().get("file").getAsString() : "");
        }
        item.addProperty("category", pack.get("category").getAsString());
        item.addProperty("telegramScheme", "0");
        item.addProperty("androidPlayStoreLink", "com.pelridex.stickerapp");
        item.addProperty("isNew", pack.get("isNew").getAsBoolean());
        item.addProperty("trayIndex", 0);
        item.addProperty("resourceUrlPrefix", prefix(pack, base));
        return item;
    }

    /** A pack in the shape of PackInfo, with its stickers as StickerInfo. */
    private JsonObject packInfo(JsonObject pack, String base) {
        JsonObject remote = remotePack(pack, base);
        JsonObject info = new JsonObject();
        info.addProperty("packId", remote.get("id").getAsString());
        info.addProperty("name", remote.get("name").getAsString());
        info.addProperty("owner", remote.get("publisherName").getAsString());
        for (String key : new String[]{"resourceUrlPrefix", "dynamicLink", "packUrl", "trayImageFile", "downloadSize",
                "downloads", "preview1", "preview2", "preview3", "preview4", "preview5", "androidPlayStoreLink",
                "telegramScheme"}) {
            info.add(key, remote.get(key));
        }
        JsonArray stickers = new JsonArray();
        for (JsonElement element : pack.getAsJsonArray("stickers")) {
            JsonObject sticker = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("sid", sid(pack, sticker));
            item.addProperty("fileName", sticker.get("file").getAsString());
            item.addProperty("resourceUrl", prefix(pack, base) + sticker.get("file").getAsString());
            item.addProperty("viewCount", sticker.get("views").getAsInt());
            item.addProperty("animated", pack.get("animated").getAsBoolean());
            stickers.add(item);
        }
        info.add("stickers", stickers);
        return info;
    }

    /** A long Firebase Dynamic Link whose deep link is the pack's page, as the app shares it. */
    private static String dynamicLink(String id) {
        return "https://stickers.example/d?link=https%3A%2F%2Fstickers.example%2Fi%2F" + id;
    }

    // Tenor v2

    private JsonObject tenor(String endpoint, Map<String, String> query, String base) throws IOException {
        JsonObject tenor = readJson(new File(data, "server/tenor.json"), base).getAsJsonObject();
        JsonObject reply = new JsonObject();
        if (endpoint.equals("categories")) {
            JsonArray tags = new JsonArray();
            for (JsonElement element : tenor.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject tag = new JsonObject();
                String term = category.get("searchterm").getAsString();
                tag.addProperty("searchterm", term);
                tag.addProperty("path", "/v2/search?q=" + term);
                tag.addProperty("name", category.get("name").getAsString());
                tag.addProperty("image", base + category.get("file").getAsString());
                tags.add(tag);
            }
            reply.add("tags", tags);
            return reply;
        }
        if (!endpoint.equals("featured") && !endpoint.equals("search")) {
            return null;
        }
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : tenor.getAsJsonArray("gifs")) {
            JsonObject gif = element.getAsJsonObject();
            String text = (gif.get("title").getAsString() + " " + String.join(" ", strings(gif.getAsJsonArray("tags"))))
                    .toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                // Search keeps only GIFs whose title or tags contain every word of q as a plain
                // substring, while real Tenor ranks results by relevance and also returns close
                // matches.
                all &= endpoint.equals("featured") || text.contains(word);
            }
            if (all) {
                matches.add(gif);
            }
        }
        // Results are always ordered newest first by created, while real Tenor orders search
        // results by relevance and featured results by its own trending ranking.
        matches.sort(Comparator.comparingDouble((JsonObject gif) -> gif.get("created").getAsDouble()).reversed());
        // pos is the index to continue from (Tenor's next token); the default limit is Tenor's 20.
        String posText = query.getOrDefault("pos", "");
        // pos is read as a plain decimal index into the sorted matches, whereas real Tenor's pos
        // is an opaque token to be echoed back from next. A value that is not a number makes
        // parseInt throw, which handle turns into a 400 reply.
        int pos = posText.isEmpty() ? 0 : Integer.parseInt(posText);
        int limit = Math.min(50, Integer.parseInt(query.getOrDefault("limit", "20")));
        String filter = query.getOrDefault("media_filter", "");
        JsonArray results = new JsonArray();
        for (int i = pos; i < Math.min(matches.size(), pos + limit); i++) {
            results.add(tenorGif(matches.get(i), filter, base));
        }
        reply.add("results", results);
        // next is the decimal index after the last returned item, for example "20" after a first
        // page of 20, while real Tenor returns an opaque token.
        reply.addProperty("next", String.valueOf(pos + results.size()));
        return reply;
    }

    private JsonObject tenorGif(JsonObject gif, String filter, String base) {
        String url = base + gif.get("file").getAsString();
        JsonObject formats = new JsonObject();
        // Only the gif and nanogif formats are offered, and both point to the same full-size file
        // with the same dims and size. Real Tenor serves many more formats, such as mp4 and
        // tinygif, and nanogif there is a separate, smaller rendition.
        for (String format : new String[]{"gif", "nanogif"}) {
            if (!filter.isEmpty() && !List.of(filter.split(",")).contains(format)) {
                continue;
            }
            JsonObject media = new JsonObject();
            media.addProperty("url", url);
            media.add("dims", gif.get("dims"));
            media.addProperty("size", new File(data, "www/" + gif.get("file").getAsString()).length());
            media.addProperty("preview", url);
            media.add("duration", gif.get("duration"));
            formats.add(format, media);
        }
        JsonObject result = new JsonObject();
        result.add("id", gif.get("id"));
        result.add("title", gif.get("title"));
        result.add("media_formats", formats);
        result.add("created", gif.get("created"));
        result.add("content_description", gif.get("title"));
        result.addProperty("itemurl", "https://tenor.com/view/" + gif.get("id").getAsString());
        result.addProperty("url", "https://tenor.com/view/" + gif.get("id").getAsString());
        result.add("tags", gif.get("tags"));
        // flags is always empty and hasaudio is always false, whereas real Tenor sets these per
        // item.
        result.add("flags", new JsonArray());
        result.addProperty("hasaudio", false);
        return result;
    }

    // Plumbing

    private static JsonObject error(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsString());
        }
        return list;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonElement readJson(File file, String base) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace(PLACEHOLDER, base));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", TYPES.get("json"));
        send(exchange, code, body);
    }

    private void sendFile(HttpExchange exchange, File file, String base) throws IOException {
        String canonical = file.getCanonicalPath();
        if (!canonical.startsWith(data.getCanonicalPath() + File.separator) || !file.isFile()) {
            sendJson(exchange, 404, error(404, "Not found"));
            return;
        }
        String name = file.getName();
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
        byte[] body = Files.readAllBytes(file.toPath());
        if (name.endsWith(".json")) {
            body = new String(body, StandardCharsets.UTF_8).replace(PLACEHOLDER, base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        send(exchange, 200, body);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
