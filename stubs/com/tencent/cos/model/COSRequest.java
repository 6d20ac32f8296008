// Stand-in for COSRequest of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's callers (app.upload2.CosTaskManager,
// app.download2.CosDownloader): a transfer request with a process-wide unique id.
package com.tencent.cos.model;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class COSRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int requestId = NEXT_ID.getAndIncrement();

    public int getRequestId() {
        return requestId;
    }
}
