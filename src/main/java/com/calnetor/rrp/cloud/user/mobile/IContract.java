package com.calnetor.rrp.cloud.user.mobile;

import com.calnetor.rrp.cloud.user.EProcessType;

/**
 * The phone input screen and the presenters of its flows.
 */
public interface IContract {

    interface IView {
        void onSucceed(EProcessType code);

        void onFailed(EProcessType code, String errorMsg);

        void showLoading(String... text);

        void hideLoading();
    }

    /** Log in with the phone number and a code: checks the number, then asks for the captcha. */
    interface IVerifyCodeLoginPresenter {
        void doLogin(String phoneNumber, String unionId);
    }

    interface IPasswordLoginPresenter {
        void doLogin(String account, String password);
    }

    /** Bind a phone number, or prove it to set a new password. */
    interface IBindMobilePresenter {
        void doBind(String phoneNumber, EProcessType processType);
    }

    interface IWechatLoginPresenter {
        void doLogin();

        /** The WeChat client's answer: the authorisation code of the user. */
        void callback(String code);
    }
}
