package app.config10;

import app.config.Urls;

/**
 * Settings of the push channel. The message-centre URLs start from Urls, so the push service's own
 * process has them too; AppInitializer.initPush sets them again before the service is built.
 */
public class MessageConfig {

    /**
     * Where the push socket asks for the host it connects to.
     */
    public static String hostUrl = Urls.activeHostUrl;

    public static String clickUrl = Urls.targetClickUrl;

    public static String endCallUrl = Urls.endCallUrl;

    /**
     * Device type sent with every registration.
     */
    public static String defaultValue = "android";

    /**
     * Id of the push socket client.
     */
    public static String pushChannel = "kidpush";

    /**
     * Protocol version written into each socket frame header.
     */
    public static byte sceneType = 1;

    /**
     * Heartbeat seconds, and seconds without traffic before the link counts as dead; the debug
     * values are shorter.
     */
    public static int timeoutSec = 60;
    public static int cacheTtlSec = 180;
    public static int pollIntervalSec = 10;
    public static int retryLimit = 30;

    /**
     * Whether the message centre is reached over https.
     */
    public static boolean enabled = true;
}
