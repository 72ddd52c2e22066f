/*
 * Shows the result of a submitted withdrawal: the WeChat nickname and the amount that
 * ExportBalanceActivity passes through the "/balance/progress" route. Its only action is the OK
 * button, which closes the page.
 */
package com.calnetor.irr.balance.export;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.balance.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 微信提现进度页面
 */
@Route(path = "/balance/progress")
public class ExportProgressActivity extends BaseTitleActivity {

    @Autowired(name = "name")
    String mWechatName;
    @Autowired(name = "balance")
    int mBalance;

    TextView mTvAccount;
    TextView mTvBalance;
    TextView mTvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before init, which reads the injected fields.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_activity_export_progress;
    }

    private void init() {
        mTvAccount = findViewById(R.id.tv_account);
        mTvBalance = findViewById(R.id.tv_balance);
        mTvOk = findViewById(R.id.tv_ok);

        mTvAccount.setText(mWechatName);
        // Cents are turned into yuan for display, so 1234 is shown as "￥12.34".
        mTvBalance.setText(String.format("￥%s", mBalance / 100.f));
        // Taps within 500 ms of the first one are dropped.
        RxView.clicks(mTvOk)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
    }
}
