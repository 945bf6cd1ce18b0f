/*
 * Stand-in for Rukey7's FileDownloader (shrunk name com.dl7.downloaderlib.d_2), which Maven
 * Central does not serve. The shrunk names are kept as the app calls them:
 * b() = download directory, a(url, name, listener) = start a download,
 * a(url) = path of the file downloaded from that URL.
 */
package com.dl7.downloaderlib;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dl7.downloaderlib.entity.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads over HTTP on a background thread into the download directory and reports to the
 * listener on the main thread: onStart, onUpdate while bytes arrive, then onComplete or onError.
 */
public final class d_2 {

    private static final int TIMEOUT_MS = 15000;
    private static final long UPDATE_INTERVAL_MS = 300;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Downloads started in this process, by URL. */
    private static final Map<String, FileInfo> FILES = new ConcurrentHashMap<>();

    private d_2() {
    }

    /**
     * The directory downloads are saved to, ending with "/".
     */
    public static String b() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Path of the file downloaded (or being downloaded) from the URL, null if none was started.
     */
    public static String a(String url) {
        FileInfo info = FILES.get(url);
        return info == null ? null : info.g() + info.b();
    }

    /**
     * Downloads url into the download directory as name.
     */
    public static void a(final String url, String name, final c_2 listener) {
        final FileInfo info = new FileInfo(url, name, b());
        FILES.put(url, info);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download(info, listener);
            }
        });
    }

    private static void download(final FileInfo info, final c_2 listener) {
        File target = new File(info.g(), info.b());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.a()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(info);
                }
            });
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long lastUpdate = System.currentTimeMillis();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    long now = System.currentTimeMillis();
                    if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                        lastUpdate = now;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUpdate(info);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(info);
                }
            });
        } catch (final IOException e) {
            target.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(info, String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
