/*
 * Holds one optional JsBridgeListener and forwards each call to it under the same or a nearby
 * name, doing nothing when no listener is set. Without a listener, value-returning calls fall back
 * to fixed defaults: null for group member info, push status and local config, 0 for check-in
 * state, false for getKwDanMuStatus, and an empty string for getKwGps and getScribeKillArrayStr.
 * Setting a listener replaces the previous one, and clearListener drops it so every call becomes a
 * no-op or a default.
 */
package app.webbridge;

public class WebViewDelegate{

    /**
     * Checked before every forward; null means calls are skipped or return defaults.
     */
    public JsBridgeListener listener;

    public void setListener(JsBridgeListener l) {
        listener = l;
    }

    public void copyText(String str) {
        if (listener != null) {
            listener.copyText(str);
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void disableRefresh() {
        if (listener != null) {
            listener.disableRefresh();
        }
    }

    public void enableRefresh() {
        if (listener != null) {
            listener.enableRefresh();
        }
    }

    public void enableScroll(int production) {
        if (listener != null) {
            listener.enableScroll(production);
        }
    }

    /**
     * Returns null without a listener, unlike getKwGps and getScribeKillArrayStr, which return an
     * empty string, so callers must handle both.
     */
    public String fetchIMGroupMemberInfo(String accountId) {
        String result;
        if (listener != null) {
            result = listener.fetchIMGroupMemberInfo(accountId);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Gives 0 without a listener, which a caller cannot tell apart from a real state of 0.
     */
    public int getCheckInState() {
        int result;
        if (listener != null) {
            result = listener.getCheckInState();
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Forwards to the listener's getgps and hands no value back.
     */
    public void getGps() {
        if (listener != null) {
            listener.getgps();
        }
    }

    public boolean getKwDanMuStatus() {
        boolean result;
        if (listener != null) {
            result = listener.getKwDanMuStatus();
        } else {
            result = false;
        }
        return result;
    }

    public String getKwGps() {
        String result;
        if (listener != null) {
            result = listener.getKwGps();
        } else {
            result = "";
        }
        return result;
    }

    public String getPushStatus() {
        String result;
        if (listener != null) {
            result = listener.getPushStatus();
        } else {
            result = null;
        }
        return result;
    }

    public String getScribeKillArrayStr(String str) {
        String result;
        if (listener != null) {
            result = listener.getscribekillArrayStr(str);
        } else {
            result = "";
        }
        return result;
    }

    public void goBack() {
        if (listener != null) {
            listener.goBack();
        }
    }

    public void goBackDefault() {
        if (listener != null) {
            listener.goBackDefault();
        }
    }

    public void goFinish() {
        if (listener != null) {
            listener.gofinish();
        }
    }

    /**
     * Forwards to the listener's gotoAppSet.
     */
    public void gotoAppSettings() {
        if (listener != null) {
            listener.gotoAppSet();
        }
    }

    /**
     * Reads through kwDiskConfigLocal and gives null without a listener.
     */
    public String getDiskConfigLocal() {
        String result;
        if (listener != null) {
            result = listener.kwDiskConfigLocal();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Passes the string unchanged to kwDiskConfigRemote.
     */
    public void setDiskConfigRemote(String localConfig) {
        if (listener != null) {
            listener.kwDiskConfigRemote(localConfig);
        }
    }

    public void loadAgain() {
        if (listener != null) {
            listener.loadAgain();
        }
    }

    public void onJsAlert(String str) {
        if (listener != null) {
            listener.onJsAlert(str);
        }
    }

    public void sendMessage(String json) {
        if (listener != null) {
            listener.sendMessage(json);
        }
    }

    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        if (listener != null) {
            listener.onScrollChanged(scrollX, scrollY, oldX, oldY);
        }
    }

    public void saveImageWithBase64(String base64Str) {
        if (listener != null) {
            listener.saveImageWithBase64(base64Str);
        }
    }

    /**
     * Forwards to setTitleConfig, so the listener receives the index string as its title config.
     */
    public void setChannelConfig(String indexStr) {
        if (listener != null) {
            listener.setTitleConfig(indexStr);
        }
    }

    public void setCheckInState(int i) {
        if (listener != null) {
            listener.setCheckInState(i);
        }
    }

    public void scanCartNumChanged(int num) {
        if (listener != null) {
            listener.scanCartNumChanged(num);
        }
    }

    /**
     * Argument order is kept: the first, second and third values map to the listener's shopCode,
     * activeCode and skuCode.
     */
    public void subscribeKill(String shopId, String productId, String productType) {
        if (listener != null) {
            listener.subscribekill(shopId, productId, productType);
        }
    }

    /**
     * Uses the same argument mapping as subscribeKill, but forwards to unsubscribekill.
     */
    public void unsubscribeKill(String shopId, String productId, String productType) {
        if (listener != null) {
            listener.unsubscribekill(shopId, productId, productType);
        }
    }
}
