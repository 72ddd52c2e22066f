/*
 * Declares the account service's HTTP calls as Retrofit methods; each relative path resolves
 * against the base URL of the Retrofit the interface is created from. Every sign-in variant posts
 * a form to the same oauth2/token path and differs only in the fields it sends, with grant_type
 * naming the flow. refreshTokenStr returns a Call, which can be executed in place or enqueued.
 * Every other method returns an RxJava Observable that sends its request when subscribed.
 */
package com.calnetor.common_cloud.user;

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

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account service. UserManager uses it on two hosts: the account host (Cloud.getAppBaseUrl:
 * OAuth2 token, account, profile and captcha calls) and the gateway (Cloud.getGateWayBaseUrl:
 * the "passport/" calls of registration, passwords, sliders and deregistration).
 */
public interface IService {

    //------------------------------------ account host: tokens ------------------------------------

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<String> refreshTokenStr(@Field("grant_type") String grantType,
                                 @Field("refresh_token") String refreshToken,
                                 @Field("client_id") String appId,
                                 @Field("app_select") String appSelect);

    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Oauth2TokenBean> sendLogin(@Field("username") String username,
                                          @Field("password") String ciphertext,
                                          @Field("grant_type") String grantType,
                                          @Field("tenant") String domain,
                                          @Field("isRememberPwd") String isRememberPwd,
                                          @Field("remember_me") String rememberMe,
                                          @Field("client_id") String appId,
                                          @Field("app_select") String appSelect);

    /**
     * Ticket form with a grant_type chosen by the caller; register_if_not_exist goes out as the
     * text true or false.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Oauth2TokenBean> sendAuthLoginRequest(@Field("grant_type") String type,
                                                     @Field("client_id") String appId,
                                                     @Field("app_select") String appSelect,
                                                     @Field("ticket") String ticket,
                                                     @Field("promotion_id") String promotionId,
                                                     @Field("register_source") String registerSource,
                                                     @Field("register_if_not_exist") boolean registerAccountIfNotExist);

    /**
     * The fullest sign-in form: besides the credentials it carries captcha, union_id, promotion_id
     * and register_source, with auto_register and encrypted sent as true or false.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Oauth2TokenBean> sendLoginRequest(@Field("username") String username,
                                                 @Field("password") String password,
                                                 @Field("grant_type") String grantType,
                                                 @Field("tenant") String tenant,
                                                 @Field("captcha") String captcha,
                                                 @Field("remember_me") String rememberMe,
                                                 @Field("client_id") String appId,
                                                 @Field("app_select") String appSelect,
                                                 @Field("auto_register") boolean autoRegister,
                                                 @Field("promotion_id") String promotionId,
                                                 @Field("register_source") String registerSource,
                                                 @Field("union_id") String unionId,
                                                 @Field("encrypted") boolean encrypted);

    /**
     * Same fields as sendLoginRequest, except that a ticket field takes the place of encrypted.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Oauth2TokenBean> sendLoginRequestV2(@Field("username") String username,
                                                   @Field("password") String password,
                                                   @Field("grant_type") String grantType,
                                                   @Field("tenant") String tenant,
                                                   @Field("captcha") String captcha,
                                                   @Field("remember_me") String rememberMe,
                                                   @Field("client_id") String appId,
                                                   @Field("app_select") String appSelect,
                                                   @Field("auto_register") boolean autoRegister,
                                                   @Field("promotion_id") String promotionId,
                                                   @Field("register_source") String registerSource,
                                                   @Field("union_id") String unionId,
                                                   @Field("ticket") String ticket);

    /**
     * Sends a login_token and no username or password, with promotion_id and register_source but
     * no captcha.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Oauth2TokenBean> sendJPushAuthLogin(@Field("login_token") String token,
                                                   @Field("grant_type") String grantType,
                                                   @Field("client_id") String appId,
                                                   @Field("app_select") String appSelect,
                                                   @Field("promotion_id") String promotionId,
                                                   @Field("register_source") String registerSource);

    //------------------------------------ account host: account -----------------------------------

    @GET("account/info")
    Observable<AccountBean> sendAccountInfoRequest();

    /**
     * appId and appToken travel as query parameters, so both appear in the request URL.
     */
    @GET("account/v2/profile")
    Observable<CloudBaseBean<ProfileV2Bean>> getProfileV2(@Query("appId") String appId,
                                                          @Query("appToken") String appToken);

