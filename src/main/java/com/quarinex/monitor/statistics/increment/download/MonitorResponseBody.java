/*
 * Wraps an OkHttp ResponseBody so that reading through its source reports a download percentage to
 * a DownloadListener, while contentLength and contentType pass straight to the wrapped body.
 * source() builds one buffered source over a ForwardingSource that counts the bytes passing
 * through each read.
 */
package com.quarinex.monitor.statistics.increment.download;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.quarinex.monitor.statistics.increment.listener.DownloadListener;

import java.io.IOException;

import okio.Source;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class MonitorResponseBody extends ResponseBody {
    public ResponseBody responseBody;

    public DownloadListener downloadListener;

    public BufferedSource bufferedSource;

    public MonitorResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so every caller shares one buffer and one running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // Running total over all reads of this source.
            public long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Exhausted reads (-1) add nothing and report no progress.
                if (downloadListener != null && bytesRead != -1) {
                    // Percentage of the wrapped body's length, e.g. 300 of 1200 bytes gives 25.
                    int percent = (int)(totalBytesRead * 100 / responseBody.contentLength());
                    downloadListener.onProgress(percent);
                }

                return bytesRead;
            }
        };
    }
}
