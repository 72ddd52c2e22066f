/*
 * Logs in with an account name or e-mail and a password, and reports the result to the view. On
 * success it stores the account and login type for the next visit and counts the login. A refusal
 * for an account in its deregistering period is passed on the bus as DeregisterEvent. Any other
 * failure shows a toast and calls onFailed.
 */
package com.calnetor.rrp.cloud.user.mobile.presenter;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.ELoginType;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.error.Auth2LoginException;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.rrp.cloud.common.event.DeregisterEvent;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.LoginHelper;
import com.calnetor.rrp.cloud.user.mobile.IContract;

/**
 * Log in with account name (or e-mail) and password.
 */
public class AccountLoginPresenter implements IContract.IPasswordLoginPresenter {

    private final IContract.IView mView;

    public AccountLoginPresenter(IContract.IView view) {
        mView = view;
    }

    @Override
    public void doLogin(String account, String password) {
        mView.showLoading();
        UserManager.INSTANCE.sendLoginRequestV2(ELoginType.PASSWORD, account, password, "", null)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<AccountBean>() {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        mView.hideLoading();
                        LoginHelper.saveLoginInfo(account, account.contains("@") ? LoginHelper.ELoginType.EMAIL : LoginHelper.ELoginType.ACCOUNT);
                        LoginHelper.umengRegisterTongJi();
                        mView.onSucceed(EProcessType.ACCOUNT_LOGIN);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        if (e instanceof Auth2LoginException) {
                            Auth2LoginException error = (Auth2LoginException) e;
                            // For a deregistering account, the method returns right after posting.
                            // There is no toast and onFailed is not called, so the event's
                            // receiver handles the screen.
                            if (LoginHelper.interceptDeregister(error.getErrorInfo())) {
                                BusManager.getBus().post(new DeregisterEvent());
                                return;
                            }
                            // The server's errmsg is used when there is one. Otherwise null leads
                            // to the plain "登录失败".
                            LoginHelper.onLoginError(error.getErrorInfo() == null ? null : error.getErrorInfo().getErrmsg(), mView);
                        } else {
                            LoginHelper.onLoginError(null, mView);
                        }
                        // onFailed gets the exception's message, not the server's errmsg.
                        mView.onFailed(EProcessType.ACCOUNT_LOGIN, e.getMessage());
                    }
                });
    }
}