    /**
     * Returns AccountBeanV2 wrapped in BaseContentBean, while account/info returns a bare
     * AccountBean.
     */
    @GET("account/v2/rf/info")
    Observable<BaseContentBean<AccountBeanV2>> getRfAccountInfoV2();

    /**
     * Same reply type as getRfAccountInfoV2, from a different path.
     */
    @GET("account/v2/rrp/info")
    Observable<BaseContentBean<AccountBeanV2>> getRrpAccountInfoV2();

    /**
     * Both type and token go in the query string; the reply wraps MobileUserInfoBean in
     * CloudBaseBean.
     */
    @GET("account/mobile/user")
    Observable<CloudBaseBean<MobileUserInfoBean>> sendGetUserInfoRequest(@Query("type") String type,
                                                                         @Query("token") String token);

    /**
     * Sends one form field, password; no old password travels with it.
     */
    @FormUrlEncoded
    @POST("account/password/set")
    Observable<CloudBaseBean<Object>> sendSetPasswordRequest(@Field("password") String password);

    /**
     * The caller builds the RequestBody, including its content type, and Retrofit sends it as
     * given.
     */
    @POST("account/mobile/bind")
    Observable<CloudBaseBean<Object>> sendBindNewMobileRequest(@Body RequestBody body);

    /**
     * Same path and body as updateProfileReturnObject; the declared reply type, String here and
     * Object there, decides how the converter reads the response.
     */
    @POST("account/v2/profile")
    Observable<String> updateProfileV2(@Body RequestBody body);

    @POST("account/v2/profile")
    Observable<Object> updateProfileReturnObject(@Body RequestBody body);

    /**
     * type is a free string next to mobile.
     */
    @FormUrlEncoded
    @POST("account/password/reset/code")
    Observable<CloudBaseBean<String>> sendResetPwdVerifyCodeRequest(@Field("mobile") String mobile,
                                                                    @Field("type") String type);

    /**
     * newBind is sent as the text true or false next to mobile.
     */
    @FormUrlEncoded
    @POST("account/mobile/code")
    Observable<CloudBaseBean<Object>> sendBindOrResetVerifyCodeRequest(@Field("mobile") String mobile,
                                                                       @Field("newBind") boolean isNewBind);

    /**
     * Sends newPassword alone; the form has no code field.
     */
    @FormUrlEncoded
    @POST("account/password/reset/check")
    Observable<CloudBaseBean<Object>> sendCheckResetPwdVerifyCodeRequest(@Field("newPassword") String newPassword);

    //------------------------------------ account host: captcha -----------------------------------

    @GET("captcha/slide")
    Observable<CaptchaPictureBean> sendSlideCaptchaPictureRequest(@Query("refresh") boolean refresh,
                                                                  @Query("type") int type);

    /**
     * leftSpace is an int sent as decimal text; the reply is a CaptchaCheckBean, as for the sms
     * and login checks.
     */
    @FormUrlEncoded
    @POST("captcha/slide/check")
    Observable<CaptchaCheckBean> sendCaptchaSlideCheckRequest(@Field("leftSpace") int leftSpace);

