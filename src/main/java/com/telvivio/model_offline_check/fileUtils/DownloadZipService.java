/*
 * Downloads a zip archive from the URL in the "zipurl" intent extra, saves it under saveDir,
 * unpacks it into OfflineCountData.rootPath and deletes the archive. A download begins both when a
 * client binds (onBind) and when the service is started (onStartCommand). Network and file work
 * run on OkHttp's worker thread. The result goes to progressListener: 200 with a null exception
 * after unpacking, or -1 with the exception when the request or the copy fails. A bound client
 * reaches the instance through LocalBinder and registers with setUpdateProgressListner; a result
 * that arrives while no listener is set is not reported.
 */
package com.telvivio.model_offline_check.fileUtils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import input.InputHelper;
import util.ProgressListener;
import util.ZipUtils;

import xp.OfflineCountData;

public class DownloadZipService extends Service {


    /**
     * Volatile because it is set from the client's thread and read on the OkHttp callback thread;
     * each callback copies it into a local once, so a null check and the call see the same value.
     */
    public volatile ProgressListener progressListener;
    public String saveDir = OfflineCountData.rootPath;
    /**
     * Passed through fileNameFromUrl, which returns it unchanged because it has no slash
     * (lastIndexOf gives -1, so substring starts at 0).
     */
    public String zipFileName = "Count.zip";
    public String zipUrl;


    @Override
    public IBinder onBind(Intent intent) {
        if (intent == null) {
            this.stopSelf();
        }
        zipUrl = intent.getStringExtra("zipurl");
        downloadZip(zipUrl);

        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            this.stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        // Each start command begins a separate download into the same file.
        zipUrl = intent.getStringExtra("zipurl");
        downloadZip(zipUrl);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 下载zip文件
     */
    private void downloadZip(String zipUrl) {
        // The 20-second connect limit covers reaching the server; the 5-second read and write
        // limits apply to each socket operation, not to the whole transfer.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        Request httpRequest = new Request.Builder()
                .url(zipUrl)
                .build();
        OkHttpClient client = okHttpBuilder.build();
        // enqueue returns at once; the callbacks below run later on an OkHttp thread, never on the
        // main thread.
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(-1, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;
                String savePath = InputHelper.ensureDir(saveDir);
                boolean downloaded = false;
                try {
                    // A non-2xx status is thrown here so the catch below handles it like any other
                    // copy error, leaving downloaded false.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    response.body().contentLength();
                    File dirFile = new File(savePath);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    File zipFile = new File(savePath, fileNameFromUrl(zipFileName));
                    // FileOutputStream truncates an existing file, so an older archive with the
                    // same name is overwritten.
                    if (!zipFile.exists()) {
                        zipFile.createNewFile();
                    }
                    fos = new FileOutputStream(zipFile);
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    downloaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }

                }
                // Reports the failure through the same path as a network error, with a generic
                // message; the original exception has only been printed.
                if (!downloaded) {
                    onFailure(call, new IOException("download failed"));
                    return;
                }
                try {
                    // This path is fixed to rootPath plus Count.zip, so it matches the written
                    // file only while saveDir and zipFileName keep their defaults.
                    ZipUtils.unzip(OfflineCountData.rootPath + "/Count.zip", OfflineCountData.rootPath + File.separator);
                    // 删除zip包
                    InputHelper.deleteFile(OfflineCountData.rootPath + "/Count.zip");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("e", "解压文件失败：");
                    return;
                }
                ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(200, null);
                }
            }

        });
    }

    /**
     * 通过url获取文件名称
     */
    private String fileNameFromUrl(String url) {
        // Keeps the text after the last slash, e.g. "a/b/c.zip" gives "c.zip"; input with no slash
        // is returned whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void setUpdateProgressListner(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    /**
     * Hands bound clients in the same process the service object itself, so they can call
     * setUpdateProgressListner on it.
     */
    public class LocalBinder extends Binder {
        public DownloadZipService getService(){
            return DownloadZipService.this;
        }
    }
}
