/*
 * Downloads a file from a URL into the disk cache directory, naming it by the MD5 of the URL plus
 * an .xls suffix, and reports start, progress, finish and failure to a DownloadListener. run()
 * ignores an empty URL and otherwise calls downloadFile, which either reports the existing path at
 * once or enqueues an asynchronous Retrofit call whose response writeFile streams to disk.
 * mLocalPath is set by downloadFile and read by writeFile when it reports completion, so
 * downloadFile must run first. A failed request or write deletes the cache file.
 */
package com.quarinex.monitor.statistics.increment.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import com.quarinex.monitor.statistics.increment.MonitorIncrementApi;
import com.quarinex.monitor.statistics.increment.listener.DownloadListener;
import com.quarinex.monitor.util.MonitorFileUtils;
import com.quarinex.monitor.util.MonitorMD5Utils;

import app.net2.ServiceFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonitorDownloadTask implements Runnable{

    public DownloadListener downloadListener;
    /**
     * Full path of the target file; downloadFile assigns it, and writeFile passes it to onFinish.
     */
    public String mLocalPath;
    public String url;

    public MonitorDownloadTask(String url, DownloadListener downloadListener) {
        this.url = url;
        this.downloadListener = downloadListener;
    }

    /**
     * 将下载的文件写到本地
     */
    private void writeFile(Response<ResponseBody> response, File cacheFile, final DownloadListener downloadListener) {
        int len;
        byte[] buf = new byte[1024];
        InputStream is = null;
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        // A null body deletes the empty placeholder that downloadFile created, since a leftover
        // file would later be reported as already downloaded.
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            if (downloadListener != null) {
                downloadListener.onFailure("请求数据异常~~");
            }
            cacheFile.delete();
            return;
        }
        is = responseBody.byteStream();
        long totalLen = responseBody.contentLength();
        int progress = 0;
        long sum = 0;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cacheFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (downloadListener != null) {
                    // Integer percentage of bytes written so far, e.g. 1024 of 4096 bytes gives
                    // 25.
                    progress = (int) (sum * 100 / totalLen);
                    downloadListener.onProgress(progress);
                }
                // Integer division gives 100 only once every byte is written, e.g. 4095 of 4096
                // gives 99; the output stream is still open when onFinish is called.
                if (progress == 100 && downloadListener != null) {
                    downloadListener.onFinish(mLocalPath);
                }
            }
        } catch (FileNotFoundException e) {
            // A partial file is deleted on any write error so the next call downloads again
            // instead of treating it as cached.
            cacheFile.delete();
            if (downloadListener != null) {
                downloadListener.onFailure("未找到文件错误~~");
            }
            e.printStackTrace();
        } catch (IOException e) {
            cacheFile.delete();
            if (downloadListener != null) {
                downloadListener.onFailure("读写文件错误~~");
            }
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened above; errors while closing are only
            // printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 下载文件到本地
     *
     * @param urls           下载的url
     * @param downloadListener 下载的回调
     */
    public void downloadFile(final String urls, final DownloadListener downloadListener) {
        // The inner assignment sets mLocalPath to the cache directory before the next line appends
        // the file name.
        MonitorFileUtils.createOrExistsDir(mLocalPath = MonitorFileUtils.getDiskCacheDir());
        // Hashing the URL means the same URL always maps to the same file, which makes the file's
        // existence act as the cache check.
        mLocalPath = mLocalPath + File.separator + MonitorMD5Utils.getMD5Str(urls) + ".xls";
        final File cacheFile = new File(mLocalPath);
        // A download starts only when the file is missing and an empty placeholder could be
        // created.
        if (!MonitorFileUtils.isFileExists(cacheFile) && MonitorFileUtils.createOrExistsFile(cacheFile)) {
            Call<ResponseBody> call = ServiceFactory.create(MonitorIncrementApi.class).downloadFile(urls);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    writeFile(response, cacheFile, downloadListener);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On network failure the placeholder is removed so a retry is not
                    // short-circuited.
                    cacheFile.delete();
                    if (downloadListener != null) {
                        downloadListener.onFailure("网络错误~~");
                    }
                }
            });
        } else {
            // Reached both when the file already exists and when creating it failed; in both cases
            // the path is reported as finished.
            if (downloadListener != null) {
                downloadListener.onFinish(mLocalPath);
            }
        }
    }

    @Override
    public void run() {
        // A null or empty URL ends quietly with no listener callback.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // 下载Excel文件
        downloadFile(url, downloadListener);
    }
}
