package com.calnetor.common.net.interceptor;

import com.calnetor.whoseyourdaddy_api.WydService;
import com.calnetor.whoseyourdaddy_api.msg.WydNetLogMsg;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Hands every exchange of its client to the debug console (the network log page) while the console
 * runs: url, method, status, time taken, the request's cache, connection and cookie headers, its
 * query and body, and the answer's body (read without consuming it).
 */
public class DebugToolInterceptor implements Interceptor {

    /** At most this much of an answer is copied into the log. */
    private static final long MAX_BODY = 1024 * 1024;

    private final WydService mService;

    public DebugToolInterceptor(WydService service) {
        mService = service;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mService == null || !mService.isRunning()) {
            return chain.proceed(request);
        }
        WydNetLogMsg msg = new WydNetLogMsg();
        msg.setUrl(request.url().toString());
        msg.setMethod(request.method());
        msg.setCacheControl(request.header("Cache-Control"));
        msg.setConnection(request.header("Connection"));
        msg.setCookie(request.header("Cookie"));
        msg.setParams(request.url().query());
        msg.setPostData(bodyText(request.body()));

        long start = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            msg.setTotalTime((System.currentTimeMillis() - start) + "ms");
            msg.setStatus("");
            msg.setDirection("失败 " + e.getMessage());
            mService.postMsg(msg);
            throw e;
        }
        msg.setTotalTime((System.currentTimeMillis() - start) + "ms");
        msg.setStatus(String.valueOf(response.code()));
        msg.setDirection((response.isSuccessful() ? "成功 " : "失败 ") + response.code());
        ResponseBody peeked = response.peekBody(MAX_BODY);
        msg.setResponse(peeked.string());
        mService.postMsg(msg);
        return response;
    }

    private static String bodyText(RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        MediaType type = body.contentType();
        Charset charset = type != null ? type.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        return buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
    }
}
