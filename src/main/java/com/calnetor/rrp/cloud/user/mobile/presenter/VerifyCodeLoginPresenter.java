package com.calnetor.rrp.cloud.user.mobile.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.utils.MobileUtils;
import com.calnetor.rrp.cloud.user.mobile.IContract;
import com.calnetor.rrp.cloud.user.mobile.LoginConstants;

/**
 * Log in with a code: a valid number goes on to the picture captcha, which leads to the code
 * screen; a WeChat user without an account carries the union id along to bind the number.
 */
public class VerifyCodeLoginPresenter implements IContract.IVerifyCodeLoginPresenter {

    @Override
    public void doLogin(String phoneNumber, String unionId) {
        if (!MobileUtils.isMobilePhone(phoneNumber)) {
            ToastUtils.showShortToastSafe(Utils.getContext(), "手机格式不正确");
            return;
        }
        ARouter.getInstance().build("/dycloud/verify/picture")
                .withString("processType", EProcessType.VERIFY_CODE_LOGIN.name())
                .withString("phoneNumber", phoneNumber)
                .withString(LoginConstants.UNION_ID, unionId)
                .navigation();
    }
}
