/*
 * Sends form POSTs off the main thread and delivers each reply to the attached view. sendMessage
 * queues the work on a shared pool. post encodes and sends the form and reads the reply as UTF-8
 * text. Gson turns that text into a beanClass instance, and a main-looper Handler passes it to
 * requesta, or passes the error text to fail. Without attachView no result is seen.
 */
package com.welrolin.huituo.base.Presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welrolin.huituo.base.netWork.LoginContract;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a form to the backend off the main thread and hands the parsed reply to the view, if it
 * is still attached.
 */
public class PressenterImpl {

    /** The backend's base URL; this machine unless the system property huituo.baseUrl says otherwise. */
    public static String baseUrl = System.getProperty("huituo.baseUrl", "http://127.0.0.1:8080");

    /**
     * It is static, so every presenter shares one cached pool that reuses idle threads and creates
     * new ones when needed.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * It is bound to the main looper, so the view callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoginContract.IView view;

    public PressenterImpl() {
    }

    public void attachView(LoginContract.IView view) {
        this.view = view;
    }

    /** Replies that arrive after this are dropped (the view is gone). */
    public void detachView() {
        this.view = null;
    }

    public void sendMessage(Context context, final String path, final Map<String, String> params, final Class<?> beanClass) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object bean = new Gson().fromJson(post(baseUrl + path, params), beanClass);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view is checked when the result arrives on the main thread, not
                            // when the request started. A view detached in the meantime gets
                            // nothing.
                            if (view != null) {
                                view.requesta(bean);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                // Any failure ends up here: the network, a status other than 200,
                                // or a Gson parse error. A null message becomes the text "null".
                                view.fail(String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        });
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Each key and value is form-encoded, so "q" with "a b" becomes q=a+b, and a null
            // value is sent as the text null. Pairs follow the map's iteration order.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Connecting and reading each time out after 10000 ms. The resulting exception reaches
        // fail.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // Any other status counts as an error, even another 2xx such as 201, giving for
            // example "HTTP 404".
            throw new Exception("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and until then each chunk is copied into
            // body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
