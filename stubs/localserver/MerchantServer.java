package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the merchant platform's HTTP server, on loopback only. It holds in memory the data
 * of a JSON file named at start and answers each call from that data and the request. The app
 * reaches it through an HTTP proxy (the JVM's ProxySelector, which OkHttp follows), so requests
 * arrive with the app's own URLs. Served so far: the CMS launch config and the platform business
 * info read at start;
 * the point-of-sale calls (PosCloud).
 */
public class MerchantServer {

    public final JSONObject data;
    private final HttpServer server;
    private final PosCloud pos;

    public MerchantServer(Path dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        pos = new PosCloud(data.getJSONObject("pos"));
    }

    public MerchantServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The query's and the form body's fields, decoded. */
    private static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        for (String part : new String[]{exchange.getRequestURI().getRawQuery(), (String) exchange.getAttribute("form")}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject json = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        exchange.setAttribute("form", text.trim().startsWith("{") ? "" : text);
        JSONObject answer = null;
        if (path.endsWith("/publish/999/lanuchconfig.json") && data.containsKey("appSetting")) {
            JSONObject body = new JSONObject();
            body.put("appSetting", data.getJSONObject("appSetting"));
            answer = new JSONObject();
            answer.put("data", body);
        } else if (path.endsWith("/publish/999/platformbussiness.json") && data.containsKey("business")) {
            answer = new JSONObject();
            answer.put("data", data.getJSONObject("business"));
        } else {
            answer = pos.answer(path, params(exchange), json);
        }
        byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
