/*
 * Sends every API call as a POST built from a path and a parameter map, runs it on OkHttp worker
 * threads, and hands the outcome to an HttpCallback on the main thread. sendRequest picks a form
 * or multipart body, derives a cache key for form requests only, calls onRequestStart, then
 * enqueues the call. A status-1 reply is mapped onto the bean class and, for form requests, its
 * raw text is stored under that key. Network and HTTP failures can replay the stored text when the
 * callback allows it. The client, main Handler, Gson and cache directory are static and shared.
 */
package com.solnoza.wallpaper.httpnew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnoza.wallpaper.MyApplication;
import com.solnoza.wallpaper.api.ApiConstant;
import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP 请求基类（OkHttp3）。
 * <p>
 * 地址 = 系统属性 "wallpaper.host"（默认 ApiConstant.BASE_HOST，以 "/" 结尾）+ path。
 * 参数以 POST 表单发送；带文件的请求用 multipart/form-data，文本参数作为普通表单项一起发送。
 * 请求在 OkHttp 的线程池里执行，结果回到主线程交给 HttpCallback。
 * <p>
 * 返回的 JSON 信封：{"status":1,"msg":"...","info":...}。status 为 1 时按 bean 类解析整个 JSON 并
 * 调用 onSucceed；否则调用 onFail(msg)。网络错误、HTTP 错误码、解析失败都以一条提示调用 onFail。
 */
public abstract class HttpRequestHelper {

    /**
     * sendRequest sends the two file types as multipart and never caches them; HttpPost and
     * HttpPostForm get the same form body and a cache key.
     */
    public enum HttpMethodType {
        /** POST，表单参数 */
        HttpPost,
        /** POST，application/x-www-form-urlencoded */
        HttpPostForm,
        /** POST multipart：文本参数 + fileParams 里的单个/多个文件（键即表单项名） */
        HttpPostSingleFile,
        /** POST multipart：文本参数 + 已构建好的 MultipartBody 的各个部分 */
        HttpPostMultipleFile
    }

    /** 返回的数据无法使用时给用户的提示 */
    public static final String ERROR_MESSAGE = "数据异常，请稍后重试";

    /**
     * Used for OkHttp onFailure and for IOExceptions while reading the body.
     */
    private static final String MSG_NETWORK = "网络连接失败，请检查网络";
    /**
     * Prefix for non-2xx replies; the code is appended, so a 503 gives MSG_SERVER followed by
     * (503).
     */
    private static final String MSG_SERVER = "服务器繁忙，请稍后再试";
    private static final String MSG_PARSE = ERROR_MESSAGE;
    /**
     * Subfolder of the app cache directory holding one file per cache key.
     */
    private static final String CACHE_DIR = "http_cache";
    /**
     * One charset for cache writes, cache reads and the MD5 input, so stored text decodes back
     * unchanged.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Created on first use and shared, so all requests reuse one dispatcher and connection pool.
     */
    private static OkHttpClient client;
    private static Handler mainHandler;
    /**
     * Gson instances are thread-safe, so the OkHttp threads can share this one.
     */
    private static final Gson gson = new Gson();

    /**
     * Synchronized so two threads racing on first use cannot build two clients; getMainHandler
     * works the same way.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** 接口根地址，以 "/" 结尾 */
    public static String getHost() {
        // The path is appended with no separator, so the host value must carry the trailing slash;
        // setting the property at runtime redirects every later request.
        return System.getProperty("wallpaper.host", ApiConstant.BASE_HOST);
    }

    /**
     * Shorthand for requests without files; with a form type the reply is eligible for caching.
     */
    protected <T> void request(HttpMethodType type, String path, Map<String, Object> params,
                               HttpCallback<T> callback, Class<? extends T> clazz) {
        sendRequest(type, path, params, null, null, callback, clazz);
    }

