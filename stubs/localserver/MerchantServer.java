package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the merchant platform's HTTP server, on loopback only. It holds in memory the data
 * of a JSON file named at start and answers each call from that data and the request. The app
 * reaches it through an HTTP proxy (the JVM's ProxySelector, which OkHttp follows), so requests
 * arrive with the app's own URLs. Served so far: the CMS launch config and the platform business
 * info read at start; sign-in, the user's role detail and the user's bottom tabs, for the accounts
 * in the data file ("accounts": each with its mobile, the "login" data the app keeps, its
 * "roleDetail" and its "tabs").
 *
 * Sign-in is a plain stand-in: the app sends the login body RSA-encrypted with the platform's
 * public key, account and password alike, and this server does not hold the private key, so it
 * can read neither. It checks that the body is a well-formed ciphertext (Base64 of whole RSA
 * blocks) and takes the account and password the sign-in comes from as it is told through signInAs;
 * it answers with that account's data from the data file, refuses an account the file does not hold
 * and a password other than the account's "password" (when it is told one). Later calls name the user in plain (query or Cookie) and are answered
 * for the account whose token they carry. Also served: the push socket's host, and the voice
 * broadcast's pushed messages (sendInfo) with their arrived marks; a store's order tickets waiting to be
 * printed or printed ("printOrders", each with its platformNum and deptCode), paged, and the app's report of printed orders, which moves
 * them to the printed list; the store's comments waiting for a reply ("pendingReplies", by store);
 * an employee's furniture tasks of the asked task types ("furnitureTasks", by type id), paged; the
 * online business page's tool menu ("userMenus", by tab code) and its CMS page ("onlineOpsPages",
 * by platform number).
 */
public class MerchantServer {

    /** Size of one block of the platform's 1024-bit RSA key. */
    public static final int RSA_BLOCK = 128;

    public final JSONObject data;
    /** Order numbers the app has reported as printed, in the order reported. */
    public final Set<String> printedOrders = new LinkedHashSet<>();
    private final HttpServer server;
    private final PosCloud pos;
    /** The mobile of the account the next sign-in comes from (see the class comment). */
    public volatile String signInAccount;
    public volatile String signInPassword;

    public MerchantServer(Path dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/offlineCount/zip/", this::offlineCountZip);
        server.createContext("/ads/", this::adImage);
        server.createContext("/minapi/open/v4/getwxacode", this::qrPicture);
        server.createContext("/goodsimg/", this::qrPicture);
        server.createContext("/out/", this::miniProgramCode);
        server.createContext("/apk/", this::apkFile);
        server.createContext("/ims/pic/stream/", this::pictureUpload);
        server.createContext("/ucode-web/ucode/getNumber.do", this::captchaPicture);
        pos = new PosCloud(data.getJSONObject("pos"));
    }

    /** The POS cloud orders made so far, by order number. */
    public java.util.Map<String, JSONObject> posOrders() {
        return pos.orders;
    }

