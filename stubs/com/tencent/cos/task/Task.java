// Stand-in for Task of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller (app.upload2.CosTaskManager), which
// reaches a task's request through task.getRequestHandler().getCosRequest().
package com.tencent.cos.task;

import com.tencent.cos.model.COSRequest;

public class Task {
    private final RequestHandler handler;

    public Task(COSRequest request) {
        this.handler = new RequestHandler(request);
    }

    public RequestHandler getRequestHandler() {
        return handler;
    }

    public static class RequestHandler {
        private final COSRequest request;

        RequestHandler(COSRequest request) {
            this.request = request;
        }

        public COSRequest getCosRequest() {
            return request;
        }
    }
}
