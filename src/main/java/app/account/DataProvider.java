/*
 * Declares the context and current-city lookups that SdkRegistry holds through setDataProvider.
 */
package app.account;

import android.content.Context;

public interface DataProvider {

    Context getContext();

    String getCurrentCity();

    String getCurrentCityCode();

    String getUpgradeUrl();
}
