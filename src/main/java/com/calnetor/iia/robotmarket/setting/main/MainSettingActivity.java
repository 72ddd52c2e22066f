/*
 * A settings home screen: it makes the status bar translucent and wires four rows. Back closes the
 * screen, two rows navigate by ARouter path to the self-stock monitor and price-remind settings,
 * and the fourth shows a toast. Each click first reports to the GrowingIO agent. Every onResume
 * calls getMsgCount.
 */
package com.calnetor.iia.robotmarket.setting.main;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 设置主页面
 */
public class MainSettingActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_activity_setting_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this, true);

        // Each row is bound through a method reference, so every handler calls
        // VdsAgent.lambdaOnClick itself.
        findViewById(R.id.tv_btn_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.stare_selfstock_monitor).setOnClickListener(this::onSelfStockMonitorClicked);
        findViewById(R.id.stare_stockprice_remind).setOnClickListener(this::onStockPriceRemindClicked);
        findViewById(R.id.stare_daybs).setOnClickListener(this::onStockDaybsClicked);
    }


    public void onBackClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        finish();
    }

    public void onSelfStockMonitorClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        ARouter.getInstance().build("/robotmarket/setting/selfstock_monitor_setting").navigation();

    }

    public void onStockPriceRemindClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        ARouter.getInstance().build("/user/robotmarket/setting/price_remind").navigation();
    }

    public void onStockDaybsClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        // The toast text says the feature is not open yet. No navigation happens.
        ToastUtils.showLongToast(getBaseContext(), "该功能暂未开放");
    }

    @Override
    protected void onResume() {
        super.onResume();

        getMsgCount();
    }

    public void getMsgCount() {
    }
}
