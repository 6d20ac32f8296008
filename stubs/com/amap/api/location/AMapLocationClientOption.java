// Stand-in for AMapLocationClientOption of the AMap location SDK (com.amap.api.location), of which no version is served. Written from the app's caller
// (app.location.LocationManager2), which sets it with the SDK's shortened setter names: the mode,
// j(interval in ms) and four on/off switches (q, v, p, m).
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean q;
    private boolean v;
    private boolean p;
    private boolean m;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption j(long intervalMillis) {
        this.interval = intervalMillis;
        return this;
    }

    public AMapLocationClientOption q(boolean on) {
        this.q = on;
        return this;
    }

    public AMapLocationClientOption v(boolean on) {
        this.v = on;
        return this;
    }

    public AMapLocationClientOption p(boolean on) {
        this.p = on;
        return this;
    }

    public AMapLocationClientOption m(boolean on) {
        this.m = on;
        return this;
    }
}
