// Stand-in for the app's backend server, which can't be had: a plain HTTP server on this machine that
// serves the endpoints of models.Api from a data file (stubs/backend/servers.json) and records the
// connect/disconnect logs. Start: java ... backend.BackendServer [port (8080)] [data file].
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves a small JSON HTTP API from one data file that the constructor reads once: /ip echoes the
 * caller's address, /settings/<name> returns that setting or 404, /servers returns last_update
 * with the server list, and the two /log paths parse form-encoded bodies into maps appended to
 * connects or disconnects. Call start before getPort or stop, since both use the server that start
 * creates.
 */
public final class BackendServer {
    public static final String DATA_FILE = "stubs/backend/servers.json";

    /** Every logConnect (id, token, firebase_id) and logDisconnect (token) call, in order. */
    public final List<Map<String, String>> connects = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> disconnects = new CopyOnWriteArrayList<>();

    private final JsonObject data;
    private HttpServer server;

    public BackendServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** Starts listening on port (0 picks a free one, see getPort). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/ip", ex -> send(ex, 200, value(ex.getRemoteAddress().getAddress().getHostAddress())));
        server.createContext("/settings/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/settings/".length());
            JsonObject settings = data.getAsJsonObject("settings");
            if (settings.has(name)) send(ex, 200, value(settings.get(name).getAsString()));
            else send(ex, 404, null);
        });
        server.createContext("/servers", ex -> {
            JsonObject body = new JsonObject();
            body.add("lastUpdate", data.getAsJsonObject("settings").get("last_update"));
            body.add("servers", data.get("servers"));
            send(ex, 200, body);
        });
        server.createContext("/log/connect", ex -> log(ex, "logConnect", connects));
        server.createContext("/log/disconnect", ex -> log(ex, "logDisconnect", disconnects));
        server.start();
        System.out.println("backend: listening on port " + getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject value(String value) {
        JsonObject body = new JsonObject();
        body.addProperty("value", value);
        return body;
    }

    private static void log(HttpExchange ex, String name, List<Map<String, String>> calls) throws IOException {
        Map<String, String> params = new HashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        calls.add(params);
        System.out.println("backend: " + name + " " + params);
        send(ex, 200, null);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 1 ? args[1] : DATA_FILE).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
