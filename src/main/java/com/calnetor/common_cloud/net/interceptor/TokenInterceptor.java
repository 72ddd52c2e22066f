/*
 * Adds the shared auth, cookie, device and client headers to each outgoing OkHttp request, then
 * reads the JSON code in each response. Error codes become exceptions. When the server reports
 * "Need login", the token is refreshed through UserManager and the call is resent once with the
 * new bearer token. Bodies are decoded from a buffered clone so later readers still get the
 * content, and Set-Cookie values are offered to CookieManager to capture an anonymous token for
 * later requests.
 */
package com.calnetor.common_cloud.net.interceptor;

import android.text.TextUtils;

import com.calnetor.common.net.error.NeedPrivilegeException;
import com.calnetor.common.net.error.NetWorkException;
import com.calnetor.common.net.error.SafeGuardException;
import com.calnetor.common.net.error.ServerException;
import com.calnetor.common.net.error.ServiceBusyException;
import com.calnetor.common_cloud.user.CookieManager;
import com.calnetor.common_cloud.user.DeviceManager;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_cloud.utils.AppAssetsUtils;
import com.calnetor.common_utils.log.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile TokenInterceptor sInstance;
    /**
     * Default charset when the response content type names none.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private TokenInterceptor() {

    }

    public static TokenInterceptor getInstance() {
        if (sInstance == null) {
            synchronized (TokenInterceptor.class) {
                // Second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (sInstance == null) {
                    sInstance = new TokenInterceptor();
                }
            }
        }
        return sInstance;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Headers are set before proceeding, so the first call and any retry built from it both
        // carry the device, referer, user agent and cookie headers.
        Request request = updateRequest(chain.request());

        Response mResponse = chain.proceed(request);
        ResponseBody responseBody;
        ResponseBody body = null;
        if (mResponse.body() != null) {
            body = mResponse.body();
        }
        if (isTokenExpired(request, body)) { // 根据和服务端的约定判断token过期

            // Retries only once and with the updated request, so a second
            // expiry on the retried call is returned as is.
            if (refreshToken(request)) {
                LogUtils.i("重新发起请求：" + request.url().toString());
                // 使用新的token，生成新的请求
                if (User.INSTANCE.getTokenBean() != null) {
                    // Only the Authorization header is replaced here; the other headers from
                    // updateRequest are kept on the retried request.
                    Request newRequest = request.newBuilder()
                            .header("Authorization", "Bearer " + User.INSTANCE.getTokenBean().getAccess_token()).build();
                    // 关闭读取流，释放它关联的连接。以便重试请求
                    mResponse.close();
                    // 重新请求
                    mResponse = chain.proceed(newRequest);
                }
            } else {
                // On refresh failure the original expired response is returned to the caller
                // unchanged.
                LogUtils.i("刷新token失败：" + request.url().toString());
            }
        } else {
            // A JSON body is read fully and wrapped in a new ResponseBody with the same content
            // type, because string() consumes the original and the caller still needs to read it.
            if (body != null) {
                MediaType contentType = body.contentType();
                if (contentType != null && contentType.toString().contains("application/json")) {
                    String rawJson = body.string();
                    responseBody = ResponseBody.create(contentType, rawJson);
                    mResponse = mResponse.newBuilder()
                            .body(responseBody)
                            .build();
                }
            }
        }

        // response header里包含头的cookie则保存下来
        if (mResponse != null) {
            // Runs on whichever response is returned, original or retried; values are offered in
            // header order and the loop stops at the first one CookieManager accepts, ignoring the
            // rest.
            for (String cookie : mResponse.headers().values("Set-Cookie")) {
                if (CookieManager.INSTANCE.setAnonymousToken(cookie)) {
                    break;
                }
            }
        }

        return mResponse;
    }

    /**
     * Synchronized on the singleton, so concurrent requests that hit an expired token refresh one
     * at a time. Succeeds when UserManager returns a bean with code 0 or greater; a null bean
     * counts as -1 and fails, and -120 is also logged as a forced logout.
     */
    private synchronized boolean refreshToken(Request request) throws IOException {
        String url = request.url().toString();
        Oauth2TokenBean oauth2TokenBean = UserManager.INSTANCE.getRefreshTokenCall(url);
        int code = oauth2TokenBean != null ? oauth2TokenBean.getCode() : -1;
        if (code >= 0) {
            return true;
        } else {
            if (code == -120) {
                LogUtils.i("刷新token失败登出：" + url);
            }
        }
        return false;
    }

    /**
     * 更新共同的请求字段
     * 1.访问token
     * 2.设备的deviceId
     */
    private Request updateRequest(Request request) {
        // Builds on a copy of the request; header() replaces any existing value of the same name
        // rather than adding a second one.
        Request.Builder builder = request.newBuilder();

        // Uses isFakeLogin rather than isLogin, so the bearer token is still sent while
        // deregistration is in progress.
        if (User.INSTANCE.isFakeLogin()) {
            builder.header("Authorization", "Bearer " + User.INSTANCE.getTokenBean().getAccess_token());
        }

        if (CookieManager.INSTANCE.hasAnonymousToken()) {
            builder.header("cookie", CookieManager.INSTANCE.getAnonymousToken());
        }

        builder.header("irrDeviceId", DeviceManager.INSTANCE.getCheckedDeviceId());
        builder.header("Referer", AppAssetsUtils.INSTANCE.getReferer());
        try {
            // Only this header is guarded; if building the user agent throws, the request goes out
            // without it.
            builder.header("User-Agent", AppAssetsUtils.INSTANCE.getUserAgent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    // 根据和服务端的约定判断token过期
    private boolean isTokenExpired(Request request, ResponseBody responseBody) throws IOException {
        // Decoded from a buffered clone, which leaves the body readable by intercept and the
        // caller.
        String body = decodingBody(responseBody);
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // A missing code defaults to -1, which matches no branch below and yields false.
                int code = jsonObject.optInt("code", -1);

                if (code == -4) {
                    if ("service busy".equals(jsonObject.getString("message"))) {
                        throw new ServiceBusyException();
                    }
                } else if (code == -403) {
                    // A -403 only counts when the user is logged in; otherwise it falls through
                    // and returns false.
                    if (User.INSTANCE.isLogin()) {
                        LogUtils.i("----------------------------------------");
                        LogUtils.i("发现无权限：" + request.url().toString());
                        LogUtils.i("发现无权限：" + body);

                        // getString throws JSONException when message is absent; that is caught
                        // below and the method returns false.
                        String message = jsonObject.getString("message");
                        if ("Need login".equals(message)) {
                            return true;
                        } else if ("Need privilege".equals(message)) {
                            throw new NeedPrivilegeException();
                        }
                    }
                } else if (code == -9990) {
                    LogUtils.i("运维模式：" + body);
                    throw new SafeGuardException();
                } else if (code > 200 && code <= 499) {//其他类型错误
                    throw new NetWorkException(""+code);
                } else if (code >= 500) {
                    throw new ServerException(""+code);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 响应数据解码
     */
    private String decodingBody(final ResponseBody responseBody) {
        BufferedSource source = responseBody.source();
        try {
            // Pulls up to Integer.MAX_VALUE bytes into the source buffer; a read failure is only
            // printed and whatever was buffered is decoded.
            source.request(Integer.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF_8);
        }
        if (charset != null) {
            // Reading a clone leaves the buffered bytes in place, so the body's own source still
            // returns the full content afterwards.
            return buffer.clone().readString(charset);
        }
        return null;
    }
}
