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
 * info read at start.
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
        JSONObject answer = shellAnswer(exchange, path);
        if (path.endsWith("/publish/999/lanuchconfig.json") && data.containsKey("appSetting")) {
            JSONObject body = new JSONObject();
            body.put("appSetting", data.getJSONObject("appSetting"));
            answer = new JSONObject();
            answer.put("data", body);
        } else if (path.endsWith("/publish/999/platformbussiness.json") && data.containsKey("business")) {
            answer = new JSONObject();
            answer.put("data", data.getJSONObject("business"));
        }
        byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
    /**
     * The shell screens' calls, answered from the data file: the address book's department tree
     * ("departments") and its employees ("employees") of a department (form field "memberid") or
     * whose name holds the text "name"; the member tab's ops page ("memberOps"), the tool menu of
     * the tab codes asked for ("menus", by code) and the employee's opportunities
     * ("opportunities", by empCode); the stores the user may choose from ("authStores", by city
     * and district).
     */
    private JSONObject shellAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.matches(".*/(queryDeptTree|queryEmpListByDept|queryEmpListByName|getUserMenuByTab"
                + "|queryOpportunityListByEmpCode|queryAuthStoreList)\\.do|.*/publish/998/memberOps\\.json")) {
            return null;
        }
        java.util.Map<String, String> form = new java.util.HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject answer = new JSONObject();
        if (path.endsWith("/retail-web/api/pgDept/queryDeptTree.do") && data.containsKey("departments")) {
            answer.put("code", "1000");
            answer.put("data", data.getJSONArray("departments"));
        } else if ((path.endsWith("/retail-web/api/pgEmp/queryEmpListByDept.do")
                || path.endsWith("/retail-web/api/pgEmp/queryEmpListByName.do")) && data.containsKey("employees")) {
            boolean byDept = path.endsWith("ByDept.do");
            com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
            for (Object o : data.getJSONArray("employees")) {
                JSONObject employee = (JSONObject) o;
                if (byDept ? String.valueOf(employee.get("deptId")).equals(form.get("memberid"))
                        : form.get("name") != null && employee.getString("name").contains(form.get("name"))) {
                    list.add(employee);
                }
            }
            answer.put("code", "1000");
            answer.put("data", list);
        } else if (path.endsWith("/publish/998/memberOps.json") && data.containsKey("memberOps")) {
            answer.put("code", "0");
            answer.put("data", data.getJSONObject("memberOps"));
        } else if (path.endsWith("/sso-gateway/lsgc/menu/getUserMenuByTab.do") && data.containsKey("menus")) {
            answer.put("errorCode", "0");
            answer.put("data", data.getJSONObject("menus").getJSONArray(form.get("appTabCodes")));
        } else if (path.endsWith("/opportunity-web/app/opportunityExp/queryOpportunityListByEmpCode.do")
                && data.containsKey("opportunities")) {
            JSONObject result = new JSONObject();
            result.put("opportunityInfoList", data.getJSONObject("opportunities").getJSONArray(form.get("empCode")));
            JSONObject content = new JSONObject();
            content.put("result", result);
            answer.put("code", "0");
            answer.put("success", true);
            answer.put("content", content);
        } else if (path.endsWith("/retailApp-web/store/queryAuthStoreList.do") && data.containsKey("authStores")) {
            JSONObject content = new JSONObject();
            content.put("result", data.getJSONArray("authStores"));
            answer.put("code", "0");
            answer.put("content", content);
        } else {
            return null;
        }
        return answer;
    }
}
