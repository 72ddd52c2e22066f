/*
 * Singleton that runs the app's account session work. It builds Retrofit services for a gateway
 * host and an app host, and exposes login, registration, password, captcha, phone binding, profile
 * and deregistration calls as RxJava observables. Login paths receive a token bean, check its
 * error fields, store it through formatTokenBean, then chain into getAccountInfo, which picks an
 * endpoint by product id and writes the result to User. Token refresh goes through
 * getRefreshTokenCall, which is synchronized, skips calls made within 15 seconds of the last
 * successful refresh, and logs out on error code -120. After the first start, a timer checks the
 * stored token every three minutes while the app is in the foreground; bus events for entering and
 * leaving the background restart and stop that timer.
 */
package com.calnetor.common_cloud.user;

import android.text.TextUtils;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_bus.event.AppToBackGroundEvent;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.CloudClient;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.AccountBeanV2;
import com.calnetor.common_cloud.user.bean.BaseContentBean;
import com.calnetor.common_cloud.user.bean.CaptchaCheckBean;
import com.calnetor.common_cloud.user.bean.CaptchaPictureBean;
import com.calnetor.common_cloud.user.bean.CloudBaseBean;
import com.calnetor.common_cloud.user.bean.DeregisterInfoBean;
import com.calnetor.common_cloud.user.bean.MobileUserInfoBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_cloud.user.bean.ProfileV2Bean;
import com.calnetor.common_cloud.user.bean.RegisterBean;
import com.calnetor.common_cloud.user.bean.SliderImageBean;
import com.calnetor.common_cloud.user.bean.request.DeregisterBean;
import com.calnetor.common_cloud.user.bean.request.ResetMobileReqBean;
import com.calnetor.common_cloud.user.bean.request.ResetPwdReqBean;
import com.calnetor.common_cloud.user.error.Auth2LoginException;
import com.calnetor.common_cloud.user.error.RegisterException;
import com.calnetor.common_cloud.user.error.ResetPasswordCodeException;
import com.calnetor.common_cloud.user.error.ResetPasswordException;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.security.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息 单例
 */

public enum UserManager {
    /**
     * The single enum constant gives one instance per process, created by the JVM on first access,
     * so the constructor below runs once.
     */
    INSTANCE;

    /**
     * Lets the first onFromBackGround call, the one made from the constructor, pass without
     * starting the timer; only later foreground events start it.
     */
    private boolean isFirstStart = true;

    /**
     * Handle to the running token-check timer; null while none is running. onToBackGround disposes
     * and clears it.
     */
    private DisposableObserver mTimeObserver;
    /**
     * Service bound to the app URL host. It is created lazily by getAppUrlService, so read it
     * through that getter rather than directly.
     */
    IService mAppUrlService;
    /**
     * Service bound to the gateway host, created eagerly in the constructor and used directly by
     * the registration, password, slider and deregistration calls.
     */
    IService mService;

    /**
     * Receives the previous token, the new response and the caller tag for each refresh attempt
     * made by getRefreshTokenCall.
     */
    private final RefreshTokenLog mRefreshTokenLog;

    /**
     * Time in milliseconds of the last refresh whose response code was zero or more; 0 means none,
     * or that it was reset after a -120 logout. It is static and volatile, so the value is shared
     * across threads and read outside the instance lock.
     */
    private static volatile long lastRefreshTokenTime = 0;



    UserManager() {
        mService = CloudClient.INSTANCE.getClient().getGateWayUrlRetrofit().create(IService.class);
        BusManager.getBus().register(this);
        onFromBackGround(null);

        // Assigned after onFromBackGround(null) runs; this works because the first call returns
        // before any refresh could touch the log.
        mRefreshTokenLog = new RefreshTokenLog();
    }

    /**
     * Exposes the shared refresh log so other code can read what getRefreshTokenCall recorded.
     */
    public RefreshTokenLog getRefreshTokenLog() {
        return mRefreshTokenLog;
    }

    /**
     * Creates the app-host service on first use and reuses it after that; every getAppUrlService
     * caller shares the same instance.
     */
    public IService getAppUrlService() {
        if (mAppUrlService == null) {
            mAppUrlService = CloudClient.INSTANCE.getClient().getAppUrlRetrofit().create(IService.class);
        }
        return mAppUrlService;
    }

