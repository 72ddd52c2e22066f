/*
 * Reports login and account clicks to the Tracking helper. Every public method calls track with
 * module id 20, one of three page ids and a click id fixed for that method, plus a name and
 * optional JSON info built by info or result.
 */
package com.calnetor.rrp.cloud.utils;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The clicks and results of the login and account screens, reported to the app's tracking.
 */
public final class CloudTrackHelper {

    private static final long MODULE_ID = 20L;
    /**
     * Page ids for the login, one-tap login and account security pages; the click ids start again
     * at 1 on each page.
     */
    private static final long PAGE_LOGIN = 1L;
    private static final long PAGE_ONE_TAP_LOGIN = 2L;
    private static final long PAGE_ACCOUNT_SECURITY = 3L;

    private CloudTrackHelper() {
    }

    public static void clickSwitchLoginTypeTrack(String loginType) {
        track(PAGE_LOGIN, 1L, "切换登录方式", info("type", loginType));
    }

    public static void clickForgetPwdTrack() {
        track(PAGE_LOGIN, 2L, "忘记密码", null);
    }

    public static void clickSmsCodeSendSucceedTrack(String mobile) {
        track(PAGE_LOGIN, 3L, "验证码发送成功", info("mobile", mobile));
    }

    public static void clickSetPwdTrack() {
        track(PAGE_LOGIN, 4L, "设置密码", null);
    }

    public static void clickAlterPwdTrack() {
        track(PAGE_ACCOUNT_SECURITY, 1L, "修改密码", null);
    }

    /** The carrier's pre-fetch of the number: result 1 when it worked, 0 with the reason. */
    public static void clickJPushPreLoginTrack(int result, String message) {
        track(PAGE_ONE_TAP_LOGIN, 1L, "预取号", result(result, message));
    }

    public static void clickJPushAuthLoginTrack(String operator) {
        track(PAGE_ONE_TAP_LOGIN, 2L, "一键登录", info("operator", operator));
    }

    /** How a one-tap login ended: result 1 when logged in, 0 with the reason. */
    public static void jpushAuthLoginResultTrack(int result, String message) {
        track(PAGE_ONE_TAP_LOGIN, 3L, "一键登录结果", result(result, message));
    }

    /**
     * Builds a one-key JSON object, e.g. info("type", "a") gives {"type":"a"}. org.json drops a
     * key whose value is null, so a null value gives "{}". A JSONException yields null, and the
     * click is then tracked without info.
     */
    private static String info(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * result(0, "timeout") gives {"result":0,"message":"timeout"}; a null message leaves the
     * message key out.
     */
    private static String result(int result, String message) {
        try {
            return new JSONObject().put("result", result).put("message", message).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static void track(long pageId, long clickId, String name, String info) {
        ClickTrackInfo.Builder builder = new ClickTrackInfo.Builder()
                .setModuleId(MODULE_ID)
                .setPageId(pageId)
                .setClickId(clickId)
                .setName(name);
        // Null info, whether none was given or building it failed, leaves the builder's info
        // unset.
        if (info != null) {
            builder.setInfo(info);
        }
        Tracking.INSTANCE.getHelper().clickTrack(builder.build());
    }
}
