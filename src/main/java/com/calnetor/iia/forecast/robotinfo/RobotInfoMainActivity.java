/*
 * Shows a robot's detail page from a RobotInfoBean passed in the launching Intent under the key
 * "robotInfo". onCreate sets the status bar, finds the views, reads the extra, fills the header
 * and the two description texts, then wires the history button. Tapping that button records a
 * click event and routes to "/robotforecast/history".
 */
package com.calnetor.iia.forecast.robotinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.robotinfo.view.RobotHeaderView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 机器人详情
 */

@PageTracking(moduleId = 7L, pageId = 5L, pageName = "大盘预测-小A机器人详情页")
public class RobotInfoMainActivity extends BaseTitleActivity {

    /**
     * mRobotInfoBean is set only in onCreate, from the Intent extra. It stays null when the extra
     * is absent.
     */
    RobotHeaderView robotHeaderView;
    RobotInfoBean mRobotInfoBean;
    TextView descTv;
    TextView descTv2;
    View mOpenHistoryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter injection runs first. robotInfo is still read by hand from the Intent below.
        ARouter.getInstance().inject(this);
        StatusBarUtils.translucentStatusBar(this, true);
        // The views must be found before refreshRobotInfo runs, because it writes into them.
        initView();
        if (getIntent().hasExtra("robotInfo")) {
            // The cast requires the extra to have been stored as a Serializable RobotInfoBean. Any
            // other type throws ClassCastException here.
            mRobotInfoBean = (RobotInfoBean)this.getIntent().getSerializableExtra("robotInfo");
        }
        refreshRobotInfo();
        initEvent();
    }

    private void initView() {
        robotHeaderView = findViewById(R.id.view_head);
        descTv = findViewById(R.id.tv_self_desc);
        descTv2 = findViewById(R.id.tv_self_desc2);
        mOpenHistoryView = findViewById(R.id.open_history);
    }

    private void initEvent() {
        // throttleFirst passes the first click and drops any further clicks in the next 500 ms, so
        // a double tap is tracked and navigates only once. The tracking in doOnNext runs before
        // the navigation for each click that gets through.
        RxView.clicks(mOpenHistoryView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper()
                        .clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(7L)
                                .setPageId(6L)
                                .setName("历史数据")
                                .setClickId(1L).build()))
                .subscribe(o -> ARouter.getInstance().build("/robotforecast/history").navigation());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_activity_robotinfo_main;
    }

    private void refreshRobotInfo() {
        // Without a bean every view keeps its layout text.
        if (mRobotInfoBean == null) {
            return;
        }
        // The fan count is always set. Each string field is passed on only when non-empty, so a
        // blank field leaves that view's existing text.
        robotHeaderView.setFans(mRobotInfoBean.getFansNo());
        if (!TextUtils.isEmpty(mRobotInfoBean.getName())) {
            robotHeaderView.setName(mRobotInfoBean.getName());
        }
        if (!TextUtils.isEmpty(mRobotInfoBean.getNickName())) {
            robotHeaderView.setNickName(mRobotInfoBean.getNickName());
        }
        if (!TextUtils.isEmpty(mRobotInfoBean.getSign())) {
            robotHeaderView.setSign(mRobotInfoBean.getSign());
        }
        if (!TextUtils.isEmpty(mRobotInfoBean.getDuty())) {
            robotHeaderView.setWork(mRobotInfoBean.getDuty());
        }
        if (!TextUtils.isEmpty(mRobotInfoBean.getWorktime())) {
            robotHeaderView.setWorkTime(mRobotInfoBean.getWorktime());
        }
        if (!TextUtils.isEmpty(mRobotInfoBean.getDesc())) {
            descTv.setText(mRobotInfoBean.getDesc());
        }
        if (!TextUtils.isEmpty(mRobotInfoBean.getSubDesc())) {
            descTv2.setText(mRobotInfoBean.getSubDesc());
        }
    }

}
