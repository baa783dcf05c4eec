// Stand-in for kongzue BaseOkHttp's HttpRequest, on OkHttp 3: asynchronous JSON POST, form/multipart POST and
// download. Replies reach the listeners on the main thread when the context is an Activity, else on OkHttp's
// worker thread; BaseOkHttp.responseInterceptListener sees each reply first.
// The system property oa.server (e.g. http://127.0.0.1:18080), read at each request, sends the request to that
// address with the URL's own path and query.
package com.kongzue.baseokhttp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.baseokhttp.listener.OnDownloadListener;
import com.kongzue.baseokhttp.listener.ResponseInterceptListener;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.BaseOkHttp;
import com.kongzue.baseokhttp.util.Parameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;
    private static final AtomicInteger PENDING = new AtomicInteger();

    /**
     * Not in the library: requests started and not yet answered (answer delivered to the listener).
     * Lets tests and the start wait for replies.
     */
    public static int pendingRequests() {
        return PENDING.get();
    }

    public static void JSONPOST(Context context, String url, String json, ResponseListener listener) {
        send(context, url, RequestBody.create(JSON, json == null ? "" : json), listener);
    }

    public static void POST(Context context, String url, Parameter parameter, ResponseListener listener) {
        Parameter all = new Parameter();
        if (BaseOkHttp.overallParameter != null) all.putAll(BaseOkHttp.overallParameter);
        if (parameter != null) all.putAll(parameter);
        boolean multipart = false;
        for (Object value : all.values()) {
            if (value instanceof File) multipart = true;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : all.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    builder.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                } else {
                    builder.addFormDataPart(e.getKey(), text(e.getValue()));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> e : all.entrySet()) builder.add(e.getKey(), text(e.getValue()));
            body = builder.build();
        }
        send(context, url, body, listener);
    }

    public static void DOWNLOAD(final Context context, String url, final File target, final OnDownloadListener listener) {
        // The count rises once per DOWNLOAD and falls only in the final deliver (last true), so
        // the progress callbacks in between leave pendingRequests() unchanged; send counts POST
        // and JSONPOST the same way.
        PENDING.incrementAndGet();
        final Request request;
        try {
            request = new Request.Builder().url(address(url)).build();
        } catch (RuntimeException e) {
            deliver(context, new Runnable() {
                public void run() {
                    listener.onDownloadFailed(e);
                }
            }, true);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(context, new Runnable() {
                    public void run() {
                        listener.onDownloadFailed(e);
                    }
                }, true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Exception failure = null;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (total > 0 && progress != shown) {
                                shown = progress;
                                deliver(context, new Runnable() {
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                }, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    failure = e;
                }
                final Exception error = failure;
                deliver(context, new Runnable() {
                    public void run() {
                        if (error == null) listener.onDownloadSuccess(target);
                        else listener.onDownloadFailed(error);
                    }
                }, true);
            }
        });
    }

    private static void send(final Context context, final String url, RequestBody body, final ResponseListener listener) {
        PENDING.incrementAndGet();
        Request request;
        try {
            request = new Request.Builder().url(address(url)).post(body).build();
        } catch (RuntimeException e) {
            answer(context, url, null, e, listener);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(context, url, null, e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                Exception error = null;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    error = e;
                }
                answer(context, url, text, error, listener);
            }
        });
    }

    private static void answer(final Context context, final String url, final String response, final Exception error,
                               final ResponseListener listener) {
        deliver(context, new Runnable() {
            public void run() {
                ResponseInterceptListener intercept = BaseOkHttp.responseInterceptListener;
                if (intercept != null && !intercept.onResponse(context, url, response, error)) return;
                if (listener != null) listener.onResponse(response, error);
            }
        }, true);
    }

    /** Runs on the main thread for an Activity context, else here; last = the request's final callback. */
    private static void deliver(Context context, final Runnable runnable, final boolean last) {
        Runnable run = new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } finally {
                    if (last) PENDING.decrementAndGet();
                }
            }
        };
        if (context instanceof Activity) new Handler(Looper.getMainLooper()).post(run);
        else run.run();
    }

    /** The URL, sent to the oa.server address (same path and query) when that property is set. */
    private static String address(String url) {
        String server = System.getProperty("oa.server");
        if (server == null || server.isEmpty()) return url;
        HttpUrl base = HttpUrl.parse(server);
        HttpUrl original = HttpUrl.parse(url);
        if (base == null || original == null) return url;
        // The scheme, host and port come from oa.server, while the path and query stay those of
        // the URL. For example, an https URL on the default port with path /oa/list?page=2, and
        // oa.server set to http on port 18080 of a local host, is sent over http to that host on
        // port 18080, still at /oa/list?page=2. If either the property or the URL cannot be
        // parsed, the URL goes out as given.
        return original.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
