package app.abtest;

/**
 * Who the A/B tests are decided for: the logged-in user's mobile and platform numbers.
 */
public interface AbTestUserInfo {

    String getMobile();

    String getDefaultPlatformNum();

    String getPlatformNum();

    String getFallbackPlatformNum();
}
