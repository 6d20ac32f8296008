// Stand-in for COSClient of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API,
// which no registry serves. Written from the app's callers (app.upload2.CosTaskManager,
// app.download2.CosDownloader, app.videoupload.CosUploadStrategy). The "cloud" is a folder on
// this machine:
// - putObjectAsyn copies the local file to <store>/<bucket>/<cosPath> and answers with its URL,
//   <base>/<bucket>/<cosPath>;
// - getObjectAsyn copies the object behind a URL into the request's folder: a URL under <base>
//   (or a file: URL) is read from the folder, any other URL is fetched over the network.
// <store> is the system property "cos.store.dir" (default <java.io.tmpdir>/cos-store); <base> is
// "cos.base.url" (default the file: URL of <store>), so a local web server on that folder can
// serve the URLs. Transfers run on a pool of the configured size and can be paused, resumed and
// cancelled; listeners are called on the transfer thread.
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request is kept under its request id only while it runs on the pool, so listTasks,
 * pauseTask, resumeTask and cancelTask see only unfinished transfers and return false for any
 * other id. Pause and cancel take effect only between 64 KB chunks. The constructor's appId and
 * persistenceId and the request's sign are ignored, whereas the SDK sends the signature to the
 * service.
 */
public class COSClient {
    private static final int RUNNING = 0;
    private static final int PAUSED = 1;
    private static final int CANCELLED = 2;

    private final File store;
    private final String baseUrl;
    private final ExecutorService pool;
    private final Map<Integer, Transfer> transfers = new LinkedHashMap<>();

    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        store = new File(System.getProperty("cos.store.dir",
                new File(System.getProperty("java.io.tmpdir"), "cos-store").getPath()));
        String base = System.getProperty("cos.base.url", store.toURI().toString());
        baseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        pool = Executors.newFixedThreadPool(Math.max(1, config == null ? 1 : config.threadPoolSize));
    }

    public void putObjectAsyn(final PutObjectRequest put) {
        start(new Transfer(put) {
            @Override
            void run() {
                String path = put.getBucket() + "/" + trim(put.getCosPath());
                File src = new File(put.getSrcPath() == null ? "" : put.getSrcPath());
                File dest = new File(store, path);
                PutObjectResult result = new PutObjectResult();
                if (!src.isFile()) {
                    fail(result, -1, "no such file: " + src);
                } else if ("1".equals(put.getInsertOnly()) && dest.exists()) {
                    fail(result, -4018, "object exists: " + path);
                } else {
                    try (InputStream in = new FileInputStream(src)) {
                        if (copy(in, src.length(), dest)) {
                            result.source_url = baseUrl + "/" + path;
                            result.msg = "SUCCESS";
                            done(result);
                        }
                    } catch (IOException e) {
                        fail(result, -1, e.getMessage());
                    }
                }
            }

            @Override
            void progress(long done, long total) {
                if (put.getListener() != null) {
                    put.getListener().onProgress(put, done, total);
                }
            }

            @Override
            void finish(int state, COSResult result) {
                if (put.getListener() == null) {
                    return;
                }
                if (state == CANCELLED) {
                    put.getListener().onCancel(put, result);
                } else if (result.code == 0) {
                    put.getListener().onSuccess(put, result);
                } else {
                    put.getListener().onFailed(put, result);
                }
            }
        });
    }

    public void getObjectAsyn(final GetObjectRequest get) {
        start(new Transfer(get) {
            @Override
            void run() {
                COSResult result = new COSResult();
                String url = get.getUrl() == null ? "" : get.getUrl();
                String name = get.getLocalFileName() != null ? get.getLocalFileName()
                        : url.substring(url.lastIndexOf('/') + 1);
                File dest = new File(get.getSaveDir() == null ? store.getPath() : get.getSaveDir(), name);
                try {
                    InputStream in;
                    long total;
                    if (url.startsWith(baseUrl + "/")) {
                        File f = new File(store, url.substring(baseUrl.length() + 1));
                        in = new FileInputStream(f);
                        total = f.length();
                    } else {
                        URLConnection c = new URL(url).openConnection();
                        in = c.getInputStream();
                        total = c.getContentLengthLong();
                    }
                    try (InputStream s = in) {
                        if (copy(s, total, dest)) {
                            result.msg = "SUCCESS";
                            done(result);
                        }
                    }
                } catch (IOException e) {
                    fail(result, -1, e.getMessage());
                }
            }

            @Override
            void progress(long done, long total) {
                if (get.getListener() != null) {
                    get.getListener().onProgress(get, done, total);
                }
            }

            @Override
            void paused(COSResult result) {
                if (get.getListener() != null) {
                    get.getListener().onPause(get, result);
                }
            }

            @Override
            void finish(int state, COSResult result) {
                if (get.getListener() == null) {
                    return;
                }
                if (state == CANCELLED) {
                    get.getListener().onCancel(get, result);
                } else if (result.code == 0) {
                    get.getListener().onSuccess(get, result);
                } else {
                    get.getListener().onFailed(get, result);
                }
            }
        });
    }

    public List<Task> listTasks() {
        List<Task> out = new ArrayList<>();
        synchronized (transfers) {
            for (Transfer t : transfers.values()) {
                out.add(new Task(t.request));
            }
        }
        return out;
    }

    public boolean cancelTask(int id) {
        return setState(id, CANCELLED);
    }

    public boolean pauseTask(int id) {
        return setState(id, PAUSED);
    }

    public boolean resumeTask(int id) {
        return setState(id, RUNNING);
    }

    private boolean setState(int id, int state) {
        Transfer t;
        synchronized (transfers) {
            t = transfers.get(id);
        }
        if (t == null) {
            return false;
        }
        synchronized (t) {
            t.state = state;
            t.notifyAll();
        }
        return true;
    }

    private void start(final Transfer t) {
        synchronized (transfers) {
            transfers.put(t.request.getRequestId(), t);
        }
        pool.execute(() -> {
            try {
                t.run();
            } finally {
                synchronized (transfers) {
                    transfers.remove(t.request.getRequestId());
                }
            }
        });
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private abstract static class Transfer {
        final COSRequest request;
        int state = RUNNING;

        Transfer(COSRequest request) {
            this.request = request;
        }

        abstract void run();

        abstract void progress(long done, long total);

        abstract void finish(int state, COSResult result);

        void paused(COSResult result) {
        }

        void done(COSResult result) {
            result.code = 0;
            finish(RUNNING, result);
        }

        void fail(COSResult result, int code, String msg) {
            result.code = code;
            result.msg = msg;
            finish(RUNNING, result);
        }

        /** Copies in to dest, reporting progress; false (and the listener told) when cancelled. */
        boolean copy(InputStream in, long total, File dest) throws IOException {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File part = new File(dest.getPath() + ".part");
            long done = 0;
            byte[] buf = new byte[64 * 1024];
            try (OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (!waitWhilePaused()) {
                        out.close();
                        part.delete();
                        COSResult r = new COSResult();
                        r.code = -2;
                        r.msg = "cancelled";
                        finish(CANCELLED, r);
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    progress(done, total < 0 ? done : total);
                }
            }
            if (dest.exists() && !dest.delete() || !part.renameTo(dest)) {
                throw new IOException("cannot write " + dest);
            }
            return true;
        }

        /** Blocks while paused; false when cancelled. */
        private boolean waitWhilePaused() {
            synchronized (this) {
                boolean told = false;
                while (state == PAUSED) {
                    if (!told) {
                        COSResult r = new COSResult();
                        r.msg = "paused";
                        paused(r);
                        told = true;
                    }
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
                return state != CANCELLED;
            }
        }
    }
}
