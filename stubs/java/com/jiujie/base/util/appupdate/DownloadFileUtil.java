/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: downloads one URL to
 * dir/name over HTTP on a background thread, reporting to a DownloadFileListen on the main thread
 * (prepare, start with the total size, progress in percent, finish with the file path, or fail).
 */
package com.jiujie.base.util.appupdate;

import android.os.Handler;
import android.os.Looper;

import com.jiujie.base.jk.DownloadFileListen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileUtil {

    private final String url;
    private final String dir;
    private final String name;
    private final DownloadFileListen listen;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean isDownloading;

    public DownloadFileUtil(String url, String dir, String name, DownloadFileListen listen) {
        this.url = url;
        this.dir = dir;
        this.name = name;
        this.listen = listen;
    }

    /**
     * 开始下载；正在下载时再次调用不重复下载
     */
    public void start() {
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        if (listen != null) {
            listen.onPrepare();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "DownloadFileUtil").start();
    }

    private void download() {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        try {
            File dirFile = new File(dir);
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                throw new IOException("无法创建目录 " + dir);
            }
            file = new File(dirFile, name);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            final long total = connection.getContentLength();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listen != null) {
                        listen.onStart(total);
                    }
                }
            });
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long loaded = 0;
            int lastProgress = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                loaded += len;
                if (total > 0) {
                    final int progress = (int) (loaded * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listen != null) {
                                    listen.onLoading(total, progress);
                                }
                            }
                        });
                    }
                }
            }
            out.flush();
            out.close();
            out = null;
            final String path = file.getAbsolutePath();
            post(new Runnable() {
                @Override
                public void run() {
                    isDownloading = false;
                    if (listen != null) {
                        listen.onFinish(path);
                    }
                }
            });
        } catch (final Exception e) {
            close(out);
            out = null;
            if (file != null && file.exists()) {
                file.delete();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    isDownloading = false;
                    if (listen != null) {
                        listen.onFail(e.getMessage() != null ? e.getMessage() : e.toString());
                    }
                }
            });
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
