package app.platform;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.view.tabbar.BottomBarModel;

import java.util.List;

import app.common3.PreferenceHelper;
import app.lifecycle.ApplicationInitListener;

/**
 * Keeps the main screen's bottom tabs as last stored under BOTTOM_TABS_KEY (a JSON list), read
 * once when the application is created, so the main screen can show them before its tab request
 * answers.
 */
public class PlatformModule implements ApplicationInitListener {

    public static final String BOTTOM_TABS_KEY = "bottom_tabs";

    public List<BottomBarModel> bottomModels;

    @Override
    public void onCreate(Application app) {
        String json = PreferenceHelper.getString(BOTTOM_TABS_KEY);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            bottomModels = new Gson().fromJson(json, new TypeToken<List<BottomBarModel>>() {
            }.getType());
        } catch (RuntimeException e) {
            // A stored value that does not parse counts as no cache.
            bottomModels = null;
        }
    }

    public List<BottomBarModel> getBottomModels() {
        return bottomModels;
    }
}