    @FormUrlEncoded
    @POST("captcha/sms/check")
    Observable<CaptchaCheckBean> sendSmsVerifyCodeRequest(@Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("captcha/login/check")
    Observable<CaptchaCheckBean> sendLoginCodeRequest(@Field("captcha") String captcha);

    //------------------------------------ gateway: passport ---------------------------------------

    @GET("passport/publicKey")
    Observable<BaseContentBean<String>> fetchPublicKey();

    /**
     * avatar is a plain form field, not a multipart file part, so the caller must pass it as a
     * string.
     */
    @FormUrlEncoded
    @POST("passport/avatar")
    Observable<RegisterBean<String>> sendUploadUserHeaderRequest(@Field("avatar") String avatar);

    /**
     * Takes a caller-built body on the gateway, apart from the account host's profile update.
     */
    @POST("passport/account")
    Observable<RegisterBean<String>> updateAccountInfo(@Body RequestBody body);

    /**
     * A GET, so mobile and identifier both end up in the URL.
     */
    @GET("passport/register/smsCode")
    Observable<RegisterBean<String>> sendFetchRegisterSmsValidateCode(@Query("mobile") String phone,
                                                                      @Query("identifier") String identifier);

    @FormUrlEncoded
    @POST("passport/register/smsCode/check")
    Observable<RegisterBean<String>> sendValidateCode(@Field("mobile") String phone,
                                                      @Field("code") String smsCode);

    /**
     * These field names are camelCase (registerSource, promotionId), unlike the snake_case
     * promotion_id and register_source of the oauth2/token forms.
     */
    @FormUrlEncoded
    @POST("passport/register/mobile")
    Observable<RegisterBean<String>> sendMobileV1Register(@Field("mobile") String phone,
                                                          @Field("code") String smsCode,
                                                          @Field("password") String password,
                                                          @Field("registerSource") String registerSource,
                                                          @Field("promotionId") String promotionId);

    /**
     * The only GET here whose reply data is RegisterBean.ResetPwdDataBean rather than a String.
     */
    @GET("passport/password/reset/user")
    Observable<RegisterBean<RegisterBean.ResetPwdDataBean>> sendResetPasswordGetUserInfo(@Query("mobile") String phone,
                                                                                         @Query("type") String type);

    /**
     * Only type is sent; no mobile field goes with it.
     */
    @FormUrlEncoded
    @POST("passport/password/reset/code")
    Observable<RegisterBean<String>> sendResetPasswordRequest(@Field("type") String type);

    /**
     * Reads a token by mobile through a GET query; sendResetPassword posts a token field together
     * with the new password.
     */
    @GET("passport/password/reset/token")
    Observable<RegisterBean<String>> sendResetPasswordGetToken(@Query("mobile") String phone);

    @FormUrlEncoded
    @POST("passport/password/reset")
    Observable<RegisterBean<String>> sendResetPassword(@Field("token") String token,
                                                       @Field("password") String password);

    /**
     * Old, new and confirm password go as three separate fields; nothing here compares newPassword
     * with confirmPassword.
     */
    @FormUrlEncoded
    @POST("passport/password/change")
    Observable<RegisterBean<RegisterBean.ChangePwdDataBean>> changeUserPassword(@Field("oldPassword") String oldPassword,
                                                                                @Field("newPassword") String newPassword,
                                                                                @Field("confirmPassword") String confirmPassword);

    /**
     * type is an int here, while the account host's reset-code call takes a String type.
     */
    @FormUrlEncoded
    @POST("passport/slider/sms")
    Observable<BaseContentBean<Object>> sendSliderSmsRequest(@Field("type") int type,
                                                             @Field("conCode") String conCode,
                                                             @Field("sessionId") String sessionId);

    @GET("passport/slider/image")
    Observable<BaseContentBean<SliderImageBean>> fetchSliderImageInfo(@Query("type") int type);

    /**
     * The reply's data is a Boolean rather than an object.
     */
    @FormUrlEncoded
    @POST("passport/slider/check")
    Observable<BaseContentBean<Boolean>> checkSliderRequest(@Field("position") int position);

    @POST("passport/v3/mobile/bind")
    Observable<BaseContentBean<Object>> bindMobileRequest(@Body ResetMobileReqBean body);

    /**
     * Same pattern as bindMobileRequest, with a ResetPwdReqBean body.
     */
    @POST("passport/v3/password/reset")
    Observable<BaseContentBean<Object>> resetPwdRequest(@Body ResetPwdReqBean body);

    /**
     * Posts a DeregisterBean body; the cancel and info calls below share the passport/deregister
     * path.
     */
    @POST("passport/deregister")
    Observable<BaseContentBean<Object>> sendDeregisterRequest(@Body DeregisterBean body);

    /**
     * Takes only appId as a form field, unlike the object body of sendDeregisterRequest.
     */
    @FormUrlEncoded
    @POST("passport/deregister/cancel")
    Observable<BaseContentBean<Object>> cancelDeregister(@Field("appId") String appId);

    /**
     * Takes no arguments; the reply data is a DeregisterInfoBean.
     */
    @GET("passport/deregister/info")
    Observable<BaseContentBean<DeregisterInfoBean>> requestDeregisterInfo();
}