    /**
     * Bus handler for the app returning to the foreground; the constructor also calls it once with
     * null.
     */
    @Subscribe
    public void onFromBackGround(AppFromBackGroundEvent place) {
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            // Disposes any timer left running, so repeated foreground events never leave two
            // timers active at once.
            onToBackGround(null);
            // First tick after 1 second, then every 180000 ms (3 minutes). No scheduler is given,
            // so ticks use RxJava's default computation scheduler for interval, and the blocking
            // refresh below runs on that thread.
            mTimeObserver = Observable.interval(1000, 180000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new DisposableObserver<Long>() {

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // A tick does nothing unless a user is logged in and their stored
                            // token reports a timeout; the timeout test itself lives in
                            // Oauth2TokenBean.
                            if (User.INSTANCE.isLogin()) {
                                Oauth2TokenBean oauth2TokenBean = User.INSTANCE.getTokenBean();
                                //判断token是否超时
                                if (oauth2TokenBean != null && oauth2TokenBean.isTimeOut()) {
                                    // The caller tag "autoCheckToken" is passed through to the
                                    // refresh log and, on a -120 logout, to the LogoutEvent
                                    // message.
                                    Observable<Oauth2TokenBean> refreshObservable = getRefreshTokenObservable("autoCheckToken");
                                    if (refreshObservable != null) {
                                        // Subscribing with no scheduler runs getRefreshTokenCall
                                        // synchronously on this tick's thread. The empty callbacks
                                        // discard the result, because the refresh stores the new
                                        // token through formatTokenBean itself; errors are dropped
                                        // and the next tick tries again.
                                        refreshObservable.subscribe(new DisposableObserver<Oauth2TokenBean>() {

                                            @Override
                                            public void onNext(@NonNull Oauth2TokenBean loginBean) {
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                            }

                                            @Override
                                            public void onComplete() {
                                            }

                                        });
                                    }
                                }
                            }
                        }

                        // The interval itself never completes, and an error here would only stop
                        // the checks until the next foreground event starts a new timer.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Bus handler for the app moving to the background; onFromBackGround also calls it with null
     * to clear the old timer before starting a new one.
     */
    @Subscribe
    public void onToBackGround(AppToBackGroundEvent place) {
        if (mTimeObserver != null) {
            if (!mTimeObserver.isDisposed()) {
                mTimeObserver.dispose();
            }
        }

        // Cleared even when already disposed, so a null field always means no timer is held.
        mTimeObserver = null;
    }


    /**
     * Synchronized on the singleton, so concurrent callers refresh one at a time, and a caller
     * that waits behind a successful refresh hits the 15-second window and gets the new token
     * without another request. Returns null when logged out or when the response cannot be read.
     * Otherwise it returns the parsed bean even when its code marks a failure, so callers must
     * check getCode(). Network failures from execute() are thrown as IOException.
     */
    public synchronized Oauth2TokenBean getRefreshTokenCall(final String from) throws IOException {
        if (!User.INSTANCE.isLogin()) {
            return null;
        }

        // Example: a refresh succeeded at 100000 and this call comes at 108000, so diffTime is
        // 8000 and the stored token is returned. With the timestamp at 0, diffTime is the current
        // epoch time and the refresh goes ahead. A negative diffTime from a clock moved backwards
        // also goes ahead.
        long diffTime = System.currentTimeMillis() - lastRefreshTokenTime;
            if (diffTime > 0 && diffTime < 15 * 1000) {
                // 15秒之间不需要再刷新token，直接返回旧token
                return User.INSTANCE.getTokenBean();
            }
            Oauth2TokenBean preBean = User.INSTANCE.getTokenBean();
            // A blocking Retrofit call with grant type "refresh_token" and the stored refresh
            // token. The body is read as a raw string and parsed by hand below, so error bodies in
            // the same shape still become beans.
            String responseStr = getAppUrlService().refreshTokenStr("refresh_token", preBean.getRefresh_token(), Cloud.INSTANCE.getAppId(), Cloud.INSTANCE.getAppSelect()).execute().body();

            Oauth2TokenBean response = null;
            // Parse failures are swallowed and leave response null, which makes the method return
            // null after logging.
            try {
                response = new Gson().fromJson(responseStr, Oauth2TokenBean.class);
            } catch (Exception e) {
            }

        // Logged before any handling, so the log also records attempts that produced no parsable
        // response.
        mRefreshTokenLog.onRefreshToken(preBean, response, from);

            if (response != null) {
                // If the response carries both openid and access_token, this sets code to 1 and
                // stores the bean in User. Otherwise the bean is left as parsed, and the code
                // check below decides the outcome.
                formatTokenBean(response);

                // Only a non-negative code starts the 15-second window; failures never block the
                // next attempt.
                if (response.getCode() >= 0) {
                    lastRefreshTokenTime = System.currentTimeMillis();
                } else {
                    try {
                        // Copies the numeric errcode into code so the -120 test below can see it.
                        // A non-numeric errcode only prints the stack trace and leaves code as it
                        // was.
                        int errCode = Integer.parseInt(response.getErrcode());
                        response.setCode(errCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: errcode "-120" becomes code -120. The stored session is then
                    // cleared through refreshTokenLoginOut, tagged with the caller, and the
                    // timestamp is reset to 0 so the next login can refresh at once.
                    if (response.getCode() == -120) {
                        if (User.INSTANCE.isLogin()) {
                            UserManager.INSTANCE.refreshTokenLoginOut(from);
                        }
                        lastRefreshTokenTime = 0;
                    }
                }
                return response;
            }



        return null;
    }


    /**
     * 刷新TokenBean
     */
    public synchronized Observable<Oauth2TokenBean> getRefreshTokenObservable(final String from) {
        // Returns null when logged out, so callers must null-check as the timer does. The returned
        // observable does no work until subscribed; only then does getRefreshTokenCall run, on the
        // subscribing thread, and it may throw IOException into onError. The synchronized modifier
        // here covers only building the observable.
        if (User.INSTANCE.isLogin()) {
            return Observable.just(1).map(new Function<Integer, Oauth2TokenBean>() {
                @Override
                public Oauth2TokenBean apply(Integer integer) throws Exception {
                    return getRefreshTokenCall(from);
                }
            });
        }

        return null;
    }

    /**
     * 添加有效时间等其他信息
     */
    public synchronized Oauth2TokenBean formatTokenBean(Oauth2TokenBean response) {
        // Only a bean with a non-empty openid and access_token counts as a token. It is marked
        // successful, stamped with the current time as its refresh time, stored in User, and the
        // web view cookies are refreshed to match. Any other bean, or null, is returned unchanged
        // and nothing is stored.
        if (response != null && !TextUtils.isEmpty(response.getOpenid()) && !TextUtils.isEmpty(response.getAccess_token())) {
            response.setCode(1);
            response.setMessage("SUCCESS");
            response.setErrcode("1");
            response.setErrmsg("SUCCESS");
            response.setRefreshTime(System.currentTimeMillis());
            response.setDeregisterInProcess(response.isDeregisterInProcess());
            User.INSTANCE.setTokenBean(response);
            CookieManager.INSTANCE.refreshWebviewCookie();
        }
        return response;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////// 用户信息管理 ///////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 发送用户登录请求
     *
     * @param username      用户名
     * @param ciphertext    用户密码
     * @param isRememberPwd 是否记住密码
     * @param domain        集团
     */
    public Observable<AccountBean> sendLogin(final String username, String ciphertext, String isRememberPwd, String domain) {
        // Example: "" gives rememberPwd false and sends "false"; any non-empty value such as "1"
        // sends "true". The raw string is also sent in its own parameter.
        boolean rememberPwd = isRememberPwd.length() > 0;
        // Grant type "password"; the password arrives as ciphertext from the caller, and this
        // method does no encryption. The token goes through loginFormat, so errors surface as
        // plain Exceptions.
        Observable<Oauth2TokenBean> tokenObservable = getAppUrlService().sendLogin(username,
                ciphertext, "password", domain, isRememberPwd, rememberPwd ? "true" : "false", Cloud.INSTANCE.getAppId(), Cloud.INSTANCE.getAppSelect());
        return loginFormat(tokenObservable);
    }

    /**
     * 使用票据登录
     * @param type 登录类型
     * @param ticket 授权票据
     */
    public Observable<AccountBean> sendAuthLoginRequest(String type, String ticket){
        // Always passes true for the last flag, the same slot that sendAuthLoginRequestV2 fills
        // from registerAccountIfNotExist. Results go through loginFormat, so errors surface as
        // plain Exceptions carrying errmsg.
        Observable<Oauth2TokenBean> tokenObservable = getAppUrlService()
                .sendAuthLoginRequest(type, Cloud.INSTANCE.getAppId(), Cloud.INSTANCE.getAppSelect(), ticket, Cloud.INSTANCE.getPromotionId(), Cloud.INSTANCE.getRegisterSource(), true);
        return loginFormat(tokenObservable);
    }

    /**
     * 使用票据登录
     * @param type 登录类型
     * @param ticket 授权票据
     */
    public Observable<AccountBean> sendAuthLoginRequestV2(String type, String ticket, boolean registerAccountIfNotExist){
        // Same request as sendAuthLoginRequest with the caller's flag, but formatted by
        // loginFormatV2, so failures carry the whole token bean in an Auth2LoginException and
        // accounts in deregistration are rejected.
        Observable<Oauth2TokenBean> tokenObservable = getAppUrlService()
                .sendAuthLoginRequest(type, Cloud.INSTANCE.getAppId(), Cloud.INSTANCE.getAppSelect(), ticket, Cloud.INSTANCE.getPromotionId(), Cloud.INSTANCE.getRegisterSource(), registerAccountIfNotExist);
        return loginFormatV2(tokenObservable);
    }

    /**
     * Shared tail for the older login paths. A bean with either errcode or errmsg set fails the
     * chain with a plain Exception whose message is errmsg, which may be null. Otherwise the token
     * is stored first, then the chain switches to getAccountInfo, so subscribers receive the
     * account rather than the token.
     */
    private Observable<AccountBean> loginFormat(Observable<Oauth2TokenBean> tokenObservable) {
        return tokenObservable.map(new Function<Oauth2TokenBean, Oauth2TokenBean>() {
            @Override
            public Oauth2TokenBean apply(@io.reactivex.annotations.NonNull Oauth2TokenBean loginBean) throws Exception {
                if (loginBean.getErrcode() != null || loginBean.getErrmsg() != null) {
                    throw new Exception(loginBean.getErrmsg());
                } else {
                    formatTokenBean(loginBean);
                }
                return loginBean;
            }
        }).flatMap(new Function<Oauth2TokenBean, ObservableSource<AccountBean>>() {
            @Override
            public ObservableSource<AccountBean> apply(@io.reactivex.annotations.NonNull Oauth2TokenBean oauth2TokenBean) throws Exception {
                return getAccountInfo();
            }
        });
    }

    /**
     * Same shape as loginFormat, but errors become Auth2LoginException holding the bean, so
     * callers can read its codes.
     */
    private Observable<AccountBean> loginFormatV2(Observable<Oauth2TokenBean> tokenObservable) {
        return tokenObservable.map(new Function<Oauth2TokenBean, Oauth2TokenBean>() {
            @Override
            public Oauth2TokenBean apply(@io.reactivex.annotations.NonNull Oauth2TokenBean loginBean) throws Exception {
                if (loginBean.getErrcode() != null || loginBean.getErrmsg() != null) {
                    throw new Auth2LoginException(loginBean);
                } else {
                    formatTokenBean(loginBean);
                }

                // Checked after formatTokenBean, so an account in deregistration still has its
                // token stored in User when the chain fails here; the exception carries the bean
                // for the caller to act on.
                if(loginBean.isDeregisterInProcess()){
                    throw new Auth2LoginException(loginBean);
                }

                return loginBean;
            }
        }).flatMap(new Function<Oauth2TokenBean, ObservableSource<AccountBean>>() {
            @Override
            public ObservableSource<AccountBean> apply(@io.reactivex.annotations.NonNull Oauth2TokenBean oauth2TokenBean) throws Exception {
                return getAccountInfo();
            }
        });
    }


    /**
     * 退出登录
     */
    public synchronized void loginOut() {
        // Clears the stored session and web view cookies before posting LogoutEvent, so listeners
        // already see the logged-out state. The event is posted without the refresh flag, which
        // tells it apart from refreshTokenLoginOut.
        User.INSTANCE.clearUserInfo();
        CookieManager.INSTANCE.refreshWebviewCookie();
        BusManager.getBus().post(new LogoutEvent());
    }

    /**
     * 退出登录
     */
    public synchronized void refreshTokenLoginOut(String from) {
        // Same clearing order as loginOut. The posted event is flagged as caused by a token
        // refresh and carries the caller tag, such as "autoCheckToken", as its message.
        User.INSTANCE.clearUserInfo();
        CookieManager.INSTANCE.refreshWebviewCookie();
        LogoutEvent logoutEvent = new LogoutEvent();
        logoutEvent.setRefreshToken(true);
        logoutEvent.setMsg(from);
        BusManager.getBus().post(logoutEvent);
    }

    /**
     * 上传/更新头像
     *
     * @param newAvatar 头像
     */
    public Observable<RegisterBean<String>> sendSetUserHeader(String newAvatar) {
        // Sends the avatar value as given through the gateway service, with no checking of the
        // response code.
        return mService.sendUploadUserHeaderRequest(newAvatar);
    }

    /**
     * 修改昵称
     *
     * @param name 新昵称
     */
    public Observable<RegisterBean<String>> updateAccountInfo(String name) {
        // Sends a JSON body {"name": name} through the gateway service. A JSONException during
        // building is turned into an error observable instead of being thrown to the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
            return mService.updateAccountInfo(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// 用户注册     //////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取注册短信验证
     *
     * @param phone      手机
     * @param identifier 标识
     */
    public Observable<RegisterBean<String>> getRegisterSmsValidateCode(String phone, String identifier) {
        // A response code other than 0 fails the chain with a RegisterException holding the
        // response, so subscribers see server rejections in onError rather than onNext.
        return mService.sendFetchRegisterSmsValidateCode(phone, identifier).map(new Function<RegisterBean<String>, RegisterBean<String>>() {
            @Override
            public RegisterBean<String> apply(@io.reactivex.annotations.NonNull RegisterBean<String> stringRegisterBean) throws Exception {
                if (stringRegisterBean.getCode() != 0) {
                    throw new RegisterException(stringRegisterBean);
                }
                return stringRegisterBean;
            }
        });
    }


    /**
     * 发送注册请求
     *
     * @param phoneNumber 手机
     * @param smsCode     短信验证码
     * @param password    密码
     */
    public Observable<RegisterBean<String>> sendRegisterRequest(final String phoneNumber, final String smsCode, final String password) {
        // Two requests in order: the SMS code is checked first, and only when that returns code 0
        // is the register request sent with the same phone and code plus the password and the
        // app's register source and promotion id. A non-zero code at either step ends the chain
        // with a RegisterException.
        return mService.sendValidateCode(phoneNumber, smsCode).flatMap(new Function<RegisterBean<String>, ObservableSource<RegisterBean<String>>>() {

            @Override
            public ObservableSource<RegisterBean<String>> apply(@io.reactivex.annotations.NonNull RegisterBean<String> stringRegisterBean) throws Exception {
                if (stringRegisterBean.getCode() != 0) {
                    throw new RegisterException(stringRegisterBean);
                }
                return mService.sendMobileV1Register(phoneNumber, smsCode, password, Cloud.INSTANCE.getRegisterSource(),Cloud.INSTANCE.getPromotionId());
            }
        }).map(new Function<RegisterBean<String>, RegisterBean<String>>() {
            @Override
            public RegisterBean<String> apply(@io.reactivex.annotations.NonNull RegisterBean<String> stringRegisterBean) throws Exception {
                if (stringRegisterBean.getCode() != 0) {
                    throw new RegisterException(stringRegisterBean);
                }
                return stringRegisterBean;
            }
        });
    }

    /**
     * 发送找回密码验证码请求
     *
     * @param phone 手机
     */
    public Observable<RegisterBean<String>> sendResetPasswordCodeRequest(final String phone) {
        // First looks up the user by phone with type "MOBILE". Only on code 0 does it request the
        // reset code, and that second call passes just "MOBILE", not the phone. A non-zero code at
        // either step fails with ResetPasswordCodeException.
        return mService.sendResetPasswordGetUserInfo(phone, "MOBILE").flatMap(new Function<RegisterBean<RegisterBean.ResetPwdDataBean>, ObservableSource<RegisterBean<String>>>() {
            @Override
            public ObservableSource<RegisterBean<String>> apply(@io.reactivex.annotations.NonNull RegisterBean<RegisterBean.ResetPwdDataBean> resetPwdDataBeanRegisterBean) throws Exception {
                if (resetPwdDataBeanRegisterBean.getCode() != 0) {
                    throw new ResetPasswordCodeException(resetPwdDataBeanRegisterBean);
                }
                return mService.sendResetPasswordRequest("MOBILE");
            }
        }).map(new Function<RegisterBean<String>, RegisterBean<String>>() {
            @Override
            public RegisterBean<String> apply(@io.reactivex.annotations.NonNull RegisterBean<String> stringRegisterBean) throws Exception {
                if (stringRegisterBean.getCode() != 0) {
                    throw new ResetPasswordCodeException(stringRegisterBean);
                }
                return stringRegisterBean;
            }
        });
    }

    /**
     * 修改密码
     *
     * @param phone    手机
     * @param password 新密码
     */
    public Observable<RegisterBean<String>> resetPassword(String phone, final String password) {
        // Gets a reset token for the phone, then passes that token (the first response's data)
        // with the new password to the reset call. A non-zero code at either step fails with
        // ResetPasswordException, and the second call is skipped if the first fails.
        return mService.sendResetPasswordGetToken(phone).flatMap(new Function<RegisterBean<String>, ObservableSource<RegisterBean<String>>>() {
            @Override
            public ObservableSource<RegisterBean<String>> apply(@io.reactivex.annotations.NonNull RegisterBean<String> registerBean) throws Exception {
                if (registerBean.getCode() != 0) {
                    throw new ResetPasswordException(registerBean);
                }
                return mService.sendResetPassword(registerBean.getData(), password);
            }
        }).map(new Function<RegisterBean<String>, RegisterBean<String>>() {
            @Override
            public RegisterBean<String> apply(@io.reactivex.annotations.NonNull RegisterBean<String> registerBean) throws Exception {
                if (registerBean.getCode() != 0) {
                    throw new ResetPasswordException(registerBean);
                }
                return registerBean;
            }
        });
    }

    /**
     * 修改密码
     *
     * @param oldPassword     旧密码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     */
    public Observable<RegisterBean<RegisterBean.ChangePwdDataBean>> sendChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        // Passes the three passwords straight through; any check that the new and confirm values
        // match is left to the server.
        return mService.changeUserPassword(oldPassword, newPassword, confirmPassword);
    }


    /**
     * 获取滑动验证码图片
     */
    public Observable<CaptchaPictureBean> sendCaptchaPictureRequest(int type){
        // The first argument is always true; type is passed as given.
        return getAppUrlService().sendSlideCaptchaPictureRequest(true,type);
    }

    /**
     * 滑动验证码验证
     *
     * @param leftSpace 滑动距离
     */
    public Observable<CaptchaCheckBean> sendCaptchaSlideCheckRequest(int leftSpace){
        // Sends the slider offset as given; the result bean reports whether the check passed.
        return getAppUrlService().sendCaptchaSlideCheckRequest(leftSpace);
    }

    /**
     * 验证码验证
     *
     * @param captcha 验证码
     */
    public Observable<CaptchaCheckBean> sendSmsVerifyCodeRequest(String captcha){
        return getAppUrlService().sendSmsVerifyCodeRequest(captcha);
    }

    /**
     * 登录短信验证码校验
     *
     * @param captcha 验证码
     */
    public Observable<CaptchaCheckBean> sendLoginCodeRequest(String captcha){
        return getAppUrlService().sendLoginCodeRequest(captcha);
    }

    /**
     * 发送重置密码短信验证码
     *
     * @param mobile 手机号
     */
    public Observable<CloudBaseBean<String>> sendResetPwdVerifyCodeRequest(String mobile){
        // Always uses type "MOBILE", the same type sendResetPasswordCodeRequest uses for its
        // lookup.
        return getAppUrlService().sendResetPwdVerifyCodeRequest(mobile,"MOBILE");
    }


    /**
     * 发送绑定手机短信验证码
     *
     * @param mobile    手机号
     */
    public Observable<CloudBaseBean<Object>> sendBindVerifyCodeRequest(boolean isNewBind,String mobile){
        // isNewBind picks between binding a new number and resetting the bound one through the
        // same endpoint.
        return getAppUrlService().sendBindOrResetVerifyCodeRequest(mobile, isNewBind);
    }

    /**
     * 发送校验重置密码验证码
     *
     * @param newPassword 确认密码
     */
    public Observable<CloudBaseBean<Object>> sendCheckResetPwdVerifyCodeRequest(String newPassword) {
        return getAppUrlService().sendCheckResetPwdVerifyCodeRequest(newPassword);
    }

    /**
     * 发送注销请求
     *
     * @param mobile 手机
     * @param validateCode 验证码
     */
    public Observable<BaseContentBean<Object>> sendDeregisterRequest(String mobile, String validateCode) {
        // Bundles the app id with the phone and code so the server knows which app the account is
        // leaving.
        String appId = Cloud.INSTANCE.getAppId();
        return mService.sendDeregisterRequest(new DeregisterBean(mobile, validateCode, appId));
    }


    /**
     * 发送用户登录请求 usernamePassword
     *
     * @param type          登陆类型
     * @param username      用户名
     * @param password      用户密码
     * @param tenant        集团
     * 接口废弃
     */
    @Deprecated
    public Observable<AccountBean> sendLoginRequest(ELoginType type, String username, String password, String tenant) {
        // Sends the password unencrypted with an empty remember value and "false", the grant type
        // from the login type, and null and false in the last two slots. Results go through
        // loginFormat.
        Observable<Oauth2TokenBean> tokenObservable = getAppUrlService().sendLoginRequest(username,
                password, type.getGrantType(), tenant, "", "false", Cloud.INSTANCE.getAppId(), Cloud.INSTANCE.getAppSelect(), true, Cloud.INSTANCE.getPromotionId(), Cloud.INSTANCE.getRegisterSource(), null, false);
        return loginFormat(tokenObservable);
    }

    /**
     * 发送用户登录请求 jpush
     *
     * @param token          从极光获得的token
     */
    public Observable<AccountBean> sendJPushAuthLogin(String token) {
        // Uses the JPUSH_LOGIN grant type and the V2 formatter, so failures and accounts in
        // deregistration surface as Auth2LoginException.
        Observable<Oauth2TokenBean> tokenObservable = getAppUrlService().sendJPushAuthLogin(token,
                ELoginType.JPUSH_LOGIN.getGrantType(), Cloud.INSTANCE.getAppId(), Cloud.INSTANCE.getAppSelect(), Cloud.INSTANCE.getPromotionId(), Cloud.INSTANCE.getRegisterSource());
        return loginFormatV2(tokenObservable);
    }

    /**
     * Fetches an RSA public key from the gateway, encrypts username and password with it, then
     * logs in through the app-host service and loginFormatV2. The login request is only built
     * after the key response arrives, and a failed key fetch fails the whole chain. tenant and
     * unionId are sent unencrypted.
     */
    public Observable<AccountBean> sendLoginRequestV2(ELoginType type, String username, String password, String tenant, String unionId) {
        //使用rsa加密用户名密码
        return mService.fetchPublicKey().flatMap(new Function<BaseContentBean<String>, ObservableSource<AccountBean>>() {
            @Override
            public ObservableSource<AccountBean> apply(@io.reactivex.annotations.NonNull BaseContentBean<String> loginBean) throws Exception {
                String publicKey = loginBean.getContent();
                String encryptedUsername = "";
                String encryptedPassword = "";
                // If the key is empty, empty strings are sent as username and password instead of
                // failing locally. An encryption error fails the chain.
                if(!TextUtils.isEmpty(publicKey)){
                    try {
                        encryptedUsername = RSAUtils.encrypt(username, publicKey);
                        encryptedPassword = RSAUtils.encrypt(password, publicKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }

                Observable<Oauth2TokenBean> tokenObservable = getAppUrlService().sendLoginRequestV2(encryptedUsername,
                        encryptedPassword, type.getGrantType(), tenant, "", "false", Cloud.INSTANCE.getAppId(),
                        Cloud.INSTANCE.getAppSelect(), true, Cloud.INSTANCE.getPromotionId(), Cloud.INSTANCE.getRegisterSource(), unionId, null);
                return loginFormatV2(tokenObservable);
            }
        });

    }


    /**
     * 获取账户信息
     *
     */
    public Observable<AccountBean> getAccountInfo() {
        // Chooses the account endpoint by product id: "13" uses getRfAccountInfo, "9" and "10" use
        // getRrpAccountInfo, and anything else, null included since Objects.equals is null-aware,
        // uses getCommonAccountInfo. Passing true stores the result with setAccountBean, the login
        // path.
        String appId = Cloud.INSTANCE.getProductId();
        if(Objects.equals(appId, "13")){
            return getRfAccountInfo(true);
        }else if(Objects.equals(appId, "9") ||
                Objects.equals(appId, "10")){
            return getRrpAccountInfo(true);
        }

        return getCommonAccountInfo(true);
    }

    /**
     * 刷新用户账户信息
     *
     */
    public Observable<AccountBean> refreshAccountInfo() {
        // Same product-id branching as getAccountInfo, but passes false so results go through
        // User.refreshAccountBean instead of setAccountBean.
        String appId = Cloud.INSTANCE.getProductId();
        if(Objects.equals(appId, "13")){
            return getRfAccountInfo(false);
        }else if(Objects.equals(appId, "9") ||
                Objects.equals(appId, "10")){
            return getRrpAccountInfo(false);
        }

        return getCommonAccountInfo(false);
    }

    /**
     * Zips the account request with the profile request ("nrrp", empty token), so both must emit
     * before a result appears, and an error from either fails the whole call. The profile is
     * attached only when its code is 0 and data is present. The account is stored only when
     * getAccounts() is non-null, but it is returned either way.
     */
    private Observable<AccountBean> getCommonAccountInfo(Boolean isLogin){
        Observable<AccountBean> accountBeanObservable = getAppUrlService().sendAccountInfoRequest();
        Observable<CloudBaseBean<ProfileV2Bean>> profileV2BeanObservable = getAppUrlService().getProfileV2("nrrp", "");
        return Observable.zip(accountBeanObservable, profileV2BeanObservable, new BiFunction<AccountBean, CloudBaseBean<ProfileV2Bean>, AccountBean>() {
            @Override
            public AccountBean apply(@io.reactivex.annotations.NonNull AccountBean accountBean, @io.reactivex.annotations.NonNull CloudBaseBean<ProfileV2Bean> profileV2BeanCloudBaseBean) throws Exception {
                if (profileV2BeanCloudBaseBean.getCode() == 0 && profileV2BeanCloudBaseBean.getData() != null) {
                    accountBean.setProfile(profileV2BeanCloudBaseBean.getData());
                }

                if (accountBean.getAccounts() != null) {
                    if(isLogin){
                        User.INSTANCE.setAccountBean(accountBean);
                    }else{
                        User.INSTANCE.refreshAccountBean(accountBean);
                    }

                }

                return accountBean;
            }
        });

    }

    /**
     * Converts the V2 account into the older AccountBean with changeToOld, then stores the older
     * form (set on login, refresh otherwise) when present and always stores the V2 form, so both
     * shapes stay available in User.
     */
    private Observable<AccountBean> getRfAccountInfo(Boolean isLogin){
        return getAppUrlService().getRfAccountInfoV2().map(accountBeanBaseContentBean -> {
            if (accountBeanBaseContentBean.getContent() != null) {
                AccountBeanV2 newOne = accountBeanBaseContentBean.getContent();
                newOne.changeToOld();
                AccountBean oldOne = accountBeanBaseContentBean.getContent().getOldAccount();

                if(oldOne != null){
                    if(isLogin){
                        User.INSTANCE.setAccountBean(oldOne);
                    }else{
                        User.INSTANCE.refreshAccountBean(oldOne);
                    }

                }

                User.INSTANCE.setAccountBeanV2(newOne);

                return oldOne;
            }


            return null;
        });
    }

    /**
     * Same conversion and storage as getRfAccountInfo, but reads from the Rrp V2 account endpoint.
     */
    private Observable<AccountBean> getRrpAccountInfo(Boolean isLogin){
        return getAppUrlService().getRrpAccountInfoV2().map(accountBeanBaseContentBean -> {
            if (accountBeanBaseContentBean.getContent() != null) {
                AccountBeanV2 newOne = accountBeanBaseContentBean.getContent();
                newOne.changeToOld();
                AccountBean oldOne = accountBeanBaseContentBean.getContent().getOldAccount();

                if(oldOne != null){
                    if(isLogin){
                        User.INSTANCE.setAccountBean(oldOne);
                    }else{
                        User.INSTANCE.refreshAccountBean(oldOne);
                    }

                }

                User.INSTANCE.setAccountBeanV2(newOne);

                return oldOne;
            }



            return null;
        });
    }


    /**
     * 获取简略的用户信息
     *
     * @param token 用户token
     */
    public Observable<CloudBaseBean<MobileUserInfoBean>> requestUserInfo(String token){
        // Fetches the short user info for the given token with type "MOBILE"; nothing is stored in
        // User.
        return getAppUrlService().sendGetUserInfoRequest("MOBILE",token);
    }

    /**
     * 发送设置密码请求
     *
     * @param password 密码
     */
    public Observable<CloudBaseBean<Object>> requestSetPassword(String password){
        // Passes the password through to the app-host service as given, with no encryption here.
        return getAppUrlService().sendSetPasswordRequest(password);
    }

    /**
     * 请求绑定手机
     *
     * @param phone 手机号
     * @param validCode 验证码
     */
    public Observable<CloudBaseBean<Object>> requestBindMobile(String phone,String validCode){
        // Builds a JSON body with keys "newPhone" and "validateCode" and sends it as UTF-8 JSON.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("newPhone", phone);
        jsonObject.addProperty("validateCode", validCode);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        return getAppUrlService().sendBindNewMobileRequest(requestBody);
    }

    /**
     * 保存个人资料
     */
    public Observable<String> requestUpdateProfile(String nickname,
                                                             String truename,
                                                             String description,
                                                             String gender,
                                                             String phone,
                                                             String email) {
        // Maps the parameters to the server's keys: nickname to "nickName", truename to "name",
        // description to "famous", gender to "sex", phone to "mobile", email to "mail".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickName", nickname);
        jsonObject.addProperty("name", truename);
        jsonObject.addProperty("famous", description);
        jsonObject.addProperty("sex", gender);
        jsonObject.addProperty("mobile", phone);
        jsonObject.addProperty("mail", email);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        return getAppUrlService().updateProfileV2(requestBody);
    }

    /**
     * 保存个人资料
     */
    public Observable<Object> requestUpdateProfileReturnObject(String nickname,
                                                               String truename,
                                                               String description,
                                                               String gender,
                                                               String phone,
                                                               String email) {
        // Same body and key mapping as requestUpdateProfile, sent to the endpoint whose response
        // is read as an Object instead of a String.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickName", nickname);
        jsonObject.addProperty("name", truename);
        jsonObject.addProperty("famous", description);
        jsonObject.addProperty("sex", gender);
        jsonObject.addProperty("mobile", phone);
        jsonObject.addProperty("mail", email);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        return getAppUrlService().updateProfileReturnObject(requestBody);
    }



    /**
     * 发送获取用户信息的请求
     */
    public Observable<CloudBaseBean<ProfileV2Bean>> requestProfile(String appID, String appToken) {
        // Unlike getCommonAccountInfo, which fixes "nrrp" and an empty token, this passes the
        // caller's app id and token, and nothing is stored in User.
        return getAppUrlService().getProfileV2(appID, appToken);
    }


    /**
     * 获取滑块短信验证码
     */
    public Observable<BaseContentBean<Object>> requestSliderSmsInfo(int type, String conCode, String sessionId){
        // Passes the slider result values through to the gateway for the SMS step.
        return mService.sendSliderSmsRequest(type,conCode,sessionId);
    }

    /**
     * 获取滑块图片信息
     */
    public Observable<BaseContentBean<SliderImageBean>> requestSliderImageInfo(int type){
        return mService.fetchSliderImageInfo(type);
    }

    /**
     * 检查滑块结果
     */
    public Observable<BaseContentBean<Boolean>> requestCheckSlider(int position){
        // position is the slider offset the user chose; the Boolean content tells whether it
        // matched.
        return mService.checkSliderRequest(position);
    }
    /**
     * 绑定手机号 V3
     */
    public Observable<BaseContentBean<Object>> requestBindMobileV3(String validCode, String mobile){
        // Wraps the code and number in one request bean for the gateway's bind call.
        return mService.bindMobileRequest(new ResetMobileReqBean(validCode,mobile));
    }

    /**
     * 重置密码
     */
    public Observable<BaseContentBean<Object>> requestResetPassword(String mobile, String code, String password){
        // Fetches the gateway's RSA public key, then sends the reset with only the password
        // encrypted; mobile and code are sent unencrypted. A failed key fetch fails the chain
        // before any reset request is made.
        return mService.fetchPublicKey().flatMap(new Function<BaseContentBean<String>, ObservableSource<? extends BaseContentBean<Object>>>() {
            @Override
            public ObservableSource<? extends BaseContentBean<Object>> apply(@io.reactivex.annotations.NonNull BaseContentBean<String> loginBean) throws Exception {
                String publicKey = loginBean.getContent();
                String encryptedPassword = "";
                // If the key is empty, an empty password is sent instead of failing locally. An
                // encryption error fails the chain.
                if(!TextUtils.isEmpty(publicKey)){
                    try {
                        encryptedPassword = RSAUtils.encrypt(password, publicKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                return mService.resetPwdRequest(new ResetPwdReqBean(mobile, code, encryptedPassword));
            }
        });
    }

    /**
     * 取消注销流程
     */
    public Observable<BaseContentBean<Object>> requestCancelDeregister(){
        // Sends the app id so the server cancels the deregistration started for this app.
        return mService.cancelDeregister(Cloud.INSTANCE.getAppId());
    }

    /**
     * 请求注销数据
     */
    public Observable<BaseContentBean<DeregisterInfoBean>> requestDeregisterInfo(){
        // Reads the account's current deregistration details from the gateway.
        return mService.requestDeregisterInfo();
    }
}
