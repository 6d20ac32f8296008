package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the merchant platform's HTTP server, on loopback only. It holds in memory the data
 * of a JSON file named at start and answers each call from that data and the request. The app
 * reaches it through an HTTP proxy (the JVM's ProxySelector, which OkHttp follows), so requests
 * arrive with the app's own URLs. Served so far: the CMS launch config and the platform business
 * info read at start, the push socket's host, and the voice broadcast's pushed messages (sendInfo)
 * with their arrived marks.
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

    /**
     * The receiver's pushed messages (sendInfo) not yet marked arrived.
     */
    private synchronized JSONObject recentMessages(String receiver) {
        JSONArray result = new JSONArray();
        for (Object o : data.getJSONArray("sendInfo")) {
            JSONObject message = (JSONObject) o;
            if (message.getString("receiver").equals(receiver) && !message.getBooleanValue("arrived")) {
                JSONObject item = new JSONObject();
                item.put("msgSendId", message.getString("msgSendId"));
                item.put("content", message.getString("content"));
                result.add(item);
            }
        }
        return entity(result);
    }

    /**
     * Marks the given messages arrived; rowCount is 1 for each one this call changed.
     */
    private synchronized JSONObject saveArrived(List<String> ids) {
        JSONArray result = new JSONArray();
        for (String id : ids == null ? Collections.<String>emptyList() : ids) {
            int rows = 0;
            for (Object o : data.getJSONArray("sendInfo")) {
                JSONObject message = (JSONObject) o;
                if (id.equals(message.getString("msgSendId")) && !message.getBooleanValue("arrived")) {
                    message.put("arrived", true);
                    rows = 1;
                }
            }
            JSONObject item = new JSONObject();
            item.put("msgSendId", id);
            item.put("rowCount", rows);
            result.add(item);
        }
        return entity(result);
    }

    private static JSONObject entity(JSONArray result) {
        JSONObject content = new JSONObject();
        content.put("result", result);
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("content", content);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = null;
        if (path.endsWith("/publish/999/lanuchconfig.json") && data.containsKey("appSetting")) {
            JSONObject body = new JSONObject();
            body.put("appSetting", data.getJSONObject("appSetting"));
            answer = new JSONObject();
            answer.put("data", body);
        } else if (path.endsWith("/publish/999/platformbussiness.json") && data.containsKey("business")) {
            answer = new JSONObject();
            answer.put("data", data.getJSONObject("business"));
        } else if (path.endsWith("/msg/app/user/getActiveHost4S.do") && data.containsKey("socketHost")) {
            answer = data.getJSONObject("socketHost");
        } else if (path.endsWith("/umc/sendinfo/queryRecentMsgList.do") && data.containsKey("sendInfo")) {
            answer = recentMessages(form(exchange).get("receiver"));
        } else if (path.endsWith("/umc/sendinfo/batchSaveArriveStatus.do") && data.containsKey("sendInfo")) {
            answer = saveArrived(JSON.parseArray(form(exchange).get("msgSendIds"), String.class));
        }
        byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
