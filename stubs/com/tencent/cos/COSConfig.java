// Stand-in for COSConfig of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.upload2.CosTaskManager): client settings. Only the thread pool size changes what the local
// stand-in does (how many transfers run at once).
package com.tencent.cos;

import com.tencent.cos.common.COSEndPoint;

public class COSConfig {
    COSEndPoint endPoint = COSEndPoint.COS_SH;
    int connectionTimeout;
    int socketTimeout;
    int maxConnections = 1;
    int threadPoolSize = 1;
    int maxRetryCount;

    public void setEndPoint(COSEndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public void setConnectionTimeout(int millis) {
        this.connectionTimeout = millis;
    }

    public void setSocketTimeout(int millis) {
        this.socketTimeout = millis;
    }

    public void setMaxConnectionsCount(int count) {
        this.maxConnections = count;
    }

    public void setThreadPoolSize(int size) {
        this.threadPoolSize = size;
    }

    public void setMaxRetryCount(int count) {
        this.maxRetryCount = count;
    }
}
