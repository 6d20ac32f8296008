package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stands in for the merchant platform's HTTP server, on loopback only. It holds in memory the data
 * of a JSON file named at start and answers each call from that data and the request. The app
 * reaches it through an HTTP proxy (the JVM's ProxySelector, which OkHttp follows), so requests
 * arrive with the app's own URLs. Served so far: the CMS launch config and the platform business
 * info read at start; the template pages' JSON ("pages", by file name), publishing a page to the
 * store's pages (kept under "published", site/page) and the decorator record of a publish.
 */
public class MerchantServer {

    public final JSONObject data;
    private final HttpServer server;

    public MerchantServer(Path dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer = null;
        int pages = path.indexOf("/v4/api/pages/");
        if (path.endsWith("/publish/999/lanuchconfig.json") && data.containsKey("appSetting")) {
            JSONObject body = new JSONObject();
            body.put("appSetting", data.getJSONObject("appSetting"));
            answer = new JSONObject();
            answer.put("data", body);
        } else if (path.endsWith("/publish/999/platformbussiness.json") && data.containsKey("business")) {
            answer = new JSONObject();
            answer.put("data", data.getJSONObject("business"));
        } else if (path.contains("/publish/998/") && data.containsKey("pages")) {
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
            answer = data.getJSONObject("pages").getJSONObject(name);
        } else if (pages >= 0 && "POST".equals(exchange.getRequestMethod())) {
            if (!data.containsKey("published")) {
                data.put("published", new JSONObject());
            }
            answer = JSON.parseObject(posted);
            data.getJSONObject("published").put(path.substring(pages + "/v4/api/pages/".length()), answer);
        } else if (path.endsWith("/saveDecoratorInfo.do")) {
            JSONObject request = JSON.parseObject(posted);
            answer = new JSONObject();
            answer.put("code", request.getString("templateId") == null ? "1" : "0");
            answer.put("message", request.getString("decoratorName"));
        }
        byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
