// Stand-in for the library's REST API and analytics server (the real one can't be reached here):
// serves a JSON data file per API key and content id and records analytics posts.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStubServer {

    public record Post(String sessionId, JsonObject body) {}

    private static final Pattern SETTINGS = Pattern.compile("/v1/players/configuration/([^/]+)");
    private static final Pattern STATUS = Pattern.compile("/v1/live-streams/([^/]+)/status");
    private static final Gson GSON = new Gson();

    private final JsonObject keys;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private volatile Consumer<Post> onPost = p -> {};

    private ApiStubServer(JsonObject keys, HttpServer server, ExecutorService executor) {
        this.keys = keys;
        this.server = server;
        this.executor = executor;
    }

    public static ApiStubServer start(Path dataFile, int port) {
        try {
            JsonObject keys = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject()
                    .getAsJsonObject("keys");
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            });
            ApiStubServer stub = new ApiStubServer(keys, http, executor);
            http.createContext("/", stub::handle);
            http.setExecutor(executor);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (a.getAddress() instanceof Inet6Address ? "[" + host + "]" : host) + ":" + a.getPort() + "/";
    }

    public List<Post> posts() {
        return List.copyOf(posts);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("POST") && path.equals("/e")) {
                JsonObject body;
                try {
                    body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                            .getAsJsonObject();
                } catch (RuntimeException e) {
                    send(ex, 400, error("bad body"));
                    return;
                }
                Post post = new Post(ex.getRequestHeaders().getFirst("x-dravizo-ssid"), body);
                posts.add(post);
                onPost.accept(post);
                send(ex, 200, new JsonObject());
                return;
            }
            if (!method.equals("GET")) {
                send(ex, 404, error("not found"));
                return;
            }
            if (path.equals("/v1/players/license")) {
                send(ex, 401, error("license refused"));
                return;
            }
            Matcher settings = SETTINGS.matcher(path);
            Matcher status = STATUS.matcher(path);
            boolean isSettings = settings.matches();
            if (!isSettings && !status.matches()) {
                send(ex, 404, error("not found"));
                return;
            }
            String id = isSettings ? settings.group(1) : status.group(1);
            String key = ex.getRequestHeaders().getFirst("Authorization");
            JsonElement entry = key == null ? null : keys.get(key);
            if (entry == null || !entry.isJsonObject()) {
                send(ex, 401, error("unknown key"));
                return;
            }
            JsonObject data = entry.getAsJsonObject();
            JsonObject blocked = data.getAsJsonObject("geoBlocked");
            if (blocked != null && blocked.has(id)) {
                JsonObject reason = new JsonObject();
                reason.add("reason", blocked.get(id));
                send(ex, 403, reason);
                return;
            }
            JsonObject table = data.getAsJsonObject(isSettings ? "settings" : "status");
            JsonElement found = table == null ? null : table.get(id);
            if (found == null || !found.isJsonObject()) {
                send(ex, 404, error("not found"));
                return;
            }
            JsonObject answer = found.getAsJsonObject().deepCopy();
            if (!isSettings) {
                long now = System.currentTimeMillis() / 1000;
                JsonElement in = answer.remove("eventInSeconds");
                if (in != null) {
                    answer.addProperty("eventDate", now + in.getAsLong());
                }
                answer.addProperty("serverTime", now);
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    public static void main(String[] args) {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/data/api.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        ApiStubServer stub = start(data, port);
        stub.onPost = p -> System.out.println("analytics ssid=" + p.sessionId() + " body=" + GSON.toJson(p.body()));
        System.out.println(stub.baseUrl());
    }
}
