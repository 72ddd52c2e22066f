/*
 * A frame that shows today's summary from a robot inside a RobotDescView. The owner must call
 * initView with the robot info and a lifecycle provider before start, because start reads both
 * fields. start sets the robot name and requests the summary on an IO thread, receives the result
 * on the main thread and unsubscribes when the provider's lifecycle ends. A successful response
 * fills in the description and the timestamp.
 */
package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.view.RobotDescView;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryTodayBean;
import com.trello.rxlifecycle3.LifecycleProvider;

public class TodayView extends FrameLayout {

    /**
     * Each view owns its own Request instance for the summary call.
     */
    private Request mRequest = new Request();
    RobotDescView summaryToday;

    private RobotInfoBean mRobotInfoBean;
    private LifecycleProvider<?> mLifecycleProvider;

    /**
     * Both constructors take attrs, so the view is expected to come from layout inflation or an
     * explicit attribute set.
     */
    public TodayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TodayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = inflate(getContext(), R.layout.forecast_view_main_summary_today, this);
        summaryToday = inflate.findViewById(R.id.summary_today);
    }

    public void initView(RobotInfoBean robotInfoBean, LifecycleProvider<?> lifecycleProvider) {
        mRobotInfoBean = robotInfoBean;
        mLifecycleProvider = lifecycleProvider;
    }

    public void start() {
        summaryToday.setName(mRobotInfoBean.getName());
        mRequest.getSummaryToday()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribe(new BaseNetObserver<BaseIiaBean<SummaryTodayBean>>() {
                    @Override
                    public void doNext(BaseIiaBean<SummaryTodayBean> baseIiaBean) {
                        if (baseIiaBean.isSuccess()) {
                            setSummaryToday(baseIiaBean.getData());
                        }

                    }

                    @Override
                    public void doComplete() {

                    }

                    // Completion and errors do nothing, so a failed request leaves the text shown
                    // before the call.
                    @Override
                    public void doError(Throwable e) {

                    }
                });
    }

    private void setSummaryToday(SummaryTodayBean data) {
        // An empty summary keeps the previous description text.
        if (!TextUtils.isEmpty(data.getSummaryTody())) {
            summaryToday.setDesc1(data.getSummaryTody());
        }
        // Time status 0 shows the timestamp as a history issue time; every other status uses the
        // plain formatted timestamp.
        if (ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay()) == 0) {
            summaryToday.setTime(ForecastTimeUtils.getHistoryIssueTime(data.getTs()));
        } else {
            summaryToday.setTime(ForecastTimeUtils.formatTimeStamp(data.getTs()));
        }

    }

}
