/*
 * Holds one process-wide AppConfig, created when SingletonHolder is first used, plus a mutable
 * PayConfig slot that callers fill through setConfig and read back through getConfig.
 */
package app.config11;

public class AppConfig {

    public static final class SingletonHolder {
        public static final AppConfig INSTANCE = new AppConfig();

        public static AppConfig get() {
            return INSTANCE;
        }
    }

    public static AppConfig getInstance() {
        return SingletonHolder.get();
    }

    public interface PayConfig {
        String getPayDomain();
    }

    /**
     * Stays null until setConfig is called, so getConfig returns null before that.
     */
    public PayConfig config;

    public PayConfig getConfig() {
        return config;
    }

    public void setConfig(PayConfig config) {
        this.config = config;
    }
}
