package com.quarinex.monitor.statistics.increment.download;

import bu.f0_2;
import bu.x_2;

import com.quarinex.monitor.statistics.increment.listener.DownloadListener;

import java.io.IOException;

import ou.a0_2;
import ou.c_2;
import ou.e_2;
import ou.i_2;
import ou.p_2;

/**
 * Body wrapper that delegates length and type to the wrapped body and reports read progress to
 * downloadListener as its source is consumed.
 */
public class MonitorResponseBody extends f0_2 {
    public f0_2 responseBody;

    public DownloadListener downloadListener;

    public e_2 bufferedSource;

    public MonitorResponseBody(f0_2 responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public x_2 contentType() {
        return responseBody.contentType();
    }

    @Override
    public e_2 source() {
        // The wrapped source is built once and cached, so every caller shares one running byte
        // count.
        if (bufferedSource == null) {
            bufferedSource = p_2.d(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private a0_2 wrapSource(a0_2 source) {
        return new i_2(source) {

            public long totalBytesRead = 0L;

            @Override
            public long read(c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (downloadListener != null && bytesRead != -1) {
                    // Percent of contentLength read so far, e.g. 300 of 1200 bytes gives 25; end
                    // of stream reports nothing.
                    int percent = (int)(totalBytesRead * 100 / responseBody.contentLength());
                    downloadListener.onProgress(percent);
                }

                return bytesRead;
            }
        };
    }
}
