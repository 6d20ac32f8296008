/*
 * Constants for app tracing: a collector host, a URL template built around that host, and a
 * built-in JSON monitor configuration. The JSON holds a flag, a blackDomain host list and a
 * domainConfig object. Each service key in domainConfig names a response field in codekey and
 * lists a codes array. For example, user names errno and lists ten codes, starting with "0". All
 * values are fixed at compile time, and nothing here reads or parses them.
 */
package app.trace;

/**
 * Fields declared in an interface are implicitly public static final, so each one is read without
 * an instance. MONITOR_CONFIG is built only from literals joined with +, which keeps it a single
 * compile-time constant string.
 */
public interface TraceConfig {

    /**
     * A bare host with no scheme or path, which fits the %s slot of TRACE_URL_FORMAT. The same
     * host also appears in the blackDomain list of MONITOR_CONFIG.
     */
    String PRISM_DOMAIN = "apm.example";

    String TRACE_URL_FORMAT = "http://%s/trace/apptrace/collect?source=app";

    /**
     * The JSON nests data, then monitor, which holds three keys. android_valid is the string "1".
     * blackDomain is an array of seven entries, and one of them, gateway.example/umsg, has a path
     * after the host. domainConfig maps each service key to a codekey and a codes array. The
     * codekey is one of errno, errcode, errorCode or code. Every code is a JSON string, not a
     * number, so "0" and 0 are different values to a strict comparison.
     */
    String MONITOR_CONFIG = "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"stats-a.example\",\"stats-b.example\",\"content-a.example\",\"content-b.example\","+
            "\"apm.example\",\"gateway.example/umsg\",\"captcha.example\"],"+
            " \"domainConfig\":{" +
            "\"user\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]" +
            "},"+
            "\"vc\":{" + "\"codekey\":\"errno\","+
            " \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]" +
            "},"+
            "\"order\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"265\",\"273\",\"8193\"]" +
            "},"+
            "\"buy\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]" +
            "},"+
            "\"recvaddr\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]" +
            "},"+
            "\"einvoice\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\"]" +
            "},"+
            "\"orderprocess\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"265\",\"273\"]" +
            "},"+
            "\"cart\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"1024\"]" +
            "},"+
            "\"storeapp\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"1\",\"2\",\"1024\"]" +
            "},"+
            "\"pay\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\",\"1\",\"1024\"]" +
            "},"+
            "\"activity\":{" +
            "\"codekey\":\"code\"," +
            " \"codes\":[\"1001\",\"0\"]" +
            "},"+
            "\"address\":{" +
            "\"codekey\":\"errno\"," +
            " \"codes\":[\"0\"]" +
            "},"+
            "\"item\": {" +
            "\"codekey\": \"errcode\"," +
            "\"codes\": [\"0\", \"3\",\"1345\"]" +
            "}," +
            "\"attention\": {" +
            "\"codekey\": \"errno\"," +
            "\"codes\": [\"0\",\"1024\"]" +
            "}," +
            "\"popmanage\": {" +
            "\"codekey\": \"code\"," +
            "\"codes\": [\"1001\"]" +
            "}," +
            "\"coc\": {" +
            "\"codekey\": \"code\"," +
            "\"codes\": [\"1001\"]" +
            "}," +
            "\"crm\": {" +
            "\"codekey\": \"errno\"," +
            "\"codes\": [\"0\"]" +
            "}," +
            "\"coupon\": {" +
            "\"codekey\": \"errno\"," +
            "\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]" +
            "}," +
            "\"kapi\": {" +
            "\"codekey\": \"errno\"," +
            "\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]" +
            "}," +
            "\"recommend\":{" +
            "\"codekey\":\"errno\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"category2\":{" +
            "\"codekey\":\"errcode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"ase\":{" +
            "\"codekey\":\"errorCode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"promotion\":{" +
            "\"codekey\":\"errno\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"msg\":{" +
            "\"codekey\":\"errorCode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"priceapi\":{" +
            "\"codekey\":\"errorCode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"userinfo\":{" +
            "\"codekey\":\"errorCode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"tfcontent\":{" +
            "\"codekey\":\"errorCode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"ses\":{" +
            "\"codekey\":\"errorCode\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"appart\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1001\",\"1024\"]" +
            "}," +
            "\"api.appc\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1001\",\"1024\"]" +
            "}," +
            "\"appdyn\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1001\",\"1024\",\"200402\"]" +
            "}," +
            "\"ask\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1001\",\"1024\"]" +
            "}," +
            "\"subscriber\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\",\"1\"]" +
            "}," +
            "\"appdata\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"cmt\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1001\",\"1024\"]" +
            "}," +
            "\"yuyue\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]" +
            "}," +
            "\"album\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1001\",\"1024\"]" +
            "}," +
            "\"gravity\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"1\",\"1024\"]" +
            "}," +
            "\"kcsp\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"ktalk\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"msgbox\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]" +
            "}," +
            "\"rkhy\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"10000\",\"1024\"]" +
            "}," +
            "\"links\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"meeting\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\"]" +
            "}," +
            "\"ims\":{" +
            "\"codekey\":\"code\"," +
            "\"codes\":[\"0\"]" +
            "}" +
            "}}}}";
}
