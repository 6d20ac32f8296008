/*
 * Interface for a refreshable source of web settings, each read back as a string.
 */
package app.config13;

/**
 * 网页配置
 */
public interface WebConfig {
    void refresh();

    String getCss();

    String getCzjRecomTabsAllShowCities();

    String getCzjShareEarnResp();

    String getCzjSkinResp();
}
