// Stand-in for the unserved OkGo library (com.lzy.okgo): an OkHttp interceptor that logs each call.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call to the java.util.logging logger named by the tag, at the colour level. BASIC logs the
 * request line and the status line with the time taken, HEADERS adds the headers, BODY adds the
 * response body.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        log("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            log(request.headers().toString());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (level != Level.BASIC) {
            log(response.headers().toString());
        }
        if (level == Level.BODY && response.body() != null) {
            log(response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
