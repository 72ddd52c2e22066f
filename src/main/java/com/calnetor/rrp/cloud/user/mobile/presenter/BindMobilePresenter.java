package com.calnetor.rrp.cloud.user.mobile.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.utils.MobileUtils;
import com.calnetor.rrp.cloud.user.mobile.IContract;

/**
 * Binding a number and proving it for a new password both start with the picture captcha; the
 * captcha screen then opens the code screen (binding) or the password screen (forgotten password).
 */
public class BindMobilePresenter implements IContract.IBindMobilePresenter {

    @Override
    public void doBind(String phoneNumber, EProcessType processType) {
        if (!MobileUtils.isMobilePhone(phoneNumber)) {
            ToastUtils.showShortToastSafe(Utils.getContext(), "手机格式不正确");
            return;
        }
        ARouter.getInstance().build("/dycloud/verify/picture")
                .withString("processType", processType.name())
                .withString("phoneNumber", phoneNumber)
                .navigation();
    }
}
