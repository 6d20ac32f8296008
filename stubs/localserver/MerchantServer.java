package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the merchant platform's HTTP server, on loopback only. It holds in memory the data
 * of a JSON file named at start and answers each call from that data and the request. The app
 * reaches it through an HTTP proxy (the JVM's ProxySelector, which OkHttp follows), so requests
 * arrive with the app's own URLs. Served so far: the CMS launch config and the platform business
 * info read at start; the order tickets waiting to be printed or printed ("printOrders"), paged, and
 * the app's report of printed orders, which moves them to the printed list; the store's comments
 * waiting for a reply ("pendingReplies", by store); an employee's furniture tasks of the asked task
 * types ("furnitureTasks", by type id), paged.
 */
public class MerchantServer {

    public final JSONObject data;
    /** Order numbers the app has reported as printed, in the order reported. */
    public final Set<String> printedOrders = new LinkedHashSet<>();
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

    /** One page of the orders printed (isCPrinted "1") or still to print ("0"). */
    private JSONObject printOrders(Map<String, String> form) {
        boolean printed = "1".equals(form.get("isCPrinted"));
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(form.getOrDefault("pageIndex", "1")) - 1) * size;
        JSONArray list = new JSONArray();
        int index = 0;
        for (Object o : data.getJSONArray("printOrders")) {
            JSONObject order = (JSONObject) o;
            boolean done;
            synchronized (printedOrders) {
                done = printedOrders.contains(order.getString("cOrderNum"));
            }
            if (done == printed && index++ >= from && list.size() < size) {
                list.add(order);
            }
        }
        JSONObject result = new JSONObject();
        result.put("list", list);
        JSONObject content = new JSONObject();
        content.put("result", result);
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("content", content);
        return answer;
    }

    /** The request's form fields (a urlencoded body) and query parameters. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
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
        } else if (path.endsWith("/retailApp-web/api/print/disOrderPrintTemplateList.do") && data.containsKey("printOrders")) {
            answer = printOrders(form(exchange));
        } else if (path.endsWith("/cmt/comment/pending/list") && data.containsKey("pendingReplies")) {
            String store = form(exchange).get("storeId");
            JSONArray list = new JSONArray();
            for (Object o : data.getJSONArray("pendingReplies")) {
                if (String.valueOf(store).equals(((JSONObject) o).getString("storeId"))) {
                    list.add(o);
                }
            }
            JSONObject body = new JSONObject();
            body.put("contentList", list);
            answer = new JSONObject();
            answer.put("code", "0");
            answer.put("data", body);
        } else if (path.endsWith("/dmsapi/dms-api/emp/task/queryMyTask.do") && data.containsKey("furnitureTasks")) {
            JSONObject ask = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONArray all = new JSONArray();
            for (Object type : ask.getJSONArray("taskTypeIdList")) {
                JSONArray rows = data.getJSONObject("furnitureTasks").getJSONArray(String.valueOf(type));
                if (rows != null) {
                    all.addAll(rows);
                }
            }
            int size = Integer.parseInt(ask.getString("pageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(ask.getString("pageId")) - 1) * size);
            JSONObject body = new JSONObject();
            body.put("rows", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
            answer = new JSONObject();
            answer.put("code", "0");
            answer.put("data", body);
        } else if (path.endsWith("/retailApp-web/api/print/disOrderPT4AppCallback.do")) {
            synchronized (printedOrders) {
                for (Object num : JSON.parseArray(form(exchange).get("cOrderNums"))) {
                    printedOrders.add(String.valueOf(num));
                }
            }
            answer = new JSONObject();
            answer.put("code", "0");
            answer.put("content", true);
        }
        byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