    /**
     * callback may be null, in which case the request still runs but nothing is shown or
     * delivered.
     */
    protected <T> void sendRequest(HttpMethodType type, String path, Map<String, Object> params,
                                   Map<String, RequestBody> fileParams, MultipartBody multipartBody,
                                   final HttpCallback<T> callback, final Class<? extends T> clazz) {
        final String url = getHost() + path;
        RequestBody body;
        final String cacheKey;
        // A null cacheKey turns off both the cache write and the cache fallback for uploads.
        if (type == HttpMethodType.HttpPostSingleFile || type == HttpMethodType.HttpPostMultipleFile) {
            body = buildMultipartBody(params, fileParams, multipartBody);
            cacheKey = null;
        } else {
            body = buildFormBody(params);
            // Computed before sending, so the success path and the failure fallback use the same
            // key.
            cacheKey = buildCacheKey(path, params);
        }
        Request request = new Request.Builder().url(url).post(body).build();

        // Posted before enqueue, so on the main queue it comes ahead of the delivery runnable and
        // the dialog shows before it is hidden; on the main thread it runs at once.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRequestStart();
                }
            }
        });

        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connect errors, timeouts and cancellation; the reply may come from cache
                // instead.
                deliverNetworkFailure(callback, clazz, cacheKey, MSG_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    // Non-2xx replies never reach parse, so their bodies are never cached.
                    if (!response.isSuccessful()) {
                        deliverNetworkFailure(callback, clazz, cacheKey, MSG_SERVER + "(" + response.code() + ")");
                        return;
                    }
                    // A missing body becomes an empty string, which parse rejects with MSG_PARSE.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverNetworkFailure(callback, clazz, cacheKey, MSG_NETWORK);
                    return;
                } finally {
                    // Runs on every path, the early returns included, so the response is always
                    // closed.
                    response.close();
                }
                // Parse runs outside the IOException handler and catches its own runtime errors.
                Result<T> result = parse(text, clazz);
                // Only status-1 replies are stored; a status other than 1 goes to onFail with the
                // server msg and never falls back to cache.
                if (result.ok && cacheKey != null) {
                    writeCache(cacheKey, text);
                }
                deliver(callback, result);
            }
        });
    }

    // ---------------------------------------------------------------- body

    private static RequestBody buildFormBody(Map<String, Object> params) {
        // String.valueOf turns, for example, Integer 5 into "5"; entries with a null key are
        // dropped as well.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // 值为 null 的参数不发送
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // With null or empty params this is an empty form, still sent as POST.
        return builder.build();
    }

    private static RequestBody buildMultipartBody(Map<String, Object> params, Map<String, RequestBody> fileParams,
                                                  MultipartBody multipartBody) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Counts parts from all three sources to decide the empty-body fallback below.
        int count = 0;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    count++;
                }
            }
        }
        if (fileParams != null) {
            for (Map.Entry<String, RequestBody> entry : fileParams.entrySet()) {
                // 键的写法是 Retrofit @PartMap 的习惯：file"; filename="a.jpg
                String key = entry.getKey();
                String name = key;
                String fileName = null;
                // For key file"; filename="a.jpg the marker is found at index 4, giving name file
                // and fileName a.jpg; a key without the marker is used whole with a null fileName.
                int index = key.indexOf("\"; filename=\"");
                if (index >= 0) {
                    name = key.substring(0, index);
                    fileName = key.substring(index + "\"; filename=\"".length());
                }
                builder.addFormDataPart(name, fileName, entry.getValue());
                count++;
            }
        }
        if (multipartBody != null) {
            for (MultipartBody.Part part : multipartBody.parts()) {
                // Parts are copied with their own headers, after the text and file parts.
                builder.addPart(part);
                count++;
            }
        }
        if (count == 0) {
            // MultipartBody 至少要有一个部分
            return new FormBody.Builder().build();
        }
        return builder.build();
    }

    // ---------------------------------------------------------------- parse / deliver

    private static class Result<T> {
        /**
         * ok starts false and msg null; deliver turns a null msg into an empty string.
         */
        boolean ok;
        T data;
        String msg;
    }

    /**
     * {"status":1,...} maps the whole object onto clazz; {"status":0} without msg gives onFail
     * with an empty string; {"status":"x"} throws in getAsInt and gives MSG_PARSE.
     */
    private static <T> Result<T> parse(String text, Class<? extends T> clazz) {
        Result<T> result = new Result<>();
        try {
            JsonElement element = new JsonParser().parse(text);
            if (!element.isJsonObject()) {
                result.msg = MSG_PARSE;
                return result;
            }
            JsonObject object = element.getAsJsonObject();
            // A missing or non-primitive status stays 0 and counts as failure.
            int status = 0;
            JsonElement statusElement = object.get("status");
            if (statusElement != null && statusElement.isJsonPrimitive()) {
                status = statusElement.getAsInt();
            }
            if (status != 1) {
                JsonElement msgElement = object.get("msg");
                // A missing msg, or one that is an object, array or null, becomes the empty
                // string.
                result.msg = msgElement != null && msgElement.isJsonPrimitive() ? msgElement.getAsString() : "";
                return result;
            }
            // The whole envelope, status and msg included, is mapped onto clazz, not just info.
            result.data = gson.fromJson(object, clazz);
            result.ok = true;
        } catch (RuntimeException e) {
            // JsonParseException、NumberFormatException 等
            result.ok = false;
            result.msg = MSG_PARSE;
        }
        return result;
    }

    /**
     * Replay needs a callback, canReadCache set and a form request's key; an unreadable or
     * unparseable cached file falls through to msg.
     */
    private <T> void deliverNetworkFailure(HttpCallback<T> callback, Class<? extends T> clazz, String cacheKey, String msg) {
        if (callback != null && callback.isCanReadCache() && cacheKey != null) {
            String cached = readCache(cacheKey);
            if (cached != null) {
                Result<T> result = parse(cached, clazz);
                if (result.ok) {
                    deliver(callback, result);
                    return;
                }
            }
        }
        Result<T> result = new Result<>();
        result.msg = msg;
        deliver(callback, result);
    }

    /**
     * With no callback nothing is posted; onRequestStart was never called in that case, so there
     * is no dialog to hide.
     */
    private static <T> void deliver(final HttpCallback<T> callback, final Result<T> result) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Runs first so the dialog is gone before the code in onSucceed or onFail runs.
                callback.onRequestEnd();
                if (result.ok) {
                    callback.onSucceed(result.data);
                } else {
                    callback.onFail(result.msg == null ? "" : result.msg);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline on the main thread; anywhere else the work is queued on the main Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    // ---------------------------------------------------------------- cache

    private static String buildCacheKey(String path, Map<String, Object> params) {
        // Path tag/show with id=7, page=2 and sign=abc gives tag/show&id=7&page=2 before hashing;
        // sorting makes the key independent of map order, and null values are skipped as in the
        // form body.
        List<String> pairs = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // sign 随参数变化，不参与缓存键
                if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                    pairs.add(entry.getKey() + "=" + entry.getValue());
                }
            }
        }
        Collections.sort(pairs);
        StringBuilder builder = new StringBuilder(path);
        for (String pair : pairs) {
            builder.append('&').append(pair);
        }
        return md5(builder.toString());
    }

    private static File getCacheFile(String key) {
        Context context = MyApplication.getContext();
        // A null return means no cache: writeCache does nothing and readCache reports a miss.
        if (context == null || key == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, key);
    }

    /**
     * Shares the class lock with readCache, so a read in this process never sees a half-written
     * file.
     */
    private static synchronized void writeCache(String key, String text) {
        File file = getCacheFile(key);
        if (file == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(UTF8));
        } catch (IOException e) {
            // Removes a partial file so a later read cannot replay truncated JSON.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static synchronized String readCache(String key) {
        File file = getCacheFile(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sized from the file length; the loop handles short reads, and a file that shrank
            // stops at end of stream, decoding only the bytes read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(UTF8));
            // Signum 1 keeps the number non-negative; toString(16) drops leading zeros, so a
            // digest starting with byte 0x0a gives 31 digits and one 0 is prepended.
            String hex = new BigInteger(1, bytes).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            // Used when MD5 is unavailable; the result may start with a minus sign.
            return String.valueOf(text.hashCode());
        }
    }
}