    public MerchantServer start() {
        server.start();
        Thread accept = new Thread(() -> {
            while (!tunnels.isClosed()) {
                try {
                    java.net.Socket client = tunnels.accept();
                    Thread tunnel = new Thread(() -> tunnel(client));
                    tunnel.setDaemon(true);
                    tunnel.start();
                } catch (IOException closed) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** A proxy selector that sends every connection to this server (set as the JVM's default), https to its tunnels. */
    public java.net.ProxySelector proxySelector() {
        return selector = new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return java.util.Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", "https".equalsIgnoreCase(uri.getScheme()) ? tunnels.getLocalPort() : port())));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, IOException ioe) {
            }
        };
    }

    public void stop() {
        server.stop(0);
        if (java.net.ProxySelector.getDefault() == selector) {
            // The JVM's connections no longer go to this server.
            java.net.ProxySelector.setDefault(null);
        }
        try {
            tunnels.close();
        } catch (IOException ignored) {
        }
    }

    /** The selector proxySelector handed out last. */
    private java.net.ProxySelector selector;
    /** The proxy's port for https: it answers CONNECT (see tunnel). */
    private final java.net.ServerSocket tunnels = new java.net.ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    /** TLS of each host asked for so far, by host (see tls). */
    private static final Map<String, javax.net.ssl.SSLContext> TLS = new HashMap<>();

    /**
     * An https connection through the proxy: answers its CONNECT, speaks TLS as the host named
     * there, and hands what comes inside to this server's HTTP port and its answers back.
     */
    private void tunnel(java.net.Socket client) {
        try (java.net.Socket inner = new java.net.Socket(InetAddress.getLoopbackAddress(), port())) {
            StringBuilder head = new StringBuilder();
            for (int c; !head.toString().endsWith("\r\n\r\n") && (c = client.getInputStream().read()) >= 0; ) {
                head.append((char) c);
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            String host = head.substring(head.indexOf(" ") + 1, head.lastIndexOf(":", head.indexOf(" HTTP/")));
            javax.net.ssl.SSLSocket tls = (javax.net.ssl.SSLSocket) tls(host).getSocketFactory().createSocket(client, host, client.getPort(), true);
            tls.setUseClientMode(false);
            Thread up = new Thread(() -> {
                try {
                    tls.getInputStream().transferTo(inner.getOutputStream());
                    inner.shutdownOutput();
                } catch (IOException closed) {
                }
            });
            up.setDaemon(true);
            up.start();
            inner.getInputStream().transferTo(tls.getOutputStream());
            tls.close();
        } catch (Exception e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * TLS with a certificate of the host, which keytool makes and signs with the key "localserver"
     * of the run's trust store (javax.net.ssl.trustStore, made by the build), the CA the app trusts.
     */
    private static synchronized javax.net.ssl.SSLContext tls(String host) throws Exception {
        javax.net.ssl.SSLContext context = TLS.get(host);
        if (context == null) {
            String password = System.getProperty("javax.net.ssl.trustStorePassword");
            Path store = Files.createTempFile("localserver", ".p12");
            Files.copy(java.nio.file.Paths.get(System.getProperty("javax.net.ssl.trustStore")), store, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            Process keytool = new ProcessBuilder(java.nio.file.Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storepass", password, "-alias", "host", "-signer", "localserver",
                    "-keyalg", "EC", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host, "-validity", "2")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed for " + host);
            }
            java.security.KeyStore keys = java.security.KeyStore.getInstance(store.toFile(), password.toCharArray());
            Files.delete(store);
            keys.deleteEntry("localserver");
            javax.net.ssl.KeyManagerFactory factory = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            factory.init(keys, password.toCharArray());
            context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            TLS.put(host, context);
        }
        return context;
    }

    public MerchantServer signInAs(String mobile) {
        return signInAs(mobile, null);
    }

    /** The account and password typed into the login screen, which the ciphertext hides from this server. */
    public MerchantServer signInAs(String mobile, String password) {
        signInAccount = mobile;
        signInPassword = password;
        return this;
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

    /** One page of the store's (_platform_num and deptCode) orders printed (isCPrinted "1") or still to print ("0"). */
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
            boolean store = java.util.Objects.equals(order.getString("platformNum"), form.get("_platform_num"))
                    && java.util.Objects.equals(order.getString("deptCode"), form.get("deptCode"));
            if (store && done == printed && index++ >= from && list.size() < size) {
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
                } catch (IllegalArgumentException notAForm) {
                    // a body that is no form (the crash reporter's binary upload) has no fields here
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

    /**
     * The statistics collector ("flowPoints"): keeps every report point of each batch the app
     * sends to flow/send, in the order received, and answers with the number it took.
     */
    private synchronized JSONObject flowAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/flow/flow/send") || !data.containsKey("flowPoints")) {
            return null;
        }
        JSONArray points = JSON.parseArray(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        data.getJSONArray("flowPoints").addAll(points);
        return new JSONObject().fluentPut("code", "0").fluentPut("count", points.size());
    }

    /**
     * The exposure tracker ("exposures"): keeps every exposure item of each batch posted to /exposure,
     * in the order received, and answers with the number it took.
     */
    private synchronized JSONObject exposureAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/exposure") || !data.containsKey("exposures")) {
            return null;
        }
        JSONArray items = JSON.parseArray(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        data.getJSONArray("exposures").addAll(items);
        return new JSONObject().fluentPut("code", "0").fluentPut("count", items.size());
    }

    /**
     * The automated-test error collector ("errorReports"): checkAutoTesting answers that reporting
     * is on (code 0); reportErrorData keeps each posted error report, in the order received.
     */
    private synchronized JSONObject autoTestAnswer(HttpExchange exchange, String path) throws IOException {
        if (!data.containsKey("errorReports")) {
            return null;
        }
        if (path.endsWith("/checkAutoTesting")) {
            return new JSONObject().fluentPut("code", 0);
        }
        if (path.endsWith("/reportErrorData")) {
            data.getJSONArray("errorReports").add(JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            return new JSONObject().fluentPut("code", 0);
        }
        return null;
    }

    /**
     * The platform's WeChat mini programs ("miniPrograms", by platform number): getAppInfo.do lists
     * those of the asked _platform_num, none for a platform the file does not hold.
     */
    private JSONObject miniProgramAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/mem/miniprogram/getAppInfo.do") || !data.containsKey("miniPrograms")) {
            return null;
        }
        JSONArray apps = data.getJSONObject("miniPrograms").getJSONArray(String.valueOf(query(exchange, "_platform_num")));
        return new JSONObject().fluentPut("code", 0).fluentPut("data", apps == null ? new JSONArray() : apps);
    }

    /**
     * The cloud printer service's print jobs: submitEvlaTraTask.do keeps the job ("jobs" under
     * "cloudPrinters": the asked device, its pid, the user and the print list) for a device of the
     * data file and answers code 0; a wrong sign or an unknown device is refused.
     */
    private synchronized JSONObject cloudPrintJobAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject cloud = data.getJSONObject("cloudPrinters");
        if (cloud == null || !path.endsWith("/third/submitEvlaTraTask.do")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        if (!md5Hex(String.valueOf(form.get("time"))).equals(form.get("sign"))) {
            return cloudAnswer(40001, "签名错误", null);
        }
        JSONObject job = JSON.parseObject(form.getOrDefault("params", "{}"));
        for (Object o : cloud.getJSONArray("devices")) {
            JSONObject d = (JSONObject) o;
            if (d.getString("pid").equals(job.getString("devicePid")) && d.getString("deviceId").equals(job.getString("deviceId"))) {
                if (!cloud.containsKey("jobs")) {
                    cloud.put("jobs", new JSONArray());
                }
                cloud.getJSONArray("jobs").add(job);
                return cloudAnswer(0, "", String.valueOf(cloud.getJSONArray("jobs").size()));
            }
        }
        return cloudAnswer(40004, "设备不存在", null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (uploadedPicture(exchange, path)) {
            return;
        }
        JSONObject answer = shellAnswer(exchange, path);
        if (answer == null) answer = cloudPrintJobAnswer(exchange, path);
        if (answer == null) answer = cashierOrderState(exchange, path);
        if (answer == null) answer = cashierInfo(exchange);
        if (answer == null) answer = startUpReportAnswer(exchange, path);
        if (answer == null) {
            answer = deviceAnswer(exchange, path);
        }
        if (answer == null) {
            answer = homeAnswer(exchange, path);
        }
        if (answer == null) {
            answer = storeVideoAnswer(exchange, path);
        }
        if (answer == null) {
            answer = marketingAnswer(exchange, path);
        }
        if (answer == null) {
            answer = voteAnswer(exchange, path);
        }
        if (answer == null) {
            answer = couponAnswer(exchange, path);
        }
        if (answer == null) answer = tagAnswer(exchange, path);
        if (answer == null) answer = liveRoomAnswer(exchange, path);
        if (answer == null) answer = decorationHomeAnswer(exchange, path);
        if (answer == null) answer = productPickAnswer(exchange, path);
        if (answer == null) answer = unsaleGoodsAnswer(exchange, path);
        if (answer == null) answer = poolGoodsAnswer(exchange, path);
        if (answer == null) answer = phaseSkuAnswer(exchange, path);
        if (answer == null) answer = goodsDetailAnswer(exchange, path);
        if (answer == null) answer = platformGoodsAnswer(exchange, path);
        if (answer == null) answer = salableServicesAnswer(exchange, path);
        if (answer == null) {
            answer = passwordAnswer(exchange, path);
        }
        if (answer == null) {
            answer = workbenchAnswer(exchange, path);
        }
        if (answer == null) {
            answer = printQueueAnswer(exchange, path);
        }
        if (answer == null) {
            answer = taskListAnswer(exchange, path);
        }
        if (answer == null) {
            answer = messageBoxAnswer(exchange, path);
        }
        if (answer == null) {
            answer = mineAnswer(exchange, path);
        }
        if (answer == null) {
            answer = smsSignInAnswer(exchange, path);
        }
        if (answer == null) {
            answer = appVersionAnswer(path);
        }
        if (answer == null) {
            answer = offlineCountAnswer(exchange, path);
        }
        if (answer == null) {
            answer = saveMenuAnswer(exchange, path);
        }
        if (answer == null) {
            answer = materialCentreAnswer(exchange, path);
        }
        if (answer == null) {
            answer = shareKeyAnswer(exchange, path);
        }
        if (answer == null) {
            answer = materialAnswer(exchange, path);
        }
        if (answer == null) answer = mineAndHomeAnswer(exchange, path);
        if (answer == null) answer = productMaterialsAnswer(exchange, path);
        if (answer == null) answer = storeProductsAnswer(exchange, path);
        if (answer == null) {
            answer = storeBookingsAnswer(exchange, path);
        }
        if (answer == null) {
            answer = bookingOrdersAnswer(exchange, path);
        }
        if (answer == null) {
            answer = scanPayAnswer(exchange, path);
        }
        if (answer == null) {
            answer = autoPrintStateAnswer(exchange, path);
        }
        if (answer == null) {
            answer = commentAnswer(exchange, path);
        }
        if (answer == null) {
            answer = completeFurnitureTask(exchange, path);
        }
        if (answer == null) {
            answer = offlineCountPlanAnswer(exchange, path);
        }
        if (answer == null) {
            answer = finishBookingAnswer(exchange, path);
        }
        if (answer == null) {
            answer = replayTaskAnswer(exchange, path);
        }
        if (answer == null) {
            answer = activityBarAnswer(exchange, path);
        }
        if (answer == null) {
            answer = sharePoolAnswer(exchange, path);
        }
        if (answer == null) {
            answer = sharePosterAnswer(exchange, path);
        }
        if (answer == null) {
            answer = moduleUpdateAnswer(path);
        }
        if (answer == null) {
            answer = flowAnswer(exchange, path);
        }
        if (answer == null) answer = exposureAnswer(exchange, path);
        if (answer == null) {
            answer = autoTestAnswer(exchange, path);
        }
        if (answer == null) {
            answer = miniProgramAnswer(exchange, path);
        }
        if (answer == null) {
            answer = monitorRulesAnswer(path);
        }
        if (answer == null) answer = pushClickAnswer(exchange, path);
        if (answer == null) answer = pushDeviceAnswer(exchange, path);
        if (answer == null) answer = paySuccessAnswer(exchange, path);
        if (answer == null) answer = payResultAnswer(exchange);
        if (answer == null) answer = uploadSignatureAnswer(exchange, path);
        int pages = path.indexOf("/v4/api/pages/");
        if (answer != null) {
            // a shell screen's call, answered by shellAnswer
        } else if (path.endsWith("/publish/999/lanuchconfig.json") && data.containsKey("appSetting")) {
            JSONObject body = new JSONObject();
            body.put("appSetting", data.getJSONObject("appSetting"));
            answer = new JSONObject();
            answer.put("data", body);
        } else if (path.endsWith("/publish/999/platformbussiness.json") && data.containsKey("business")) {
            answer = new JSONObject();
            answer.put("data", data.getJSONObject("business"));
        } else if (path.endsWith("/sso-gateway/safetyLogin/login.do")) {
            answer = signIn(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (path.endsWith("/retail-web/api/pgEmp/queryUserRoleAndDeptDetail.do")) {
            Map<String, String> ask = form(exchange);
            JSONObject account = accountByToken(ask.get("mobile"), ask.get("siteToken"));
            answer = account == null ? failure("code", "用户未登录")
                    : success("code", "content", new JSONObject().fluentPut("result", account.getJSONObject("roleDetail")));
        } else if (path.endsWith("/sso-gateway/lsgc/menu/getUserTab.do")) {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            JSONObject account = accountByToken(cookie(cookie, "phone"), cookie(cookie, "token"));
            answer = account == null ? failure("errorCode", "用户未登录")
                    : success("errorCode", "data", new JSONObject().fluentPut("apptab", account.getJSONArray("tabs")));
        } else if (path.endsWith("/msg/app/user/getActiveHost4S.do") && data.containsKey("socketHost")) {
            answer = data.getJSONObject("socketHost");
        } else if (path.endsWith("/umc/sendinfo/queryRecentMsgList.do") && data.containsKey("sendInfo")) {
            answer = recentMessages(form(exchange).get("receiver"));
        } else if (path.endsWith("/umc/sendinfo/batchSaveArriveStatus.do") && data.containsKey("sendInfo")) {
            answer = saveArrived(JSON.parseArray(form(exchange).get("msgSendIds"), String.class));
        } else if (path.endsWith("/retailApp-web/api/print/disOrderPrintTemplateList.do") && data.containsKey("printOrders")) {
            answer = printOrders(form(exchange));
        } else if (path.endsWith("/sso-gateway/lsgc/menu/getUserMenuByTab.do") && data.containsKey("userMenus")) {
            JSONArray menus = data.getJSONObject("userMenus").getJSONArray(form(exchange).get("appTabCodes"));
            answer = new JSONObject();
            answer.put("errorCode", "0");
            answer.put("data", menus == null ? new JSONArray() : menus);
        } else if (path.matches(".*/publish/[^/]+/onlineops\\.json") && data.containsKey("onlineOpsPages")) {
            String platform = path.replaceAll(".*/publish/([^/]+)/onlineops\\.json", "$1");
            JSONObject page = data.getJSONObject("onlineOpsPages").getJSONObject(platform);
            if (page != null) {
                answer = new JSONObject();
                answer.put("code", "0");
                answer.put("data", page);
            }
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
        } else if (path.contains("/dmsapi/dms-api/emp/deliveryclock/") && data.containsKey("deliveryTasks")) {
            answer = deliveryClock(path, JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        } else if (path.endsWith("/retailApp-web/api/print/disOrderPT4AppCallback.do")) {
            synchronized (printedOrders) {
                for (Object num : JSON.parseArray(form(exchange).get("cOrderNums"))) {
                    printedOrders.add(String.valueOf(num));
                }
            }
            answer = new JSONObject();
            answer.put("code", "0");
            answer.put("content", true);
        } else if (path.contains("/publish/998/") && data.containsKey("pages")) {
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
            answer = data.getJSONObject("pages").getJSONObject(name);
        } else if (pages >= 0 && "POST".equals(exchange.getRequestMethod())) {
            if (!data.containsKey("published")) {
                data.put("published", new JSONObject());
            }
            answer = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            data.getJSONObject("published").put(path.substring(pages + "/v4/api/pages/".length()), answer);
        } else if (pages >= 0 && "PUT".equals(exchange.getRequestMethod()) && data.containsKey("pages")) {
            answer = updatePage(path.substring(pages + "/v4/api/pages/".length()),
                    JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        } else if (path.endsWith("/saveDecoratorInfo.do")) {
            JSONObject request = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            answer = new JSONObject();
            answer.put("code", request.getString("templateId") == null ? "1" : "0");
            answer.put("message", request.getString("decoratorName"));
        } else {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject json = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            exchange.setAttribute("form", text.trim().startsWith("{") ? "" : text);
            answer = pos.answer(path, params(exchange), json);
        }
        byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A delivery's punch-ins ("deliveryTasks": each with its deliveryTaskId, wholesalerId,
     * retailContractId, the customer's "coordinate" (longitude,latitude) and the "radius" in metres
     * a punch-in must fall within). getDeliveryTaskClockInfo.do lists the task's punch-ins;
     * deliveryTaskClock.do records one made within the radius, timed now, and refuses one without
     * a position or farther away.
     */
    private synchronized JSONObject deliveryClock(String path, JSONObject ask) {
        JSONObject task = null;
        for (Object o : data.getJSONArray("deliveryTasks")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("deliveryTaskId").equals(ask.getString("deliveryTaskId"))
                    && t.getString("wholesalerId").equals(ask.getString("wholesalerId"))) {
                task = t;
            }
        }
        if (task == null) {
            return new JSONObject().fluentPut("code", "1").fluentPut("message", "配送任务不存在").fluentPut("msg", "配送任务不存在");
        }
        if (!task.containsKey("clocks")) {
            task.put("clocks", new JSONArray());
        }
        if (path.endsWith("/getDeliveryTaskClockInfo.do")) {
            boolean contract = task.getString("retailContractId").equals(ask.getString("retailContractId"));
            return new JSONObject().fluentPut("code", "0").fluentPut("data", contract ? task.getJSONArray("clocks") : new JSONArray());
        }
        String[] at = String.valueOf(ask.getString("coordinate")).split(",");
        String[] home = task.getString("coordinate").split(",");
        if (at.length != 2 || at[0].isEmpty() || at[1].isEmpty()) {
            return new JSONObject().fluentPut("code", "1").fluentPut("msg", "没有定位，不能打卡");
        }
        double lat1 = Math.toRadians(Double.parseDouble(at[1]));
        double lat2 = Math.toRadians(Double.parseDouble(home[1]));
        double dLng = Math.toRadians(Double.parseDouble(at[0]) - Double.parseDouble(home[0]));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        if (metres > task.getLongValue("radius")) {
            return new JSONObject().fluentPut("code", "1").fluentPut("msg", "不在打卡范围内，距客户" + metres + "米");
        }
        JSONObject clock = new JSONObject();
        for (String key : new String[]{"type", "address", "coordinate", "photoUrl", "remarks", "driverWorkerId", "driverWorkerName", "deliveryTaskId", "wholesalerId"}) {
            clock.put(key, ask.get(key));
        }
        clock.put("clockResult", "1");
        clock.put("clockTime", String.valueOf(System.currentTimeMillis()));
        clock.put("retailContractId", task.getString("retailContractId"));
        task.getJSONArray("clocks").add(clock);
        return new JSONObject().fluentPut("code", "0").fluentPut("msg", "").fluentPut("data", clock.getString("clockTime"));
    }

    private JSONObject signIn(String body) {
        String text = body.trim();
        if (text.startsWith("\"") && text.endsWith("\"") && text.length() > 1) {
            text = text.substring(1, text.length() - 1);
        }
        byte[] cipher;
        try {
            cipher = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            cipher = new byte[0];
        }
        if (cipher.length == 0 || cipher.length % RSA_BLOCK != 0) {
            return failure("code", "登录参数错误");
        }
        JSONObject account = account(signInAccount);
        if (account == null) {
            return failure("code", "账号不存在");
        }
        if (signInPassword != null && !signInPassword.equals(account.getString("password"))) {
            return failure("code", "账号或密码错误");
        }
        return success("code", "data", account.getJSONObject("login"));
    }

    private JSONObject account(String mobile) {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; accounts != null && mobile != null && i < accounts.size(); i++) {
            if (mobile.equals(accounts.getJSONObject(i).getString("mobile"))) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject accountByToken(String mobile, String token) {
        JSONObject account = account(mobile);
        return account != null && token != null && token.equals(account.getJSONObject("login").getString("token")) ? account : null;
    }

    /**
     * The goods detail the marketing forms load for an activity's goods (data file decoration.json):
     * the "goods" entry of the asked skuId as the result, or a failure when there is none.
     */
    private JSONObject goodsDetailAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/mbGoods/goodsDetail.do") || !data.containsKey("goods")) {
            return null;
        }
        for (Object o : data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) o;
            if (goods.getString("skuId").equals(query(exchange, "skuId"))) {
                return success("code", "content", new JSONObject().fluentPut("result", goods)).fluentPut("success", true);
            }
        }
        return failure("code", "商品不存在").fluentPut("success", false);
    }

    private static JSONObject success(String codeKey, String dataKey, Object value) {
        return new JSONObject().fluentPut(codeKey, "0").fluentPut("msg", "").fluentPut(dataKey, value);
    }

    private static JSONObject failure(String codeKey, String message) {
        return new JSONObject().fluentPut(codeKey, "1").fluentPut("msg", message);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String cookie(String header, String name) {
        for (String pair : header == null ? new String[0] : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /**
     * The B2B mall home's CMS page by its path (query "path", from "cmsPages": the page with its
     * "privilege" and "addressList"; code "1" for a path the file lacks) and the comment page's
     * posts, kept in "comments" (answered "成功", or refused when the content is blank).
     */
    private JSONObject homeAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/publish/getPage.do") && data.containsKey("cmsPages")) {
            JSONObject page = data.getJSONObject("cmsPages").getJSONObject(query(exchange, "path"));
            return page == null ? failure("code", "页面不存在") : new JSONObject(page).fluentPut("code", "0");
        }
        if (path.endsWith("/cmt/v1/module/emp/comment") && data.containsKey("comments")) {
            Map<String, String> fields = form(exchange);
            if (fields.get("content") == null || fields.get("content").trim().isEmpty()) {
                return new JSONObject().fluentPut("code", "1").fluentPut("message", "内容不能为空");
            }
            synchronized (this) {
                data.getJSONArray("comments").add(new JSONObject(new HashMap<String, Object>(fields)));
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("message", "成功");
        }
        return null;
    }

    /**
     * The shell screens' calls, answered from the data file: the address book's department tree
     * ("departments") and its employees ("employees") of a department (form field "memberid", or "id" as the member list sends it) or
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
                if (byDept ? String.valueOf(employee.get("deptId")).equals(form.getOrDefault("memberid", form.get("id")))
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

    /**
     * The message centre's conversations of an employee ("messageBox", by customerId), whether it
     * offers the address book ("addressBook") and an employee's card (from "employees", by userId).
     */
    private JSONObject messageBoxAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/retail-web/api/pgEmp/queryAddressBook.do") && data.containsKey("addressBook")) {
            return new JSONObject().fluentPut("code", "0").fluentPut("data", data.getJSONObject("addressBook"));
        }
        if (path.endsWith("/msg/app/message/queryMsgTypeList.do") && data.containsKey("messageBox")) {
            JSONArray list = data.getJSONObject("messageBox").getJSONArray(query(exchange, "customerId"));
            return new JSONObject().fluentPut("code", "0").fluentPut("data", list == null ? new JSONArray() : list);
        }
        if (path.endsWith("/retail-web/api/pgEmp/queryEmpDetail.do") && data.containsKey("employees")) {
            String userId = form(exchange).get("userId");
            for (Object o : data.getJSONArray("employees")) {
                if (((JSONObject) o).getString("userId").equals(userId)) {
                    return new JSONObject().fluentPut("code", "1000").fluentPut("data", o);
                }
            }
            return new JSONObject().fluentPut("code", "1001").fluentPut("msg", "员工不存在");
        }
        return null;
    }

    /**
     * The mine pages' calls: a new self-introduction, kept in "introductions" (refused when it is
     * longer than 100 characters); the data service's employee account summaries ("empSummaries",
     * by the quoted sso_user_id of the body) and its member count of the members ("members") that
     * match every condition of the body; the password rules asked for by paramKey ("pwdParams") and
     * a password change, taken when the old password's MD5 is "passwordMd5" and the new one is
     * confirmed; an employee's voice-push switch in an app ("pushSwitches", by appCode/customerId),
     * asked for or set.
     */
    private synchronized JSONObject mineAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.matches(".*/umc/switch/(querySwitchInfo|updateSwitchInfo)\\.do") && data.containsKey("pushSwitches")) {
            JSONObject ask = JSON.parseObject(form(exchange).get("switchInfo"));
            String key = ask.getString("appCode") + "/" + ask.getString("customerId");
            if (path.endsWith("/updateSwitchInfo.do")) {
                data.getJSONObject("pushSwitches").put(key, ask.getIntValue("switchType"));
                return new JSONObject().fluentPut("code", "0").fluentPut("content", new JSONObject());
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("content",
                    new JSONObject().fluentPut("result", data.getJSONObject("pushSwitches").getIntValue(key)));
        }
        if (path.endsWith("/retailApp-web/sysParam/queryParamsByKey.do") && data.containsKey("pwdParams")) {
            JSONObject result = new JSONObject();
            for (String key : String.valueOf(query(exchange, "paramKey")).split(",")) {
                result.put(key, data.getJSONObject("pwdParams").get(key));
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("content", new JSONObject().fluentPut("result", result));
        }
        if (path.endsWith("/sso-gateway/pwd/updatePwd.do") && data.containsKey("passwordMd5")) {
            Map<String, String> fields = form(exchange);
            if (!data.getString("passwordMd5").equals(fields.get("oldPwd"))) {
                return new JSONObject().fluentPut("errcode", "1").fluentPut("msg", "原密码错误");
            }
            if (!String.valueOf(fields.get("newPwd")).equals(fields.get("confirmPwd"))) {
                return new JSONObject().fluentPut("errcode", "1").fluentPut("msg", "两次输入的密码不一致");
            }
            data.put("passwordMd5", fields.get("newPwd"));
            return new JSONObject().fluentPut("errcode", "0").fluentPut("msg", "密码修改成功");
        }
        if (path.endsWith("/onedata/one-data-api/rk/api/query.do") && data.containsKey("members")) {
            JSONObject ask = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if ("ShareBoardEmpSummary".equals(query(exchange, "cmd"))) {
                JSONArray rows = data.getJSONObject("empSummaries").getJSONArray(ask.getString("sso_user_id").replace("'", ""));
                return new JSONObject().fluentPut("code", "1000").fluentPut("data", rows == null ? new JSONArray() : rows);
            }
            int count = 0;
            for (Object o : data.getJSONArray("members")) {
                boolean match = true;
                for (Object c : ask.getJSONArray("conditions")) {
                    JSONObject condition = (JSONObject) c;
                    match &= String.valueOf(condition.get("operatorValue")).equals(((JSONObject) o).getString(condition.getString("fieldId")));
                }
                count += match ? 1 : 0;
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("page", new JSONObject().fluentPut("count", count));
        }
        if (path.endsWith("/sso-gateway/cloudUser/updateIntroduction.do") && data.containsKey("introductions")) {
            String introduction = String.valueOf(form(exchange).get("introduction"));
            if (introduction.length() > 100) {
                return new JSONObject().fluentPut("code", "1001").fluentPut("msg", "简介不能超过100字");
            }
            data.getJSONArray("introductions").add(introduction);
            return new JSONObject().fluentPut("code", "1000").fluentPut("msg", "修改成功");
        }
        return null;
    }

    /** An image of the launch ads ("adImages": Base64 by file name), or 404 for one the file lacks. */
    private void adImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/ads/".length());
        JSONObject images = data.getJSONObject("adImages");
        byte[] bytes = images == null || images.getString(name) == null ? new byte[0] : Base64.getDecoder().decode(images.getString(name));
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sign-in with an SMS code: refused unless a code was sent (sendVerifyCodeBEncrypt) since the
     * last use, then answered as the password sign-in (the code is in the encrypted body too).
     */
    private JSONObject smsSignInAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/sso-gateway/unifyLogin/loginByVcode.do")) {
            return null;
        }
        if (!codeSent) {
            return failure("code", "验证码错误");
        }
        codeSent = false;
        return signIn(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
    }

    /** Payment ids the app's cashier reported as paid (cashier_notify), in order. */
    public final List<String> cashierNotified = Collections.synchronizedList(new java.util.ArrayList<>());

    /**
     * The upload signature of a file that goes to cloud storage (vvideo/upload, query app and
     * source): the bucket is the app's, and the authorization is signed for the app and source.
     */
    private JSONObject uploadSignatureAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/vvideo/upload") || query(exchange, "app") == null) {
            return null;
        }
        String app = query(exchange, "app");
        return new JSONObject().fluentPut("code", 0).fluentPut("data", new JSONObject().fluentPut("bucket", app)
                .fluentPut("authorization", md5Hex(app + ":" + query(exchange, "source"))));
    }

    /**
     * The pay-result query of an order paid outside the app (orderid, partnerid, timeStamp): errno 0
     * when the app cashier's order ("cashierOrders") of that partner ("partnerId") is "paid".
     */
    private JSONObject payResultAnswer(HttpExchange exchange) {
        JSONObject orders = data.getJSONObject("cashierOrders");
        String orderId = query(exchange, "orderid");
        if (orders == null || orderId == null || query(exchange, "timeStamp") == null) {
            return null;
        }
        JSONObject order = orders.getJSONObject(orderId);
        boolean paid = order != null && order.getBooleanValue("paid") && order.getString("partnerId").equals(query(exchange, "partnerid"));
        return paid ? new JSONObject().fluentPut("errno", 0) : new JSONObject().fluentPut("errno", 1).fluentPut("errmsg", "订单未支付");
    }

    /**
     * The pay-success page's calls: the goods recommended after paying ("paidRecommend", paged by
     * pagenum/pagesize, the page's msgid naming its page) and the red packet of a paid order
     * ("redPackets", by order code; an order without one answers no data).
     */
    private JSONObject paySuccessAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/recommendsvc/RmdInPaidPage") && data.containsKey("paidRecommend")) {
            Map<String, String> form = form(exchange);
            JSONArray goods = data.getJSONArray("paidRecommend");
            int size = Integer.parseInt(form.get("pagesize"));
            int from = Math.min(goods.size(), (Integer.parseInt(form.get("pagenum")) - 1) * size);
            return new JSONObject().fluentPut("count", goods.size()).fluentPut("msgid", "page" + form.get("pagenum"))
                    .fluentPut("rmdlist", new JSONArray(goods.subList(from, Math.min(goods.size(), from + size))));
        }
        if (path.endsWith("/rp/register") && data.containsKey("redPackets")) {
            return new JSONObject().fluentPut("errno", 0).fluentPut("data", data.getJSONObject("redPackets").getJSONObject(form(exchange).get("ordercode")));
        }
        return null;
    }

    /**
     * The cloud printer service's calls ("cloudPrinters": "brands" and "devices", each device with
     * its pid, deviceId, password and status) and the app cashier's ("cashierOrders", by order
     * code, each with its uid, amount, coupon, paymentId and the pay data "content" by pay channel
     * (pay type modulo 1000)). The cloud printer service takes only requests signed with the MD5 of
     * their time; a device answers its status only to the user it was bound to.
     */
    private JSONObject deviceAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject cloud = data.getJSONObject("cloudPrinters");
        if (cloud != null && path.startsWith("/third/")) {
            Map<String, String> form = form(exchange);
            if (!md5Hex(String.valueOf(form.get("time"))).equals(form.get("sign"))) {
                return cloudAnswer(40001, "签名错误", null);
            }
            JSONObject ask = JSON.parseObject(form.getOrDefault("params", "{}"));
            if (path.endsWith("/getDeviceProducers.do")) {
                return cloudAnswer(0, "", cloud.getJSONArray("brands"));
            }
            JSONObject device = null;
            for (Object o : cloud.getJSONArray("devices")) {
                JSONObject d = (JSONObject) o;
                if (d.getString("pid").equals(ask.getString("devicePid")) && d.getString("deviceId").equals(ask.getString("deviceId"))) {
                    device = d;
                }
            }
            if (path.endsWith("/bindBririNex.do")) {
                if (device == null || !device.getString("password").equals(ask.getString("password"))) {
                    return cloudAnswer(40002, "设备号或密码错误", null);
                }
                device.put("boundTo", ask.getString("userId"));
                return cloudAnswer(0, "", device.getString("deviceId"));
            }
            if (path.endsWith("/getBririNexStatus.do")) {
                if (device == null || !String.valueOf(ask.getString("userId")).equals(device.getString("boundTo"))) {
                    return cloudAnswer(40003, "设备未绑定", null);
                }
                return cloudAnswer(0, "", new JSONObject().fluentPut("status", device.getIntValue("status")));
            }
            return null;
        }
        JSONObject orders = data.getJSONObject("cashierOrders");
        if (orders == null) {
            return null;
        }
        if (path.endsWith("/cashier/cashier_notify.php")) {
            cashierNotified.add(query(exchange, "provider_payment_id"));
            return new JSONObject().fluentPut("errno", 0);
        }
        if (!"POST".equals(exchange.getRequestMethod()) || query(exchange, "uid") == null) {
            return null;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        exchange.setAttribute("form", body);
        Map<String, String> form = params(exchange);
        JSONObject order = orders.getJSONObject(String.valueOf(form.get("dealcode")));
        if (order == null || form.get("paytype") == null) {
            return new JSONObject().fluentPut("errno", 1).fluentPut("errmsg", "参数错误");
        }
        if (!order.getString("uid").equals(query(exchange, "uid"))) {
            return new JSONObject().fluentPut("errno", 1024).fluentPut("errmsg", "登录超时");
        }
        String channel = String.valueOf(Integer.parseInt(form.get("paytype")) % 1000);
        order.put("clientType", form.get("clienttype"));
        return new JSONObject().fluentPut("errno", 0).fluentPut("reserve", order.getString("paymentId"))
                .fluentPut("coupon", order.getIntValue("coupon"))
                .fluentPut("cash", order.getIntValue("amount") - order.getIntValue("coupon"))
                .fluentPut("data", new JSONObject().fluentPut("content", order.getJSONObject("content").getString(channel)));
    }

    /**
     * The app cashier's order state query: the state the data file gives the user's order in
     * "cashierOrders" ("status", 2 when paid).
     */
    private JSONObject cashierOrderState(HttpExchange exchange, String path) {
        JSONObject orders = data.getJSONObject("cashierOrders");
        if (orders == null || !path.endsWith("/cashier/cashier_order_query.php")) {
            return null;
        }
        JSONObject order = orders.getJSONObject(String.valueOf(query(exchange, "orderid")));
        if (order == null || !order.getString("uid").equals(query(exchange, "uid"))) {
            return new JSONObject().fluentPut("errno", 1).fluentPut("errmsg", "订单不存在");
        }
        return new JSONObject().fluentPut("errno", 0).fluentPut("errmsg", "").fluentPut("data", new JSONObject().fluentPut("status", order.getIntValue("status")));
    }

    /**
     * The app cashier's pay screen data of the user's order in "cashierOrders" (its amount, coupon
     * and "payTypes"): the pay type the user clicked selected, else the one selected before, else
     * the first, with the amount left to pay.
     */
    private JSONObject cashierInfo(HttpExchange exchange) {
        JSONObject orders = data.getJSONObject("cashierOrders");
        String code = query(exchange, "dealcode");
        if (orders == null || code == null || !"GET".equals(exchange.getRequestMethod())) {
            return null;
        }
        JSONObject order = orders.getJSONObject(code);
        if (order == null || !order.getString("uid").equals(query(exchange, "uid"))) {
            return new JSONObject().fluentPut("errno", 1024).fluentPut("errmsg", "登录超时");
        }
        int cash = order.getIntValue("amount") - order.getIntValue("coupon");
        JSONArray types = new JSONArray();
        for (Object o : order.getJSONArray("payTypes")) {
            types.add(((JSONObject) o).clone());
        }
        String chosen = types.getJSONObject(0).getString("id");
        for (String asked : new String[] {query(exchange, "paytype"), query(exchange, "clickpaytype")}) {
            for (Object o : types) {
                chosen = ((JSONObject) o).getString("id").equals(asked) ? asked : chosen;
            }
        }
        for (Object o : types) {
            ((JSONObject) o).fluentPut("amount", cash).put("selected", ((JSONObject) o).getString("id").equals(chosen) ? 1 : 0);
        }
        return new JSONObject().fluentPut("errno", 0).fluentPut("data", new JSONObject().fluentPut("orderId", code)
                .fluentPut("uid", order.getString("uid")).fluentPut("totalFee", order.getIntValue("amount")).fluentPut("needPayFee", cash).fluentPut("payTypeList", types));
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject cloudAnswer(int code, String message, Object value) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", value);
    }

    /**
     * The store video feed's calls, answered from "storeVideos" (each with its store_id, feed_id,
     * time_stamp, view_num and the uids that liked it, "likes"), "videoComments" (each with its
     * object_id, id and created time) and "videoUsers" (nickname by uid): a page of a store's
     * videos older than time_stamp, newest first; a video's counts; a play or a like, which count
     * up; a video's comments before a time or after an id, newest first; a new comment from a known
     * user (code 1024 for a like or comment without one).
     */
    private synchronized JSONObject storeVideoAnswer(HttpExchange exchange, String path) throws IOException {
        if (!data.containsKey("storeVideos") || !path.matches(".*/(feed/storevideo/(list|statistics|view|dig)|cmt/comment/(searchByTime|put))")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        JSONArray videos = data.getJSONArray("storeVideos");
        JSONObject video = null;
        for (Object o : videos) {
            if (((JSONObject) o).getString("feed_id").equals(form.getOrDefault("feed_id", form.get("object_id")))) {
                video = (JSONObject) o;
            }
        }
        JSONObject answer = new JSONObject();
        String uid = form.get("uid");
        boolean known = uid != null && data.getJSONObject("videoUsers").containsKey(uid);
        if (path.endsWith("/list")) {
            long before = Long.parseLong(form.getOrDefault("time_stamp", String.valueOf(Long.MAX_VALUE)));
            List<JSONObject> page = new java.util.ArrayList<>();
            for (Object o : videos) {
                JSONObject v = (JSONObject) o;
                if (v.getString("store_id").equals(form.get("store_id")) && v.getLongValue("time_stamp") < before) {
                    JSONObject row = (JSONObject) v.clone();
                    row.put("digCount", String.valueOf(v.getJSONArray("likes").size()));
                    row.put("feed_is_dig", v.getJSONArray("likes").contains(uid));
                    page.add(row);
                }
            }
            page.sort((a, b) -> Long.compare(b.getLongValue("time_stamp"), a.getLongValue("time_stamp")));
            answer.put("data", new JSONArray(new java.util.ArrayList<>(page.subList(0, Math.min(page.size(), Integer.parseInt(form.get("limit_num")))))));
        } else if (path.endsWith("/statistics") && video != null) {
            answer.put("data", new JSONObject().fluentPut("view_num", video.getLongValue("view_num"))
                    .fluentPut("digCount", String.valueOf(video.getJSONArray("likes").size())));
        } else if (path.endsWith("/view") && video != null) {
            video.put("view_num", video.getLongValue("view_num") + 1);
            answer.put("code", 1001);
        } else if (path.endsWith("/dig") && video != null) {
            if (known && !video.getJSONArray("likes").contains(uid)) {
                video.getJSONArray("likes").add(uid);
            }
            answer.put("code", known ? 1001 : 1024);
        } else if (path.endsWith("/searchByTime")) {
            List<JSONObject> list = new java.util.ArrayList<>();
            for (Object o : data.getJSONArray("videoComments")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("object_id").equals(form.get("object_id")) && (form.containsKey("after_id")
                        ? c.getIntValue("id") > Integer.parseInt(form.get("after_id"))
                        : c.getLongValue("created") <= Long.parseLong(form.get("before_time")))) {
                    JSONObject row = (JSONObject) c.clone();
                    row.put("user", new JSONObject().fluentPut("nickname", data.getJSONObject("videoUsers").getString(c.getString("uid"))));
                    list.add(row);
                }
            }
            list.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
            answer.put("data", new JSONObject().fluentPut("list",
                    new JSONArray(new java.util.ArrayList<>(list.subList(0, Math.min(list.size(), Integer.parseInt(form.get("size"))))))));
        } else if (path.endsWith("/put") && known) {
            int id = 0;
            for (Object o : data.getJSONArray("videoComments")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            }
            JSONObject comment = new JSONObject().fluentPut("id", id + 1).fluentPut("object_id", form.get("object_id"))
                    .fluentPut("uid", uid).fluentPut("content", form.get("content")).fluentPut("created", System.currentTimeMillis() / 1000);
            data.getJSONArray("videoComments").add(comment);
            answer.put("code", 1001);
            answer.put("data", comment);
        } else if (path.endsWith("/put")) {
            answer.put("code", 1024);
        } else {
            return null;
        }
        return answer;
    }

    /**
     * The marketing tools' calls (data file decoration.json): the CMS files under publish/996
     * ("cms996", by file name), the stores the user may run an activity in ("authStores": cities
     * with their districts and stores), and the seckill, presale, flash-sale, group-buying and
     * bargain activities ("activities", by token): GET answers the activity of the asked token,
     * PUT changes the fields sent of the token's activity, POST keeps a new one under the next token.
     */
    private JSONObject marketingAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.matches(".*/publish/996/[^/]+\\.json") && data.containsKey("cms996")) {
            JSONObject file = data.getJSONObject("cms996").getJSONObject(path.replaceAll(".*/publish/996/([^/]+)\\.json", "$1"));
            return file == null ? null : new JSONObject().fluentPut("code", "0").fluentPut("data", file);
        }
        if (path.endsWith("/retailApp-web/store/getAuthStoreList.do") && data.containsKey("authStores")) {
            return success("code", "content", new JSONObject().fluentPut("result", data.getJSONArray("authStores")));
        }
        if (!path.matches(".*/marketing/api/v1/(ms/admin(/spec)?|(group_buying|bargain)(/online)?)/activity(/info)?") || !data.containsKey("activities")) {
            return null;
        }
        JSONObject activities = data.getJSONObject("activities");
        synchronized (activities) {
            if ("GET".equals(exchange.getRequestMethod())) {
                JSONObject activity = activities.getJSONObject(String.valueOf(query(exchange, "token")));
                return activity == null ? new JSONObject().fluentPut("code", "1").fluentPut("message", "活动不存在")
                        : new JSONObject().fluentPut("code", "0").fluentPut("data", activity);
            }
            JSONObject sent = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if ("PUT".equals(exchange.getRequestMethod())) {
                JSONObject activity = activities.getJSONObject(String.valueOf(sent.getString("token")));
                if (activity == null) {
                    return new JSONObject().fluentPut("code", "1").fluentPut("message", "活动不存在");
                }
                activity.putAll(sent);
                return new JSONObject().fluentPut("code", "0").fluentPut("message", "已修改：" + activity.getString("goods_name"));
            }
            String token = "A" + (activities.size() + 1);
            activities.put(token, sent.fluentPut("token", token));
            return new JSONObject().fluentPut("code", "0").fluentPut("message", "已创建：" + token);
        }
    }

    /**
     * The vote activities' calls (data file decoration.json): the platform's vote templates
     * ("voteTemplates", by uuid), the merchant's votes ("votes", by uuid): a draft (POST .../draft)
     * is kept under the next uuid, GET .../info answers the vote of the asked uuid, PUT changes the
     * fields sent of the vote of the sent uuid and POST publishes it.
     */
    private JSONObject voteAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.contains("/ranking/api/v1/vote/app/") || !data.containsKey("votes")) {
            return null;
        }
        JSONObject votes = data.getJSONObject("votes");
        synchronized (votes) {
            if ("GET".equals(exchange.getRequestMethod())) {
                JSONObject from = path.endsWith("/platform/activity/info") ? data.getJSONObject("voteTemplates") : votes;
                JSONObject vote = from == null ? null : from.getJSONObject(String.valueOf(query(exchange, "uuid")));
                return vote == null ? new JSONObject().fluentPut("code", "1").fluentPut("message", "活动不存在")
                        : new JSONObject().fluentPut("code", "0").fluentPut("data", vote);
            }
            JSONObject sent = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (path.endsWith("/activity/draft")) {
                String uuid = String.valueOf(1001 + votes.size());
                votes.put(uuid, sent.fluentPut("uuid", Long.valueOf(uuid)));
                return new JSONObject().fluentPut("code", "0").fluentPut("message", "已保存草稿：" + sent.getString("title"));
            }
            JSONObject vote = votes.getJSONObject(sent.getString("uuid"));
            if (vote == null) {
                return new JSONObject().fluentPut("code", "1").fluentPut("message", "活动不存在");
            }
            vote.putAll(sent);
            if ("POST".equals(exchange.getRequestMethod())) {
                vote.put("published", true);
                return new JSONObject().fluentPut("code", "0").fluentPut("message", "已发布：" + vote.getString("title"));
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("message", "已修改：" + vote.getString("title"));
        }
    }

