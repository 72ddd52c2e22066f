/*
 * Runs the WeChat login in two steps. doLogin asks the WeChat service for the user's consent.
 * callback then sends the returned code to log in and reports the result to the view. A refusal
 * for a deregistering account is posted on the bus as DeregisterEvent. Other failures show a toast
 * and call onFailed.
 */
package com.calnetor.rrp.cloud.user.mobile.presenter;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.error.Auth2LoginException;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.wechart.IWeChartService;
import com.calnetor.rrp.cloud.common.event.DeregisterEvent;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.LoginHelper;
import com.calnetor.rrp.cloud.user.mobile.IContract;

/**
 * Log in with WeChat: asks the WeChat client for the user's consent, then logs in with the code
 * it answers (ThirdPartyLoginEvent).
 */
public class WechatLoginPresenter implements IContract.IWechatLoginPresenter {

    private final Activity mActivity;
    private final IContract.IView mView;

    public WechatLoginPresenter(Activity activity, IContract.IView view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void doLogin() {
        // The service is looked up through ARouter. When no implementation is found, doLogin does
        // nothing and shows no message.
        IWeChartService service = ARouter.getInstance().navigation(IWeChartService.class);
        if (service != null) {
            service.weiXinOauth(mActivity);
        }
    }

    @Override
    public void callback(String code) {
        mView.showLoading();
        UserManager.INSTANCE.sendAuthLoginRequestV2("wechat_m", code, true)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<AccountBean>() {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        mView.hideLoading();
                        // Unlike the password login, nothing is saved with saveLoginInfo here, so
                        // the cached account and login type stay as they were.
                        LoginHelper.umengRegisterTongJi();
                        mView.onSucceed(EProcessType.WECHAT_LOGIN);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        if (e instanceof Auth2LoginException
                                && LoginHelper.interceptDeregister(((Auth2LoginException) e).getErrorInfo())) {
                            BusManager.getBus().post(new DeregisterEvent());
                            return;
                        }
                        // The server's errmsg is used only for an Auth2LoginException that carries
                        // error info. Every other error passes null, which shows "登录失败".
                        LoginHelper.onLoginError(e instanceof Auth2LoginException && ((Auth2LoginException) e).getErrorInfo() != null
                                ? ((Auth2LoginException) e).getErrorInfo().getErrmsg() : null, mView);
                        mView.onFailed(EProcessType.WECHAT_LOGIN, e.getMessage());
                    }
                });
    }
}
