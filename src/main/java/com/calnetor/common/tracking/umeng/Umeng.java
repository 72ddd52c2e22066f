/*
 * Sends app analytics to Umeng: it sets up the SDK, then reports page views, login, register,
 * token-refresh logouts and page creation times. Full SDK init happens in the constructor only
 * when the privacy service says the user has already agreed. Otherwise it waits for a
 * PrivacyAgreeEvent on the bus, using the appKey and channel kept from the constructor. Bus
 * handlers only fire after init(enableLog) has registered the instance. doUserRegister and
 * trackPageCreateTime are called directly.
 */
package com.calnetor.common.tracking.umeng;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.event.TrackPageEndEvent;
import com.calnetor.common.tracking.event.TrackPageStartEvent;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.net.NetUtils;
import com.calnetor.irr.rrp_api.privacy.PrivacyService;
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Umeng统计
 */
public class Umeng {

    /**
     * Application context, so the instance can outlive the Activity or Fragment that created it
     * without holding it.
     */
    private final Context mContext;

    // 应用ID
    private String appKey;
    // 渠道编号
    private String channel;

    /**
     * Umeng
     *
     * @param enableLog          是否开启Log日志
     */
    @Deprecated
    public Umeng(Context context, boolean enableLog) {
        mContext = context.getApplicationContext();

        // Logging setup and bus registration happen only on this branch, so an instance built
        // after the SDK is already initialised gets no bus events.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
            this.init(enableLog);
        }
    }

    /**
     * Umeng
     *
     * @param appKey    在友盟统计后台注册的应用Id
     * @param channel   应用发布来源渠道
     * @param enableLog 是否开启Log日志
     */
    public Umeng(Context context, String appKey, String channel, boolean enableLog) {
        mContext = context.getApplicationContext();
        this.appKey = appKey;
        this.channel = channel;

        // 预初始化
        UMConfigure.preInit(mContext, appKey, channel);

        // preInit always runs, but full init is held back until the privacy check passes. Unlike
        // the deprecated constructor, init(enableLog) below always runs, so the agree event can
        // still start the SDK later.
        if (!UMConfigure.getInitStatus()) {
            // 隐私政策已确认时才正式初始化
            final PrivacyService service = ARouter.getInstance().navigation(PrivacyService.class);
            if (service != null && service.checkPrivacyStatus()) {
                UMConfigure.init(mContext, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        }

        this.init(enableLog);
    }

    private void init(boolean enableLog) {
        // 是否开启Log
        if (enableLog) {
            UMConfigure.setLogEnabled(true);
        }
        // 注册事件
        BusManager.getBus().register(this);
    }

    /**
     * Runs when the user accepts the privacy policy; the init-status check keeps a second agree
     * event, or an earlier constructor init, from initialising twice.
     */
    @Subscribe
    public void onPrivacyAgreeReceived(PrivacyAgreeEvent event) {
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(mContext, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    /**
     * Runs on the IO thread; the channel string is passed as the sign-in provider, and an empty
     * principal name sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onUserLogin(LoginEvent event) {
        try {
            String userId = UserInfoManager.INSTANCE.getPrincipalName();
            if (!TextUtils.isEmpty(userId)) {
                MobclickAgent.onProfileSignIn(channel, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logouts caused by a token refresh with a non-empty message are reported, as a
     * "RefreshToken" event whose "msg" key holds that message.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onUserLogout(LogoutEvent event) {
        if (event.isRefreshToken() && !TextUtils.isEmpty(event.getMsg())) {
            HashMap<String, Object> map = new HashMap<>(1);
            map.put("msg", event.getMsg());
            MobclickAgent.onEventObject(mContext, "RefreshToken", map);
        }
    }

    /**
     * 统计注册用户
     */
    public void doUserRegister() {
        // Sends the "__register" event with the current principal name under "userid"; with no
        // signed-in name, nothing is sent.
        try {
            String userId = UserInfoManager.INSTANCE.getPrincipalName();
            if (!TextUtils.isEmpty(userId)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", userId);
                MobclickAgent.onEvent(mContext, "__register", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计页面跳转
     *
     * @param event 页面统计事件
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onTrackPageStart(TrackPageStartEvent event) {

        // Activities also get onResume session tracking. Fragments and other pages only get named
        // page tracking.
        if (event.getPage() instanceof Activity) {
            // Activity统计
            Activity activity = (Activity) event.getPage();
            // 友盟activity页面统计
            MobclickAgent.onResume(activity);

            // When the event has a sub page, the named page start is skipped, so only the sub page
            // gets counted under its own name.
            if (!event.hasSubPage()) {
                // 页面跳转统计。 统计页面的路径以类名区分！！！
                MobclickAgent.onPageStart(activity.getClass().getName());
            }
        } else {
            // Fragment统计
            if (!event.hasSubPage()) {
                // 页面跳转统计。 统计页面的路径以类名区分！！！
                MobclickAgent.onPageStart(event.getPage().getClass().getName());
            }
        }
    }

    /**
     * 统计页面结束
     *
     * @param event 页面统计事件
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onTrackPageEnd(TrackPageEndEvent event) {
        // Must mirror onTrackPageStart. The same page object gives the same class name, so every
        // onPageStart has a matching onPageEnd.
        if (event.getPage() instanceof Activity) {
            // Activity统计
            Activity activity = (Activity) event.getPage();
            // 友盟activity页面统计
            MobclickAgent.onPause(activity);

            if (!event.hasSubPage()) {
                // 页面跳转统计。 统计页面的路径以类名区分！！！
                MobclickAgent.onPageEnd(activity.getClass().getName());
            }
        } else {
            // Fragment统计
            if (!event.hasSubPage()) {
                // 页面跳转统计。 统计页面的路径以类名区分！！！
                MobclickAgent.onPageEnd(event.getPage().getClass().getName());
            }
        }
    }

    /**
     * 统计页面创建时间
     *
     * @param page           页面。Activity/Fragment...
     * @param pageCreateTime 页面创建时间
     */
    public void trackPageCreateTime(Object page, long pageCreateTime) {
        // Zero or negative times are dropped, and so is any page that is not an Activity.
        if (pageCreateTime <= 0) return;
        if (page instanceof Activity) {
            // Activity统计
            Activity activity = (Activity) page;
            // 延迟4秒提交
            Observable.timer(4000, TimeUnit.MILLISECONDS)
                    .subscribe(new DisposableObserver<Long>() {
                        // Fires once after the 4 s delay. For example, 850 ms on Wi-Fi sends
                        // "B_0_3_1" with {cost=850, networkType="WIFI"}. Any network that is not
                        // Wi-Fi is labelled "4G".
                        @Override
                        public void onNext(Long aLong) {
                            try {
                                HashMap<String, Object> map = new HashMap<>(2);
                                map.put("cost", pageCreateTime);
                                map.put("networkType", NetUtils.isWifi(activity) ? "WIFI" : "4G");
                                MobclickAgent.onEventObject(mContext, "B_0_3_1", map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Timer errors are ignored, and exceptions in onNext are caught, so a
                        // failed report never reaches the caller.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
