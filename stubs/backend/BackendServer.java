/*
 * Registers five HTTP contexts on 127.0.0.1. geUrlNew and getNotifyList look the userId query
 * value up in the JSON data file and reply with a code, msg and data envelope. getNotifyList sorts
 * a user's messages newest first by comparing createTime strings and slices them by page and size.
 * The three counting calls read an id from a JSON request body and add one to an in-memory tally
 * per call and id. answer always sends HTTP status 200, so an unknown user shows only as code 404
 * inside the body.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's back end, the server behind com.mitano.base.Api, which is not here.
 * It answers Api's five calls on 127.0.0.1 from its data file (backend.json beside it, read anew
 * on each request): per user id, the config and the messages. Counts are kept in memory.
 * Start: java backend.BackendServer PORT [DATA_FILE]
 */
public class BackendServer {
    private final HttpServer server;
    private final Path dataFile;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public BackendServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/geUrlNew", exchange -> answer(exchange, config(query(exchange))));
        server.createContext("/getNotifyList", exchange -> answer(exchange, notifyList(query(exchange))));
        server.createContext("/downloadNumbers", exchange -> answer(exchange, record(exchange, "downloadNumbers", "userId")));
        server.createContext("/totalTongJi", exchange -> answer(exchange, record(exchange, "totalTongJi", "userId")));
        server.createContext("/totalNotify", exchange -> answer(exchange, record(exchange, "totalNotify", "pushId")));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/backend.json");
        new BackendServer(Integer.parseInt(args[0]), data);
        System.out.println("back end stand-in on http://127.0.0.1:" + args[0] + "/ with " + data);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How many times call was made for the user or push id. */
    public int count(String call, Object id) {
        return counts.getOrDefault(call + ":" + id, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject user(Map<String, String> query) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        JsonElement user = data.get(String.valueOf(query.get("userId")));
        return user == null ? null : user.getAsJsonObject();
    }

    private JsonObject config(Map<String, String> query) throws IOException {
        JsonObject user = user(query);
        return user == null ? result(404, "unknown user", null) : result(200, "success", user.get("config"));
    }

    private JsonObject notifyList(Map<String, String> query) throws IOException {
        JsonObject user = user(query);
        if (user == null) {
            return result(404, "unknown user", null);
        }
        List<JsonElement> messages = new ArrayList<>();
        user.getAsJsonArray("messages").forEach(messages::add);
        messages.sort((a, b) -> createTime(b).compareTo(createTime(a)));
        int page = Integer.parseInt(query.get("page"));
        int size = Integer.parseInt(query.get("size"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, messages.size()); i++) {
            list.add(messages.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", messages.size());
        data.addProperty("hasNextPage", page * size < messages.size());
        data.add("list", list);
        return result(200, "success", data);
    }

    private static String createTime(JsonElement message) {
        return message.getAsJsonObject().get("createTime").getAsString();
    }

    private JsonObject record(HttpExchange exchange, String call, String idName) {
        JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String key = call + ":" + body.get(idName).getAsString();
        int count = counts.merge(key, 1, Integer::sum);
        System.out.println("back end: " + key + " counted " + count);
        return result(200, "success", new JsonPrimitive(count));
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, JsonObject result) throws IOException {
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
