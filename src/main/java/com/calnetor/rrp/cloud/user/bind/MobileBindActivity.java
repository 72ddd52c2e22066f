/*
 * Shows the phone number bound to the account, masked by mask, and opens the phone input route in
 * the change-binding process. The number is read again from UserInfoManager on every resume, so a
 * number changed on the following screens shows when the user comes back.
 */
package com.calnetor.rrp.cloud.user.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.rrp.cloud.R;
import com.calnetor.rrp.cloud.user.EProcessType;

/**
 * The phone number bound to the account (shown masked), with the way to bind another one in its
 * place.
 */
@Route(path = "/dycloud/mobile/bind")
public class MobileBindActivity extends BaseTitleActivity {

    private TextView mTvMobile;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.cloud_activity_mobile_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("绑定手机号");
        mTvMobile = findViewById(R.id.tv_mobile);
        // greenChannel makes ARouter skip its interceptors for this jump, and processType tells
        // the input screen which flow to run.
        findViewById(R.id.tv_change_mobile).setOnClickListener(v ->
                ARouter.getInstance().build("/dycloud/mobile/input")
                        .withString("processType", EProcessType.CHANGE_BIND_MOBILE.name())
                        .greenChannel()
                        .navigation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTvMobile.setText(mask(UserInfoManager.INSTANCE.getBindMobile()));
    }

    /** 13812345678 is shown as 138****5678; anything else as it is. */
    static String mask(String mobile) {
        // Only an 11-character string is masked, and any other value is shown as it is. A null
        // number becomes "" instead.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        // With exactly 11 characters, substring(7) is the last four digits, so only the middle
        // four are hidden.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
