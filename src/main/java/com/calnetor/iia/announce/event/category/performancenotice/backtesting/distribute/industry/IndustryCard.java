/*
 * Shows a card with a bar chart of scores per industry, loaded from the announce event service
 * when the card becomes visible. onViewCreated styles the chart wrapper's axes. Each visible()
 * call runs sendRequest, which fetches the data, wraps it in a BarChartManager and hands it to the
 * wrapper. The stored manager and the mShouldRequest flag together allow only one request at a
 * time and stop further requests after a success. Tapping a bar opens the industry route with that
 * bar's industry name.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.distribute.industry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart.common.chart.bar.DYBarChart;
import com.calnetor.common_chart.common.chart.bar.DYBarChartWrapper;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnIndustryBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import io.reactivex.observers.DisposableObserver;

public class IndustryCard extends BaseStatusCardView {

    /**
     * Read only by sendRequest; while it is null, no request is sent.
     */
    IAnnounceEventCategoryService mService;
    /**
     * This flag must be true and mChartManager must be null for sendRequest to fetch.
     */
    private boolean mShouldRequest = true;

    private DYBarChartWrapper mChartWrapper;
    /**
     * Non-null once the data has loaded; from then on sendRequest does nothing.
     */
    private BarChartManager mChartManager;

    public IndustryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        ARouter.getInstance().inject(this);

        mChartWrapper = view.findViewById(R.id.chart_wrapper);
        DefaultBarLineSettings chartSetting = new DefaultBarLineSettings();
        mChartWrapper.init(chartSetting);
        // X-axis labels are drawn in colour B13 at size 9, and the left axis formats its values as
        // integers.
        chartSetting.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.color_B13));
        chartSetting.getXAxis().setTextSize(9f);
        chartSetting.setLeftYAxis((position, axisLeft) -> axisLeft
                .setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_INTEGER)));
    }

    @Override
    public void visible() {
        super.visible();
        sendRequest();
    }

    @Override
    public void destroy() {

    }

    private void sendRequest() {
        // Requests only once: mShouldRequest is cleared before the call and set again in onError,
        // so a failed request is retried on a later visible() call.
        if (mService != null
                && isVisible()
                && mChartManager == null
                && mShouldRequest) {
            mShouldRequest = false;
            // The loading indicator shown here is hidden again by onError if the request fails.
            mChartWrapper.showLoading();
            mService.distributionOnIndustry()
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .map(data -> {
                        // A negative code maps to null, which RxJava 2 rejects in map, so that
                        // case reaches onError, which allows a later retry.
                        if (data.getCode() >= 0) {
                            return new BarChartManager(getContext(), data.getData());
                        }
                        return null;
                    })
                    .subscribe(new DisposableObserver<BarChartManager>() {
                        @Override
                        public void onNext(BarChartManager dataBean) {
                            // Storing the manager blocks any further requests.
                            mChartManager = dataBean;
                            // After show(), the visible x range is capped at 8.5 units, so longer
                            // industry lists scroll, and the tap listener is attached.
                            mChartWrapper.show(mChartManager);
                            ((DYBarChart) mChartWrapper.getChart()).setVisibleXRange(0f, 8.5f);
                            ((DYBarChart) mChartWrapper.getChart()).setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                @Override
                                public void onValueSelected(Entry e, Highlight h) {
                                    // createBar set each x to the bean's list index, so casting x
                                    // back gives that index; a bar at x = 4 maps to
                                    // getRawData().get(4).
                                    int x = (int) e.getX();
                                    DistributionOnIndustryBean bean = dataBean.getRawData().get(x);
                                    // Opens the industry route, passing the tapped bean's industry
                                    // as the name extra.
                                    ARouter.getInstance().build("/announce_event/industry")
                                            .withString("name", bean.getIndustry())
                                            .navigation();
                                }

                                @Override
                                public void onNothingSelected() {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clears the loading state left by the failed request.
                            mChartWrapper.hideLoading();
                            mShouldRequest = true;
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_back_distribute_industry;
    }

}