    /**
     * The coupon batches' calls (data file decoration.json, "coupons" by batch id c_bmd5): the
     * batch asked for (resource_batch_md5), a change of the fields sent in "params" of the batch it
     * names, and a new batch kept under the next id.
     */
    private JSONObject couponAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.contains("/coupon4lsgc/coupon4lsgc/") || !data.containsKey("coupons")) {
            return null;
        }
        JSONObject coupons = data.getJSONObject("coupons");
        Map<String, String> form = form(exchange);
        synchronized (coupons) {
            if (path.endsWith("/GetCouponBatchList")) return couponBatchList(coupons, form);
            if (path.endsWith("/GetCouponBatchInfo")) {
                JSONObject coupon = coupons.getJSONObject(String.valueOf(form.get("resource_batch_md5")));
                return coupon == null ? new JSONObject().fluentPut("errCode", "1").fluentPut("msg", "优惠券不存在")
                        : new JSONObject().fluentPut("errCode", "0").fluentPut("data", new JSONArray().fluentAdd(coupon));
            }
            JSONObject sent = JSON.parseObject(form.getOrDefault("params", "{}"));
            JSONObject coupon = path.endsWith("/ModifyCoupon") ? coupons.getJSONObject(String.valueOf(sent.getString("c_bmd5"))) : null;
            if (path.endsWith("/CreateCoupon")) {
                coupon = new JSONObject().fluentPut("c_bmd5", "C" + (coupons.size() + 1));
                coupons.put(coupon.getString("c_bmd5"), coupon);
            }
            if (coupon == null) {
                return new JSONObject().fluentPut("errCode", "1").fluentPut("errMsg", "优惠券不存在");
            }
            coupon.putAll(sent);
            return new JSONObject().fluentPut("errCode", "0").fluentPut("data", coupon);
        }
    }

    /**
     * The marketing forms' service-feature tags ("tags", data file decoration.json): the list, a
     * new tag (refused when its name is blank or already taken) and the removal of the named one.
     */
    private JSONObject tagAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.matches(".*/marketing/api/v1/tag(/service/list)?") || !data.containsKey("tags")) {
            return null;
        }
        JSONArray tags = data.getJSONArray("tags");
        synchronized (tags) {
            String method = exchange.getRequestMethod();
            if ("DELETE".equals(method)) {
                String name = query(exchange, "tag_name");
                tags.removeIf(tag -> ((JSONObject) tag).getString("tag_name").equals(name));
            } else if ("POST".equals(method)) {
                JSONObject tag = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String name = tag.getString("tag_name");
                boolean taken = tags.stream().anyMatch(t -> ((JSONObject) t).getString("tag_name").equals(name));
                if (name == null || name.trim().isEmpty() || taken) {
                    return new JSONObject().fluentPut("code", "1").fluentPut("message", "标签已存在");
                }
                tags.add(tag.fluentPut("id", tags.size() + 1));
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("message", "").fluentPut("data", tags);
        }
    }

    /**
     * The live rooms ("liveRooms", by token, data file decoration.json): a room's detail, the
     * change of its goods slots (the list sent replaces the room's "goods"), and the store pages a
     * slot can link to ("storePages", by tag code).
     */
    private JSONObject liveRoomAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.matches(".*/(live/api/v1/app/(room|activity/goods)|store/api/pages)") || !data.containsKey("liveRooms")) {
            return null;
        }
        JSONObject rooms = data.getJSONObject("liveRooms");
        synchronized (rooms) {
            if (path.endsWith("/store/api/pages")) {
                JSONArray pages = data.getJSONObject("storePages").getJSONArray(String.valueOf(query(exchange, "tagCode")));
                return new JSONObject().fluentPut("code", "0").fluentPut("data", pages == null ? new JSONArray() : pages);
            }
            if (path.endsWith("/room")) {
                JSONObject room = rooms.getJSONObject(String.valueOf(query(exchange, "token")));
                return room == null ? new JSONObject().fluentPut("code", "1").fluentPut("message", "直播间不存在")
                        : new JSONObject().fluentPut("code", "0").fluentPut("data", room);
            }
            JSONObject sent = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject room = rooms.getJSONObject(sent.getString("token"));
            if (room == null) {
                return new JSONObject().fluentPut("code", "1").fluentPut("message", "直播间不存在");
            }
            room.put("goods", sent.getJSONArray("list"));
            return new JSONObject().fluentPut("code", "0").fluentPut("message", "");
        }
    }

    /**
     * The decoration home's calls ("decorationHome", data file decoration.json): the app info
     * ("appInfo"), the shop templates ("templates", each sent as a material whose content is the
     * template's JSON) and a store's page view for a template page ("shopPages", by shop code and
     * then by the page's sub path, sent as "type"), and a template's use or look counted up (its
     * "use_count", "browse_count"; the template's id sent as product_id).
     */
    private JSONObject decorationHomeAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject home = data.getJSONObject("decorationHome");
        if (home == null) {
            return null;
        }
        if (path.endsWith("/appInfo/getAppInfoByType.do")) {
            return new JSONObject().fluentPut("code", "0").fluentPut("content", home.getJSONObject("appInfo"));
        }
        if (path.endsWith("/category/designProductV2.do")) {
            JSONArray materials = new JSONArray();
            for (Object o : home.getJSONArray("templates")) {
                JSONObject template = (JSONObject) o;
                materials.add(new JSONObject().fluentPut("product_id", template.getString("id")).fluentPut("name", template.getString("name"))
                        .fluentPut("use_count", template.getIntValue("use_count")).fluentPut("browse_count", template.getIntValue("browse_count"))
                        .fluentPut("content", template.toJSONString()));
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("materials", materials).fluentPut("total", materials.size()));
        }
        if (path.endsWith("/shopDecorator/appShopPageView.do")) {
            JSONObject shop = home.getJSONObject("shopPages").getJSONObject(String.valueOf(query(exchange, "shopCode")));
            JSONObject page = shop == null ? null : shop.getJSONObject(String.valueOf(query(exchange, "type")));
            return page == null ? new JSONObject().fluentPut("code", "1") : new JSONObject(page).fluentPut("code", "0");
        }
        if (path.endsWith("/category/updateUseCount.do") || path.endsWith("/category/updateBrowseCount.do")) {
            String count = path.endsWith("/updateUseCount.do") ? "use_count" : "browse_count";
            String id = form(exchange).get("product_id");
            for (Object o : home.getJSONArray("templates")) {
                JSONObject template = (JSONObject) o;
                if (template.getString("id").equals(id)) {
                    synchronized (this) {
                        template.put(count, template.getIntValue(count) + 1);
                    }
                    return new JSONObject().fluentPut("code", "0").fluentPut("data", template.getIntValue(count));
                }
            }
            return new JSONObject().fluentPut("code", "1").fluentPut("message", "模板不存在");
        }
        return null;
    }

    /**
     * A page's fields set (PUT .../v4/api/pages/<siteId>/<pageId>: "multi", each a "path" into the
     * page's data and the value of its first "data"), in the page of "pages" with that siteId and
     * pageId; a page the file lacks is refused.
     */
    private synchronized JSONObject updatePage(String sitePage, JSONObject update) {
        for (Object o : data.getJSONObject("pages").values()) {
            JSONObject page = (JSONObject) o;
            if (sitePage.equals(page.getString("siteId") + "/" + page.getString("pageId"))) {
                for (Object m : update.getJSONArray("multi")) {
                    JSONArray at = ((JSONObject) m).getJSONArray("path");
                    JSONObject field = page.getJSONObject("data");
                    for (int i = 0; i < at.size() - 1; i++) {
                        field = field.getJSONObject(at.getString(i));
                    }
                    field.put(at.getString(at.size() - 1), ((JSONObject) m).getJSONArray("data").getJSONObject(0).get("value"));
                }
                return new JSONObject().fluentPut("code", "0");
            }
        }
        return new JSONObject().fluentPut("code", "1").fluentPut("message", "页面不存在");
    }

    /** One page ("page", "limit") of the coupon batches of the store asked for ("store_id"). */
    private static JSONObject couponBatchList(JSONObject coupons, Map<String, String> ask) {
        JSONArray all = new JSONArray();
        for (Object coupon : coupons.values()) {
            if (String.valueOf(ask.get("store_id")).equals(((JSONObject) coupon).getString("c_storeid"))) {
                all.add(coupon);
            }
        }
        int limit = Integer.parseInt(ask.getOrDefault("limit", "20"));
        int from = Math.min(all.size(), (Integer.parseInt(ask.getOrDefault("page", "1")) - 1) * limit);
        JSONArray page = new JSONArray(all.subList(from, Math.min(all.size(), from + limit)));
        return new JSONObject().fluentPut("errCode", "0")
                .fluentPut("data", new JSONObject().fluentPut("couponList", page).fluentPut("totalNum", all.size()));
    }

    /**
     * The decoration editor's pickers (data file decoration.json): the store's goods whose name
     * holds the keywords ("goods"; loadGoodsList.do, paged by pageIndex and pageSize) and the
     * product pools whose name holds the likeValue ("productPools"; productPool/list.do, paged by
     * pageNo and pageSize).
     */
    private JSONObject productPickAnswer(HttpExchange exchange, String path) throws IOException {
        boolean goods = path.endsWith("/mbGoods/loadGoodsList.do") && data.containsKey("goods");
        boolean pools = path.endsWith("/app/productPool/list.do") && data.containsKey("productPools");
        if (!goods && !pools) {
            return null;
        }
        JSONObject ask = pools ? JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))
                : new JSONObject().fluentPut("likeValue", query(exchange, "keyWords"))
                .fluentPut("pageNo", query(exchange, "pageIndex")).fluentPut("pageSize", query(exchange, "pageSize"));
        String words = ask.getString("likeValue") == null ? "" : ask.getString("likeValue").toLowerCase();
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray(goods ? "goods" : "productPools")) {
            if (((JSONObject) o).getString(goods ? "skuName" : "poolName").toLowerCase().contains(words)) {
                found.add(o);
            }
        }
        int size = ask.getIntValue("pageSize") > 0 ? ask.getIntValue("pageSize") : 20;
        int from = Math.min(found.size(), (Math.max(1, ask.getIntValue("pageNo")) - 1) * size);
        JSONArray page = new JSONArray(found.subList(from, Math.min(found.size(), from + size)));
        if (goods) {
            return new JSONObject().fluentPut("code", "0").fluentPut("content", new JSONObject().fluentPut("result", new JSONObject().fluentPut("list", page)));
        }
        return new JSONObject().fluentPut("errCode", "0").fluentPut("data", new JSONObject().fluentPut("count", found.size()).fluentPut("list", page));
    }

    /**
     * The platform goods of the two-tab goods picker (data file decoration.json): the brands
     * ("platformBrands"), and a page of the goods ("platformGoods") of the asked category and
     * brand (all when not asked) whose names hold the asked words.
     */
    private JSONObject platformGoodsAnswer(HttpExchange exchange, String path) {
        if (path.endsWith("/productB2b/qryBrandList.do") && data.containsKey("platformBrands")) {
            return new JSONObject().fluentPut("errCode", "0").fluentPut("data", new JSONObject().fluentPut("list", data.getJSONArray("platformBrands")));
        }
        if (!path.endsWith("/rmcInner/fxzSkuPage.do") || !data.containsKey("platformGoods")) {
            return null;
        }
        String category = query(exchange, "category4Id");
        String brand = query(exchange, "brandId");
        String words = query(exchange, "keyWords") == null ? "" : query(exchange, "keyWords").toLowerCase();
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("platformGoods")) {
            JSONObject goods = (JSONObject) o;
            if ((category == null || category.isEmpty() || category.equals(goods.getString("category4Id")))
                    && (brand == null || brand.isEmpty() || brand.equals(goods.getString("brandId")))
                    && goods.getString("skuName").toLowerCase().contains(words)) {
                found.add(goods);
            }
        }
        int size = Integer.parseInt(query(exchange, "pageSize"));
        int from = Math.min(found.size(), (Integer.parseInt(query(exchange, "pageNo")) - 1) * size);
        return new JSONObject().fluentPut("errCode", "0")
                .fluentPut("data", new JSONObject().fluentPut("list", new JSONArray(found.subList(from, Math.min(found.size(), from + size)))));
    }

    /**
     * The store's services on sale for the marketing forms' search ("salableServices", data file
     * decoration.json): those whose pkgName holds the searchField, paged by page and limit.
     */
    private JSONObject salableServicesAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/serviceQuery/querySalableMarketingList.do") || !data.containsKey("salableServices")) {
            return null;
        }
        String words = query(exchange, "searchField") == null ? "" : query(exchange, "searchField").toLowerCase();
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("salableServices")) {
            if (((JSONObject) o).getString("pkgName").toLowerCase().contains(words)) {
                found.add(o);
            }
        }
        int limit = query(exchange, "limit") == null ? 20 : Integer.parseInt(query(exchange, "limit"));
        int from = Math.min(found.size(), (Math.max(1, query(exchange, "page") == null ? 1 : Integer.parseInt(query(exchange, "page"))) - 1) * limit);
        return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONArray(found.subList(from, Math.min(found.size(), from + limit))));
    }

    /**
     * A product pool's goods off sale in a store ("unsaleGoods": by pool id, then by store id,
     * data file decoration.json), and the change of goods back on sale (inCatalog 1), which takes
     * them off that list.
     */
    private JSONObject unsaleGoodsAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject unsale = data.getJSONObject("unsaleGoods");
        if (unsale == null || !path.matches(".*/mbGoods/(queryUnsalePoolGoods|toggleSaleStat)\\.do")) {
            return null;
        }
        synchronized (unsale) {
            if (path.endsWith("/queryUnsalePoolGoods.do")) {
                String stores = String.valueOf(query(exchange, "storeIds"));
                JSONObject pool = unsale.getJSONObject(String.valueOf(query(exchange, "poolId")));
                JSONArray goods = pool == null ? null : pool.getJSONArray(stores);
                return new JSONObject().fluentPut("code", "0").fluentPut("content",
                        new JSONObject().fluentPut("result", new JSONObject().fluentPut(stores, goods == null ? new JSONArray() : goods)));
            }
            for (Object o : JSON.parseArray(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))) {
                JSONObject item = (JSONObject) o;
                for (Object pool : unsale.values()) {
                    JSONArray goods = ((JSONObject) pool).getJSONArray(item.getString("storeId"));
                    if (goods != null && item.getIntValue("inCatalog") == 1) {
                        goods.removeIf(g -> ((JSONObject) g).getString("skuId").equals(item.getString("skuId")));
                    }
                }
            }
            return new JSONObject().fluentPut("code", "0");
        }
    }

    /**
     * A product pool's goods ("poolGoods": by pool id, the sku ids in order, the goods themselves
     * from "goods", data file decoration.json) and their change, which puts the skus sent in the
     * pool in the order sent; a pool not given yet is made with the next free id.
     */
    private JSONObject poolGoodsAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject pools = data.getJSONObject("poolGoods");
        if (pools == null || !path.matches(".*/mbGoods/(loadPoolGoodsList|addPoolGoods)\\.do")) {
            return null;
        }
        synchronized (pools) {
            if (path.endsWith("/loadPoolGoodsList.do")) {
                JSONArray skus = pools.getJSONArray(String.valueOf(query(exchange, "poolId")));
                JSONArray list = new JSONArray();
                for (Object o : data.getJSONArray("goods")) {
                    if (skus != null && skus.contains(((JSONObject) o).getString("skuId"))) {
                        list.add(o);
                    }
                }
                list.sort(java.util.Comparator.comparingInt(g -> skus.indexOf(((JSONObject) g).getString("skuId"))));
                return success("code", "content", new JSONObject().fluentPut("result", new JSONObject().fluentPut("list", list)));
            }
            JSONObject sent = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String id = sent.getString("poolId");
            if (id == null || id.isEmpty()) {
                id = String.valueOf(pools.keySet().stream().mapToLong(Long::parseLong).max().orElse(0) + 1);
            }
            JSONArray skus = new JSONArray();
            for (Object o : sent.getJSONArray("skuList")) {
                skus.add(((JSONObject) o).getString("skuId"));
            }
            pools.put(id, skus);
            return success("code", "content", new JSONObject().fluentPut("result", Long.parseLong(id))).fluentPut("success", true);
        }
    }

    /**
     * An aggregated pool's goods of its current phase ("phasePools": by pool id, its "phaseId",
     * "poolName" and "goods", data file decoration.json) and their change by phase, which keeps
     * the pool's goods sent, in the order sent, and adds the others sent as bare skus.
     */
    private JSONObject phaseSkuAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject pools = data.getJSONObject("phasePools");
        if (pools == null || !path.matches(".*/phaseSku/(effectPhaseSku|batchSkuSave)\\.do")) {
            return null;
        }
        synchronized (pools) {
            if (path.endsWith("/effectPhaseSku.do")) {
                JSONObject pool = pools.getJSONObject(String.valueOf(query(exchange, "poolid")));
                return pool == null ? failure("errCode", "商品池不存在")
                        : success("errCode", "data", new JSONObject().fluentPut("phaseId", pool.getString("phaseId")).fluentPut("list", pool.getJSONArray("goods")));
            }
            JSONObject sent = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            for (String id : pools.keySet()) {
                JSONObject pool = pools.getJSONObject(id);
                if (pool.getString("phaseId").equals(sent.getString("phaseId"))) {
                    JSONArray goods = new JSONArray();
                    for (Object o : sent.getJSONArray("phaseSkuList")) {
                        JSONObject sku = (JSONObject) o;
                        goods.add(pool.getJSONArray("goods").stream().map(g -> (JSONObject) g)
                                .filter(g -> g.getString("skuId").equals(sku.getString("skuId"))).findFirst()
                                .orElse(new JSONObject().fluentPut("skuId", sku.getLong("skuId")).fluentPut("source", sku.getLong("source"))));
                    }
                    pool.put("goods", goods);
                    return success("errCode", "data", new JSONObject().fluentPut("id", id).fluentPut("poolName", pool.getString("poolName")));
                }
            }
            return failure("errCode", "活动期不存在");
        }
    }

    /** Whether a verification code was sent since the last password reset. */
    private volatile boolean codeSent;

    /**
     * The forgotten-password calls, whose bodies are RSA ciphertexts this server cannot read (see
     * signIn): sending a code takes a well-formed ciphertext; resetting the password takes one only
     * after a code was sent, and uses that code up.
     */
    private JSONObject passwordAnswer(HttpExchange exchange, String path) throws IOException {
        boolean send = path.endsWith("/sso-gateway/unifyLogin/sendVerifyCodeBEncrypt.do");
        if (!send && !path.endsWith("/sso-gateway/pwd/getBackPwd2.do")) {
            return null;
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim().replace("\"", "");
        byte[] cipher;
        try {
            cipher = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            cipher = new byte[0];
        }
        boolean wellFormed = cipher.length > 0 && cipher.length % RSA_BLOCK == 0;
        if (send) {
            codeSent |= wellFormed;
            return wellFormed ? success("code", "content", null).fluentPut("msg", "验证码已发送") : failure("code", "参数错误");
        }
        if (!wellFormed || !codeSent) {
            return new JSONObject().fluentPut("errcode", "1").fluentPut("msg", wellFormed ? "验证码错误" : "参数错误");
        }
        codeSent = false;
        return new JSONObject().fluentPut("errcode", "0").fluentPut("msg", "密码已重置");
    }

    /**
     * The workbench's calls: its CMS page by platform ("workbench", by platform number), the task
     * tabs of the status asked for ("taskTabs", each with its status) and the user's counts of the
     * older task kinds ("taskCounts", by user id; zeros for a user the file lacks).
     */
    private JSONObject workbenchAnswer(HttpExchange exchange, String path) throws IOException {
        if (!data.containsKey("workbench")) {
            return null;
        }
        if (path.matches(".*/publish/[^/]+/workbench\\.json")) {
            JSONObject page = data.getJSONObject("workbench").getJSONObject(path.replaceAll(".*/publish/([^/]+)/workbench\\.json", "$1"));
            return page == null ? failure("errorCode", "页面不存在") : new JSONObject().fluentPut("errorCode", "1001").fluentPut("data", page);
        }
        if (path.endsWith("/rktask/task/api/queryTabCount.do")) {
            String status = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getString("status");
            JSONArray tabs = new JSONArray();
            for (Object o : data.getJSONArray("taskTabs")) {
                if (((JSONObject) o).getString("status").equals(status)) {
                    tabs.add(o);
                }
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("data", tabs);
        }
        if (path.endsWith("/rktask/task/api/queryUserTaskListCount.do")) {
            JSONObject counts = data.getJSONObject("taskCounts").getJSONObject(String.valueOf(form(exchange).get("userId")));
            return new JSONObject().fluentPut("code", "0").fluentPut("data", counts == null ? new JSONObject() : counts);
        }
        return null;
    }

    /**
     * The material zone's calls: the resources the user (resListRequest's userId) may open,
     * from "materialPrivileges" (resource urls by user id).
     */
    private JSONObject materialAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/change/getResList.do") && data.containsKey("materialPrivileges")) {
            JSONObject ask = JSON.parseObject(query(exchange, "resListRequest"));
            JSONArray urls = data.getJSONObject("materialPrivileges").getJSONArray(ask.getString("userId"));
            JSONArray result = new JSONArray();
            for (Object url : urls == null ? new JSONArray() : urls) {
                result.add(new JSONObject().fluentPut("url", url));
            }
            return success("code", "content", new JSONObject().fluentPut("result", result));
        }
        if (path.endsWith("/category/commonUseProduct.do") && data.containsKey("materialRecords")) {
            return materialRecords(form(exchange));
        }
        if (path.endsWith("/category/updateSaleProduct.do") && data.containsKey("materialRecords")) {
            return updateMaterialRecord(form(exchange));
        }
        if (path.endsWith("/share/skuDetail.do") && data.containsKey("skus")) {
            return skuDetail(query(exchange, "skuId"), query(exchange, "storeCode"));
        }
        if (path.endsWith("/category/commonProduct.do") && data.containsKey("materials")) {
            return materialsOfBarcode(form(exchange));
        }
        if (path.endsWith("/category/addSaleProduct.do") && data.containsKey("materials")) {
            return addMaterial(form(exchange));
        }
        return null;
    }

    /**
     * A product's materials (category/commonAndPersonalProduct): the "materials" of the asked
     * platform_id and goods_sku, the asked page (pageSize a page, currentPage from 1), with their total.
     */
    private JSONObject productMaterialsAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/category/commonAndPersonalProduct") || !data.containsKey("materials")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("materials")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("platform_id").equals(form.get("platform_id")) && form.get("goods_sku").equals(m.getString("goods_sku"))) {
                list.add(m);
            }
        }
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = Math.min(list.size(), (Integer.parseInt(form.getOrDefault("currentPage", "1")) - 1) * size);
        return success("code", "data", new JSONObject().fluentPut("total", String.valueOf(list.size()))
                .fluentPut("materials", new JSONArray(list.subList(from, Math.min(list.size(), from + size)))));
    }

    /**
     * The store product list: appSaleProdTagList.do the product tags ("saleProdTags"),
     * appSaleProdList.do a page (pageIndex from 1, pageSize) of the asked shop's products
     * ("storeProducts" by shop code) under the asked elementId (all when empty).
     */
    private JSONObject storeProductsAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/category/appSaleProdTagList.do") && data.containsKey("saleProdTags")) {
            return success("code", "data", data.getJSONArray("saleProdTags"));
        }
        if (!path.endsWith("/category/appSaleProdList.do") || !data.containsKey("storeProducts")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        JSONArray list = new JSONArray();
        JSONArray products = data.getJSONObject("storeProducts").getJSONArray(form.get("shopCode"));
        for (Object o : products == null ? new JSONArray() : products) {
            JSONObject p = (JSONObject) o;
            if (form.getOrDefault("elementId", "").isEmpty() || p.getJSONArray("elementIds").contains(form.get("elementId"))) {
                list.add(p);
            }
        }
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = Math.min(list.size(), (Integer.parseInt(form.getOrDefault("pageIndex", "1")) - 1) * size);
        return success("code", "data", new JSONArray(list.subList(from, Math.min(list.size(), from + size))));
    }

    /**
     * The share key (oneKey/getKey.do) of the asking user (the body's keyInfo userId), from
     * "shareKeys" (key by user id); refused for a user without one.
     */
    private JSONObject shareKeyAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/mkt/mktmc/o/oneKey/getKey.do") || !data.containsKey("shareKeys")) {
            return null;
        }
        JSONObject ask = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String key = data.getJSONObject("shareKeys").getString(ask.getJSONObject("keyInfo").getString("userId"));
        return key == null ? failure("code", "no share key") : success("code", "content", new JSONObject().fluentPut("result", key));
    }

    /**
     * The material centre's pickers: saleCategory.do answers the sale categories
     * ("saleCategories"), commonProductTagV2.do the tags of the asked pid ("materialTags" by pid),
     * commonProductV2.do a page ("currentPage" from 1, 10 a page) of "centerMaterials": with a
     * category_id field those in a sale category (that one when given), with an element_id field
     * those under a tag (that one when given), of the asked content_type when given.
     */
    private JSONObject materialCentreAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/category/saleCategory.do") && data.containsKey("saleCategories")) {
            return success("code", "data", new JSONObject().fluentPut("categorys", data.getJSONArray("saleCategories")));
        }
        if (path.endsWith("/category/commonProductTagV2.do") && data.containsKey("materialTags")) {
            JSONArray tags = data.getJSONObject("materialTags").getJSONArray(form(exchange).get("pid"));
            return success("code", "data", new JSONObject().fluentPut("element", tags == null ? new JSONArray() : tags));
        }
        if (!path.endsWith("/category/commonProductV2.do") || !data.containsKey("centerMaterials")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("centerMaterials")) {
            JSONObject m = (JSONObject) o;
            boolean match = true;
            for (String key : new String[]{"category_id", "element_id", "content_type"}) {
                String asked = form.get(key);
                if (asked != null && (m.getString(key) == null || !asked.isEmpty() && !asked.equals(m.getString(key)))) {
                    match = false;
                }
            }
            if (match) {
                list.add(m);
            }
        }
        int from = Math.min(list.size(), (Integer.parseInt(form.getOrDefault("currentPage", "1")) - 1) * 10);
        return success("code", "data", new JSONObject().fluentPut("materials", new JSONArray(list.subList(from, Math.min(list.size(), from + 10)))));
    }

    /**
     * The offline stock count ("offlineCount": "users" by mobile, each with its departments in
     * deptList; "zips" by department code, each a map of file name to text). queryUserDetail.do
     * answers the asked mobile's user on the asked platform.
     */
    private JSONObject offlineCountAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject count = data.getJSONObject("offlineCount");
        if (count == null) {
            return null;
        }
        if (path.endsWith("/offlineCount/queryUserDetail.do")) {
            JSONObject user = count.getJSONObject("users").getJSONObject(query(exchange, "mobile"));
            boolean known = user != null && user.getString("platformNo").equals(query(exchange, "_platform_num"));
            return known ? new JSONObject().fluentPut("code", "0").fluentPut("content", new JSONObject().fluentPut("result", user))
                    : new JSONObject().fluentPut("code", "1").fluentPut("message", "用户不存在");
        }
        return null;
    }

    /**
     * The auto-print service's order list: one page of the store's ("deptCode") orders of
     * "printQueue" whose "printed" flag matches isCPrinted ("1" printed, "0" not yet).
     */
    private JSONObject printQueueAnswer(HttpExchange exchange, String path) throws IOException {
        if (!data.containsKey("printQueue") || !path.endsWith("/rec/inner/unifyOrder/queryPrintOrderList.do")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int skip = (Integer.parseInt(form.getOrDefault("pageIndex", "1")) - 1) * size;
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("printQueue")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("deptCode").equals(form.get("deptCode"))
                    && order.getBooleanValue("printed") == "1".equals(form.get("isCPrinted")) && skip-- <= 0 && list.size() < size) {
                list.add(order);
            }
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("success", true)
                .fluentPut("content", new JSONObject().fluentPut("result", new JSONObject().fluentPut("list", list)));
    }

    /**
     * The workbench task tabs' lists: the members an employee is to look after in a store
     * ("toManage", by store then employee) and one page of a store's orders waiting to be written
     * off ("writeOffOrders", each with its storeId), with their count.
     */
    private JSONObject taskListAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/rktask/task/api/queryToManageList.do") && data.containsKey("toManage")) {
            JSONObject store = data.getJSONObject("toManage").getJSONObject(query(exchange, "storeId"));
            JSONArray members = store == null ? null : store.getJSONArray(query(exchange, "empCode"));
            return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("memberList", members == null ? new JSONArray() : members));
        }
        if (path.endsWith("/rec/inner/writeOff/queryWriteOffOrderList.do") && data.containsKey("writeOffOrders")) {
            Map<String, String> form = form(exchange);
            JSONArray all = new JSONArray();
            for (Object o : data.getJSONArray("writeOffOrders")) {
                if (((JSONObject) o).getString("storeId").equals(form.get("storeId"))) {
                    all.add(o);
                }
            }
            int size = Integer.parseInt(form.get("pageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(form.get("pageIndex")) - 1) * size);
            return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("count", all.size())
                    .fluentPut("orderList", new JSONArray(all.subList(from, Math.min(all.size(), from + size)))));
        }
        return null;
    }

    /**
     * The published app versions of the data file's "appVersions" (appid, channel, versioncode,
     * vcforce, forceupdate, desc, downlink each), as the CMS version file lists them.
     */
    private JSONObject appVersionAnswer(String path) {
        if (!path.endsWith("/publish/999/lsgc_version.json") || !data.containsKey("appVersions")) {
            return null;
        }
        return new JSONObject().fluentPut("data", new JSONObject().fluentPut("androidupdateinfo", data.getJSONArray("appVersions")));
    }

    /** A department's offline data package at /offlineCount/zip/<deptCode>/Count.zip, zipped from its files (text, or "base64:" bytes). */
    private void offlineCountZip(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject files = data.getJSONObject("offlineCount").getJSONObject("zips").getJSONObject(path.split("/")[3]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String name : files.keySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(name));
                String text = files.getString(name);
                zip.write(text.startsWith("base64:") ? Base64.getDecoder().decode(text.substring(7)) : text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        exchange.getResponseHeaders().add("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /**
     * Saving the user's tools: the tools of the menu the file's tool menu is read from ("menus",
     * or else "userMenus") whose resourceId is among menuIds become selected, the others unselected.
     * The answer reads as success both with "errcode" (the tools screens) and "code" (the add-menu screen).
     */
    private synchronized JSONObject saveMenuAnswer(HttpExchange exchange, String path) throws IOException {
        String menus = data.containsKey("menus") ? "menus" : "userMenus";
        if (!path.endsWith("/sso-gateway/home/addMenu.do") || !data.containsKey(menus)) {
            return null;
        }
        List<String> ids = java.util.Arrays.asList(String.valueOf(form(exchange).get("menuIds")).split(","));
        for (Object tab : data.getJSONObject(menus).values()) {
            for (Object menu : (JSONArray) tab) {
                for (Object item : ((JSONObject) menu).getJSONArray("items")) {
                    ((JSONObject) item).put("selected", ids.contains(((JSONObject) item).getString("resourceId")) ? 1 : 0);
                }
            }
        }
        return new JSONObject().fluentPut("errcode", "0").fluentPut("code", "1000").fluentPut("msg", "保存成功");
    }

    /** A store's sku ("skus": each with its skuId and storeCode) as the share page shows it. */
    private JSONObject skuDetail(String skuId, String storeCode) {
        for (Object o : data.getJSONArray("skus")) {
            JSONObject sku = (JSONObject) o;
            if (sku.getString("skuId").equals(skuId) && sku.getString("storeCode").equals(storeCode)) {
                return success("code", "content", new JSONObject().fluentPut("result", sku));
            }
        }
        return success("code", "content", new JSONObject());
    }

    /**
     * A new product material (goods_info) for the member's platform and the sku's goods code
     * (goods_sku), kept in "materials" under a new product_id, which is answered; refused
     * without a name.
     */
    private synchronized JSONObject addMaterial(Map<String, String> form) {
        JSONObject goods = JSON.parseObject(form.get("goods_info"));
        if (goods.getString("name") == null || goods.getString("name").trim().isEmpty()) {
            return new JSONObject().fluentPut("code", "1").fluentPut("message", "素材名称不能为空");
        }
        JSONArray skus = JSON.parseArray(form.getOrDefault("goods_sku", "[{}]"));
        JSONObject material = new JSONObject()
                .fluentPut("product_id", "m" + (data.getJSONArray("materials").size() + 1))
                .fluentPut("name", goods.getString("name"))
                .fluentPut("content", goods.getString("content"))
                .fluentPut("content_type", goods.getString("contentType"))
                .fluentPut("platform_id", JSON.parseObject(form.get("member_id")).getString("platformId"))
                .fluentPut("goods_barcode", skus.getJSONObject(0).getString("goodsCode"));
        data.getJSONArray("materials").add(material);
        return new JSONObject().fluentPut("code", "0").fluentPut("data", material.getString("product_id"));
    }

    /**
     * The platform's materials ("materials": each with its goods_barcode, platform_id and content_type) of a barcode;
     * asked with a product_id, that material; asked with neither, those of the content_type.
     */
    private JSONObject materialsOfBarcode(Map<String, String> form) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("materials")) {
            JSONObject m = (JSONObject) o;
            if (form.containsKey("product_id") ? m.getString("product_id").equals(form.get("product_id"))
                    : !form.containsKey("goods_barcode") ? m.getString("content_type").equals(form.get("content_type"))
                    : m.getString("goods_barcode").equals(form.get("goods_barcode")) && m.getString("platform_id").equals(form.get("platform_id"))
                    && m.getString("content_type").equals(form.get("content_type"))) {
                list.add(m);
            }
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("materials", list));
    }

    /** A page (10 a page, "currentPage" from 1) of the platform's used materials ("materialRecords", by platform). */
    private synchronized JSONObject materialRecords(Map<String, String> form) {
        JSONArray all = data.getJSONObject("materialRecords").getJSONArray(form.get("platform_id"));
        all = all == null ? new JSONArray() : all;
        int from = Math.min(all.size(), (Integer.parseInt(form.getOrDefault("currentPage", "1")) - 1) * 10);
        JSONObject page = new JSONObject().fluentPut("materials", new JSONArray(all.subList(from, Math.min(all.size(), from + 10))));
        return new JSONObject().fluentPut("code", "0").fluentPut("data", page);
    }

    /** A used material's status update (goods_info's productId and status, "-1" removes it) for the member's platform. */
    private synchronized JSONObject updateMaterialRecord(Map<String, String> form) {
        JSONObject goods = JSON.parseObject(form.get("goods_info"));
        JSONObject member = JSON.parseObject(form.get("member_id"));
        JSONArray all = data.getJSONObject("materialRecords").getJSONArray(member.getString("platformId"));
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.getJSONObject(i).getString("product_id").equals(goods.getString("productId"))) {
                if ("-1".equals(goods.getString("status"))) {
                    all.remove(i);
                } else {
                    all.getJSONObject(i).put("status", goods.getString("status"));
                }
                return new JSONObject().fluentPut("code", "0").fluentPut("data", goods.getString("productId"));
            }
        }
        if (data.containsKey("materials")) {
            return copyPlatformMaterial(goods, member);
        }
        return new JSONObject().fluentPut("code", "1").fluentPut("message", "素材不存在");
    }

    /**
     * An edited material of another platform ("materials" or "centerMaterials", by goods_info's productId) saved as the
     * member's own copy (the edited name and content, a new product_id, which is answered).
     */
    private synchronized JSONObject copyPlatformMaterial(JSONObject goods, JSONObject member) {
        JSONArray all = new JSONArray(new java.util.ArrayList<>(data.getJSONArray("materials")));
        all.addAll(data.containsKey("centerMaterials") ? data.getJSONArray("centerMaterials") : new JSONArray());
        for (Object o : all) {
            JSONObject m = (JSONObject) o;
            if (m.getString("product_id").equals(goods.getString("productId"))) {
                JSONObject copy = new JSONObject(new java.util.HashMap<>(m))
                        .fluentPut("product_id", "m" + (data.getJSONArray("materials").size() + 1))
                        .fluentPut("name", goods.getString("name")).fluentPut("content", goods.getString("content"))
                        .fluentPut("platform_id", member.getString("platformId"));
                data.getJSONArray("materials").add(copy);
                return new JSONObject().fluentPut("code", "0").fluentPut("data", copy.getString("product_id"));
            }
        }
        return new JSONObject().fluentPut("code", "1").fluentPut("message", "素材不存在");
    }

    /**
     * The store bookings ("bookingOrders"): cmt/reservation/order/list answers those of the asked
     * employee (employeeCode) or store (storeCode) in the asked reservationState (one, or several
     * joined by commas).
     */
    private JSONObject bookingOrdersAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/cmt/reservation/order/list") || !data.containsKey("bookingOrders")) {
            return null;
        }
        String employee = query(exchange, "employeeCode");
        String key = employee != null ? "employeeCode" : "storeCode";
        String value = employee != null ? employee : query(exchange, "storeCode");
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("bookingOrders")) {
            JSONObject order = (JSONObject) o;
            if (String.valueOf(value).equals(order.getString(key))
                    && java.util.Arrays.asList(query(exchange, "reservationState").split(",")).contains(order.getString("reservationState"))) {
                list.add(order);
            }
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("data", list);
    }

    /**
     * The aggregate scan and the pay-code payments ("scanCodes": by platform number, each scanned
     * code's type and url; "scanCodePay": the CMS file of the partners' result pages; "payCodes":
     * each customer pay code's balance in fen and pay type). getVpType.do answers the code's entry
     * for the asked platform, or code 1002 for a code it lacks; gateway.do pays total_fee from the
     * pay code's balance, or fails with AUTHCODEEXPIRE for an unknown code and NOTENOUGH for a
     * short balance; a code marked "password" waits for the customer's password (USERPAYING).
     */
    private synchronized JSONObject scanPayAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/retailApp-web/scan/getVpType.do") && data.containsKey("scanCodes")) {
            JSONObject codes = data.getJSONObject("scanCodes").getJSONObject(query(exchange, "_platform_num"));
            JSONObject entry = codes == null ? null : codes.getJSONObject(query(exchange, "code"));
            return entry == null ? new JSONObject().fluentPut("code", "1002").fluentPut("message", "该二维码无法识别")
                    : new JSONObject().fluentPut("code", "1001").fluentPut("data", entry);
        }
        if (path.endsWith("/publish/999/scancodepay.json") && data.containsKey("scanCodePay")) {
            return new JSONObject().fluentPut("code", "0").fluentPut("data", data.getJSONObject("scanCodePay"));
        }
        if (!path.endsWith("/gateway.do") || !data.containsKey("payCodes")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        JSONObject code = data.getJSONObject("payCodes").getJSONObject(form.get("auth_code"));
        long fee = Long.parseLong(form.get("total_fee"));
        JSONObject answer = new JSONObject().fluentPut("return_code", "SUCCESS").fluentPut("out_trade_no", form.get("out_trade_no"));
        if (code == null || code.getLongValue("balance") < fee) {
            return answer.fluentPut("result_code", "FAIL").fluentPut("err_code", code == null ? "AUTHCODEEXPIRE" : "NOTENOUGH");
        }
        if (code.getBooleanValue("password")) {
            return answer.fluentPut("result_code", "FAIL").fluentPut("err_code", "USERPAYING");
        }
        code.put("balance", code.getLongValue("balance") - fee);
        return answer.fluentPut("result_code", "SUCCESS").fluentPut("trade_no", "T" + form.get("out_trade_no"))
                .fluentPut("pay_type", code.getString("payType"));
    }

    /**
     * The store's auto-print state ("autoPrintShops": by platform number, the shops whose orders
     * the cloud prints itself): data "1" for such a shop, "0" for the others.
     */
    private JSONObject autoPrintStateAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/rec/inner/printer/queryAutoPrintState.do") || !data.containsKey("autoPrintShops")) {
            return null;
        }
        JSONObject ask = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JSONArray shops = data.getJSONObject("autoPrintShops").getJSONArray(ask.getString("platformNum"));
        boolean cloud = shops != null && shops.contains(ask.getString("shopCode"));
        return new JSONObject().fluentPut("code", "0").fluentPut("data", cloud ? "1" : "0");
    }

    /**
     * Staff reviews ("storeComments": each with its id, merchant_id, object_id, group, score,
     * created_at and replies) and a store's staff ("storeUsers", by store). merchant/list answers
     * a store's comments, personal/list those about one object_id in one group; both take the
     * has_reply ("2": none yet), score ("a-b") and sort_time filters, 10 a page from page 1 (0 is
     * taken as 1). reply takes a comment waiting for a reply out of "pendingReplies", or adds the
     * reply to its comment; store/users lists the store's staff (also without comments).
     */
    private synchronized JSONObject commentAnswer(HttpExchange exchange, String path) throws IOException {
        boolean merchant = path.endsWith("/cmt/comment/merchant/list");
        boolean users = path.endsWith("/cmt/reservation/store/users");
        if (!data.containsKey(users ? "storeUsers" : "storeComments") || !path.matches(".*/cmt/(comment/(merchant/list|personal/list|reply)|reservation/store/users)")) {
            return null;
        }
        Map<String, String> form = form(exchange);
        if (users) {
            JSONArray staff = data.getJSONObject("storeUsers").getJSONArray(form.get("storeId"));
            return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("styList", staff == null ? new JSONArray() : staff));
        }
        if (path.endsWith("/cmt/comment/reply")) {
            JSONArray pending = data.getJSONArray("pendingReplies");
            if (pending != null && pending.removeIf(p -> ((JSONObject) p).getString("id").equals(form.get("comment_id"))
                    && ((JSONObject) p).getString("objectId").equals(form.get("object_id")))) {
                return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("content", form.get("content")));
            }
            for (Object o : data.getJSONArray("storeComments")) {
                JSONObject comment = (JSONObject) o;
                if (comment.getString("id").equals(form.get("comment_id")) && comment.getString("object_id").equals(form.get("object_id"))) {
                    JSONObject reply = new JSONObject().fluentPut("uid", form.get("uid")).fluentPut("content", form.get("content"));
                    comment.getJSONArray("replies").add(reply);
                    return new JSONObject().fluentPut("code", "0").fluentPut("data", reply);
                }
            }
            return new JSONObject().fluentPut("code", "1").fluentPut("message", "评价不存在");
        }
        List<JSONObject> all = new java.util.ArrayList<>();
        String[] score = form.getOrDefault("score", "0-10").split("-");
        for (Object o : data.getJSONArray("storeComments")) {
            JSONObject c = (JSONObject) o;
            boolean mine = merchant ? c.getString("merchant_id").equals(form.get("merchant_id"))
                    && (form.get("object_id") == null || c.getString("object_id").equals(form.get("object_id")))
                    : c.getString("object_id").equals(form.get("object_id")) && c.getString("group").equals(form.get("group_name"));
            if (mine && (!"2".equals(form.get("has_reply")) || c.getJSONArray("replies").isEmpty())
                    && c.getIntValue("score") >= Integer.parseInt(score[0]) && c.getIntValue("score") <= Integer.parseInt(score[1])) {
                all.add(c);
            }
        }
        all.sort(java.util.Comparator.comparingLong(c -> ("asc".equals(form.get("sort_time")) ? 1 : -1) * c.getLongValue("created_at")));
        int from = Math.min(all.size(), Math.max(0, Integer.parseInt(form.getOrDefault("page", "1")) - 1) * 10);
        return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("count", all.size())
                .fluentPut("list", new JSONArray(new java.util.ArrayList<Object>(all.subList(from, Math.min(all.size(), from + 10))))));
    }

    /** Completing a furniture task (complete.do, taskId): the task leaves "furnitureTasks"; data is true when it was there. */
    private synchronized JSONObject completeFurnitureTask(HttpExchange exchange, String path) {
        if (!path.endsWith("/dmsapi/dms-api/emp/task/complete.do") || !data.containsKey("furnitureTasks")) {
            return null;
        }
        boolean found = false;
        for (Object rows : data.getJSONObject("furnitureTasks").values()) {
            found |= ((JSONArray) rows).removeIf(row -> ((JSONObject) row).getJSONObject("taskDTO").getString("taskId").equals(query(exchange, "taskId")));
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("data", found);
    }

    /**
     * The offline count's plans ("offlineCount"."plans": each with its planBillNum, deptCode and
     * "state"): queryPlanList.do answers the plans of the asked departments whose number holds the
     * asked planBillNum; queryPlanState.do a plan's state; downloadZip.do the address of the plan
     * department's data package on this server; uploadCountBill.do keeps a count sheet in
     * "uploaded" by its billNumber, and answers "-10" for a sheet already there.
     */
    private synchronized JSONObject offlineCountPlanAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject count = data.getJSONObject("offlineCount");
        if (count == null || !count.containsKey("plans") || !path.matches(".*/offlineCount/(queryPlanList|queryPlanState|downloadZip|uploadCountBill)\\.do")) {
            return null;
        }
        Object body = JSON.parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JSONObject ask = body instanceof String ? JSON.parseObject((String) body) : (JSONObject) body;
        if (path.endsWith("/uploadCountBill.do")) {
            if (!count.containsKey("uploaded")) {
                count.put("uploaded", new JSONObject());
            }
            boolean again = count.getJSONObject("uploaded").containsKey(ask.getString("billNumber"));
            count.getJSONObject("uploaded").put(ask.getString("billNumber"), ask);
            return again ? new JSONObject().fluentPut("code", "-10").fluentPut("msg", "盘点单已上传")
                    : new JSONObject().fluentPut("code", "0").fluentPut("success", true).fluentPut("content", ask.getString("billNumber"));
        }
        JSONArray list = new JSONArray();
        for (Object o : count.getJSONArray("plans")) {
            JSONObject plan = (JSONObject) o;
            boolean asked = path.endsWith("/queryPlanList.do")
                    ? ask.getJSONArray("deptCodeList").contains(plan.getString("deptCode")) && plan.getString("planBillNum").contains(ask.getString("planBillNum"))
                    : plan.getString("planBillNum").equals(ask.getString("planBillNum"));
            if (asked) {
                list.add(plan);
            }
        }
        if (path.endsWith("/queryPlanList.do")) {
            return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("list", list));
        }
        if (list.isEmpty()) {
            return new JSONObject().fluentPut("code", "1").fluentPut("msg", "计划不存在");
        }
        if (path.endsWith("/queryPlanState.do")) {
            return new JSONObject().fluentPut("code", "0").fluentPut("data", list.getJSONObject(0).getString("state"));
        }
        String zip = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/offlineCount/zip/" + list.getJSONObject(0).getString("deptCode") + "/Count.zip";
        return new JSONObject().fluentPut("code", "0").fluentPut("success", true).fluentPut("content", new JSONObject().fluentPut("result", zip));
    }

    /** Serving a booking (cmt/reservation/order/finish, reservationId): the booking of "bookingOrders" moves to state 3. */
    private synchronized JSONObject finishBookingAnswer(HttpExchange exchange, String path) throws IOException {
        if (!path.endsWith("/cmt/reservation/order/finish") || !data.containsKey("bookingOrders")) {
            return null;
        }
        String id = form(exchange).get("reservationId");
        for (Object o : data.getJSONArray("bookingOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("id").equals(id) && "1".equals(order.getString("reservationState"))) {
                order.put("reservationState", "3");
                return new JSONObject().fluentPut("code", "0").fluentPut("data", order.getString("reservationNumber"));
            }
        }
        return new JSONObject().fluentPut("code", "1").fluentPut("message", "预约单不存在或已服务");
    }

    /**
     * The offline recount ("offlineCount"."replayTasks": each with its planBillNum, taskManCode and
     * taskState): queryTaskList.do answers a plan's tasks of the asked counter in the asked states
     * (taskStateStr, joined by commas); saveReplayTask.do keeps the recount sent in "replaySaved"
     * by plan number.
     */
    private synchronized JSONObject replayTaskAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject count = data.getJSONObject("offlineCount");
        if (count == null || !count.containsKey("replayTasks") || !path.matches(".*/offlineCount/(queryTaskList|saveReplayTask)\\.do")) {
            return null;
        }
        Object body = JSON.parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JSONObject ask = body instanceof String ? JSON.parseObject((String) body) : (JSONObject) body;
        if (path.endsWith("/saveReplayTask.do")) {
            if (!count.containsKey("replaySaved")) {
                count.put("replaySaved", new JSONObject());
            }
            count.getJSONObject("replaySaved").put(ask.getString("planBillNum"), ask);
            return new JSONObject().fluentPut("code", "0").fluentPut("data", ask.getString("planBillNum"));
        }
        List<String> states = java.util.Arrays.asList(ask.getString("taskStateStr").split(","));
        JSONArray list = new JSONArray();
        for (Object o : count.getJSONArray("replayTasks")) {
            JSONObject task = (JSONObject) o;
            if (task.getString("planBillNum").equals(ask.getString("planBillNum")) && task.getString("taskManCode").equals(ask.getString("taskManCode"))
                    && states.contains(task.getString("taskState"))) {
                list.add(task);
            }
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("data", list);
    }

    /**
     * The activity bar ("activityBar"): its filter tags, its templates filtered by the chosen types,
     * labels and topics (comma lists, empty for all) and paged, a template's use (its copy_num goes
     * up by one) and the manual-create menu.
     */
    private JSONObject activityBarAnswer(HttpExchange exchange, String path) throws IOException {
        JSONObject bar = data.getJSONObject("activityBar");
        if (bar == null || !path.contains("/marketing/activity/")) {
            return null;
        }
        Object answer;
        if (path.endsWith("/template/tags")) {
            answer = bar.getJSONObject("tags");
        } else if (path.endsWith("/menu/list")) {
            answer = new JSONObject().fluentPut("content", bar.getJSONArray("menus"));
        } else if (path.endsWith("/template/copy")) {
            String uuid = form(exchange).get("uuid");
            JSONObject used = null;
            synchronized (bar) {
                for (Object o : bar.getJSONArray("templates")) {
                    if (((JSONObject) o).getString("uuid").equals(uuid)) {
                        used = (JSONObject) o;
                        used.put("copy_num", used.getIntValue("copy_num") + 1);
                    }
                }
            }
            if (used == null) {
                return new JSONObject().fluentPut("code", "1").fluentPut("message", "模板不存在");
            }
            answer = used;
        } else if (path.endsWith("/template/list")) {
            JSONArray list = new JSONArray();
            for (Object o : bar.getJSONArray("templates")) {
                JSONObject template = (JSONObject) o;
                if (chosen(query(exchange, "type"), template.getString("type"))
                        && chosen(query(exchange, "label"), template.getString("label"))
                        && chosen(query(exchange, "topic"), template.getString("topic"))) {
                    list.add(template);
                }
            }
            int size = Integer.parseInt(query(exchange, "pageSize"));
            int from = Math.min(list.size(), (Integer.parseInt(query(exchange, "pageNum")) - 1) * size);
            answer = new JSONObject().fluentPut("list", new JSONArray(list.subList(from, Math.min(list.size(), from + size))));
        } else {
            return null;
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("message", "").fluentPut("data", answer);
    }

    /** Whether value is among the comma list choices; an empty or missing list chooses all. */
    private static boolean chosen(String choices, String value) {
        return choices == null || choices.isEmpty() || java.util.Arrays.asList(choices.split(",")).contains(value);
    }

    /**
     * The share-to-earn goods ("sharePoolGoods") of the asked store and rule type, paged.
     */
    private JSONObject sharePoolAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/mkt/sharePool/rule/goods/list.do") || !data.containsKey("sharePoolGoods")) {
            return null;
        }
        JSONArray all = new JSONArray();
        for (Object o : data.getJSONArray("sharePoolGoods")) {
            JSONObject goods = (JSONObject) o;
            if (goods.getString("storeCode").equals(query(exchange, "storeCode")) && goods.getString("ruleType").equals(query(exchange, "ruleType"))) {
                all.add(goods);
            }
        }
        int size = Integer.parseInt(query(exchange, "pageSize"));
        int from = Math.min(all.size(), (Integer.parseInt(query(exchange, "pageIndex")) - 1) * size);
        JSONObject result = new JSONObject().fluentPut("list", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
        return new JSONObject().fluentPut("code", "0").fluentPut("success", true).fluentPut("content", new JSONObject().fluentPut("result", result));
    }

    /**
     * The store's booking list as the store screen asks for it (with timeOrderType): the store's
     * bookings ("bookingOrders") of the asked states (a comma list), of one employee when one is
     * named, by reservationTime in the asked order, 20 a page; and the store's staff ("storeUsers").
     */
    private JSONObject storeBookingsAnswer(HttpExchange exchange, String path) {
        if (path.endsWith("/cmt/reservation/store/users") && data.get("storeUsers") instanceof JSONArray) {
            JSONArray staff = new JSONArray();
            for (Object o : data.getJSONArray("storeUsers")) {
                if (((JSONObject) o).getString("storeId").equals(query(exchange, "storeId"))) {
                    staff.add(o);
                }
            }
            return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONObject().fluentPut("styList", staff));
        }
        String order = query(exchange, "timeOrderType");
        if (!path.endsWith("/cmt/reservation/order/list") || order == null || !data.containsKey("bookingOrders")) {
            return null;
        }
        String employee = query(exchange, "employeeCode");
        List<String> states = java.util.Arrays.asList(query(exchange, "reservationState").split(","));
        List<JSONObject> list = new java.util.ArrayList<>();
        for (Object o : data.getJSONArray("bookingOrders")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("storeCode").equals(query(exchange, "storeCode")) && states.contains(booking.getString("reservationState"))
                    && (employee == null || employee.equals(booking.getString("employeeCode")))) {
                list.add(booking);
            }
        }
        list.sort(java.util.Comparator.comparingLong(b -> "asc".equals(order) ? b.getLongValue("reservationTime") : -b.getLongValue("reservationTime")));
        int from = Math.min(list.size(), (Integer.parseInt(query(exchange, "pageNo")) - 1) * 20);
        return new JSONObject().fluentPut("code", "0").fluentPut("data", new JSONArray(new java.util.ArrayList<Object>(list.subList(from, Math.min(list.size(), from + 20)))));
    }

    /**
     * The share poster's calls: a share key for the sharer and what is shared (made from the
     * request's business code and key info), the platform's mini programs ("miniApps", by platform
     * number) and its poster style ("posterStyles", by platform number).
     */
    private JSONObject sharePosterAnswer(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/mkt/mktmc/o/oneKey/getKey.do")) {
            JSONObject ask = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject info = ask.getJSONObject("keyInfo");
            String key = ask.getString("busCode") + "-" + info.getString("userId") + "-" + info.getString("SKUID");
            return new JSONObject().fluentPut("code", "0").fluentPut("success", true).fluentPut("content", new JSONObject().fluentPut("result", key));
        }
        if (path.endsWith("/common/ssoc-api/mem/miniprogram/getAppInfo.do") && data.containsKey("miniApps")) {
            JSONArray apps = data.getJSONObject("miniApps").getJSONArray(query(exchange, "_platform_num"));
            return new JSONObject().fluentPut("code", 0).fluentPut("data", apps == null ? new JSONArray() : apps);
        }
        if (path.endsWith("/sharepostertemplate.json") && data.containsKey("posterStyles")) {
            JSONObject style = data.getJSONObject("posterStyles").getJSONObject(path.replaceAll(".*/publish/([^/]+)/sharepostertemplate\\.json", "$1"));
            return style == null ? null : new JSONObject().fluentPut("code", "0").fluentPut("data", style);
        }
        return null;
    }

    /** Pictures uploaded to the picture service (pic/stream/upload(V2).do), by bucket/file name, with their bytes. */
    public final Map<String, byte[]> uploadedPictures = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The picture service: keeps the multipart body's file under its bucket (query "bucket") and
     * file name, and answers the address it is downloaded from.
     */
    private void pictureUpload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        int name = text.indexOf("filename=\"") + 10;
        int start = text.indexOf("\r\n\r\n", name) + 4;
        String key = query(exchange, "bucket") + "/" + text.substring(name, text.indexOf('"', name));
        uploadedPictures.put(key, java.util.Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary, start)));
        byte[] answer = new JSONObject().fluentPut("success", true).fluentPut("content", new JSONObject()
                .fluentPut("fileId", key).fluentPut("downloadUrl", "https://img.merchant.example/" + key)).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** A picture uploaded to the picture service, at the address its upload answered (GET /<bucket>/<file name>); false for any other request. */
    private boolean uploadedPicture(HttpExchange exchange, String path) throws IOException {
        byte[] picture = "GET".equals(exchange.getRequestMethod()) ? uploadedPictures.get(path.substring(1)) : null;
        if (picture == null) {
            return false;
        }
        exchange.sendResponseHeaders(200, picture.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(picture);
        }
        return true;
    }

    /** The login screen's captcha picture (getNumber.do): a plain picture, as the sign-in stand-in checks no captcha. */
    private void captchaPicture(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * What the app reports at start, kept in the order received: the operator log (syncSysOperatorLog.do,
     * each record under "operatorLogs") and the trace collector's records (trace/apptrace/collect, under "traces").
     */
    private synchronized JSONObject startUpReportAnswer(HttpExchange exchange, String path) throws IOException {
        String key = path.endsWith("/preportdi/api/common/system/syncSysOperatorLog.do") ? "operatorLogs"
                : path.endsWith("/trace/apptrace/collect") ? "traces" : null;
        if (key == null) {
            return null;
        }
        if (!data.containsKey(key)) {
            data.put(key, new JSONArray());
        }
        data.getJSONArray(key).add(JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        return key.equals("traces") ? new JSONObject().fluentPut("code", 0) : new JSONObject().fluentPut("code", "0").fluentPut("content", true);
    }

    /**
     * The mini program code service and the goods image host: a QR code (PNG) of the path and query
     * asked for (for a code, the page and its parameters).
     */
    private void qrPicture(HttpExchange exchange) throws IOException {
        qrPicture(exchange, exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
    }

    /**
     * The mini program code of a share poster (POST /out/<program>/wxa/getwxacodeunlimit with the
     * page and scene as JSON): a QR code (PNG) of "page?scene".
     */
    private void miniProgramCode(HttpExchange exchange) throws IOException {
        JSONObject ask = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        qrPicture(exchange, ask.getString("page") + "?" + ask.getString("scene"));
    }

    private void qrPicture(HttpExchange exchange, String text) throws IOException {
        byte[] png;
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", bytes);
            png = bytes.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /**
     * The CMS version file in the module updater's form ("androidUpdate": the newest version's
     * versioncode, vcforce, forceupdate, desc, title and downlink), for a data file without the
     * settings' list of "appVersions".
     */
    private JSONObject moduleUpdateAnswer(String path) {
        if (!path.endsWith("/publish/999/lsgc_version.json") || !data.containsKey("androidUpdate")) {
            return null;
        }
        return new JSONObject().fluentPut("data", new JSONObject().fluentPut("androidupdateinfo", data.getJSONObject("androidUpdate")));
    }

    /** A package file at /apk/<name> ("apkFiles": its size in bytes by name), byte i being i modulo 251. */
    private void apkFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        JSONObject files = data.getJSONObject("apkFiles");
        if (files == null || !files.containsKey(name)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = new byte[files.getIntValue(name)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i % 251);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The message centre's click report of a tapped push (target/click.do): the task code, channel
     * and device token asked are kept, in order, under "pushClicks".
     */
    private synchronized JSONObject pushClickAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/msg/app/target/click.do")) {
            return null;
        }
        JSONArray clicks = data.getJSONArray("pushClicks");
        if (clicks == null) {
            clicks = new JSONArray();
            data.put("pushClicks", clicks);
        }
        clicks.add(new JSONObject().fluentPut("taskCode", query(exchange, "taskCode")).fluentPut("channel", query(exchange, "channel"))
                .fluentPut("deviceToken", query(exchange, "deviceToken")));
        return new JSONObject().fluentPut("code", "0");
    }

    /**
     * The message centre's device registration (user/endCall.do, where the app registers a device's
     * push tokens): the device, user, vendor token and vendor asked are kept, in order, under
     * "pushDevices".
     */
    private synchronized JSONObject pushDeviceAnswer(HttpExchange exchange, String path) {
        if (!path.endsWith("/msg/app/user/endCall.do")) {
            return null;
        }
        JSONArray devices = data.getJSONArray("pushDevices");
        if (devices == null) {
            devices = new JSONArray();
            data.put("pushDevices", devices);
        }
        devices.add(new JSONObject().fluentPut("deviceToken", query(exchange, "deviceToken")).fluentPut("customerId", query(exchange, "customerId"))
                .fluentPut("proToken", query(exchange, "proToken")).fluentPut("deviceManufacturer", query(exchange, "deviceManufacturer")));
        return new JSONObject().fluentPut("code", "0");
    }

    /**
     * The monitor's published tracking rules ("monitorRules": by app version code, the events of
     * each page class), at monitor/statics.json.
     */
    private JSONObject monitorRulesAnswer(String path) {
        if (!path.endsWith("/monitor/statics.json") || !data.containsKey("monitorRules")) {
            return null;
        }
        return new JSONObject().fluentPut("data", data.getJSONObject("monitorRules"));
    }

    /**
     * The CMS files published under /publish/999/ that the data file holds in "pages" (by file name,
     * the answer whole: the add-menu home page, the mine tab's page and its functions); the user's
     * feedback, kept in order under "feedbacks" with the mobile of the Cookie; the menus offered for
     * adding ("allMenus", as groups of tools); the password policy of the signed-in account (its
     * "pwdPolicy", found by userId and token) and the setting status of an account's mobile (its
     * "settingStatus").
     */
    private synchronized JSONObject mineAndHomeAnswer(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
        if (path.matches(".*/publish/999/[^/]+\\.json") && data.containsKey("pages") && data.getJSONObject("pages").containsKey(name)) {
            return data.getJSONObject("pages").getJSONObject(name);
        }
        if (path.endsWith("/retailApp-web/feedback/addFeedback.do") && data.containsKey("feedbacks")) {
            String text = form(exchange).get("feedback");
            if (text == null || text.trim().isEmpty()) {
                return new JSONObject().fluentPut("code", "1001").fluentPut("msg", "反馈内容不能为空");
            }
            data.getJSONArray("feedbacks").add(new JSONObject().fluentPut("feedback", text)
                    .fluentPut("mobile", cookie(exchange.getRequestHeaders().getFirst("Cookie"), "phone")));
            return new JSONObject().fluentPut("code", "1000").fluentPut("msg", "提交成功");
        }
        if (path.endsWith("/sso-gateway/home/getAllMenu.do") && data.containsKey("allMenus")) {
            return new JSONObject().fluentPut("code", "1000").fluentPut("data", data.getJSONArray("allMenus"));
        }
        if (path.endsWith("/sso-gateway/cloudUser/queryUserPwdExpireInfo.do")) {
            JSONObject ask = JSON.parseObject(JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getString("queryCond"));
            JSONArray accounts = data.getJSONArray("accounts");
            for (int i = 0; accounts != null && i < accounts.size(); i++) {
                JSONObject login = accounts.getJSONObject(i).getJSONObject("login");
                if (login.getString("userId").equals(ask.getString("userId")) && login.getString("token").equals(ask.getString("token"))) {
                    return success("code", "content", new JSONObject().fluentPut("result", accounts.getJSONObject(i).getJSONObject("pwdPolicy")));
                }
            }
            return failure("code", "用户未登录");
        }
        if (path.endsWith("/umc/sendinfo/querySettingStatus.do")) {
            JSONObject account = account(form(exchange).get("mobile"));
            return account == null ? failure("errcode", "用户不存在") : success("errcode", "data", account.getString("settingStatus"));
        }
        return null;
    }
}
