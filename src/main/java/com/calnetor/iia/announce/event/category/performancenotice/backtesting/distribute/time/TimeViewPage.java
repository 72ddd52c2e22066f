/*
 * Hosts tab pages of time distribution charts. Position 0 shows a line chart fed by
 * distributionOnTime(0), and every other position shows a bar chart fed by distributionOnTime(1).
 * createItemView inflates the page layout, and createItemHolder builds the matching holder and
 * keeps it in a field so visible() can forward to it. Each holder loads its data once, on its
 * first successful visible() call, and uses its own flag and stored manager to skip repeat
 * requests. After a failure, the next call tries again.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.distribute.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart.common.chart.bar.DYBarChartWrapper;
import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

import io.reactivex.observers.DisposableObserver;

public class TimeViewPage extends BaseTabCardViewPager<Object> {
    /**
     * Filled by the ARouter injection in the constructor and read by both holders; while it is
     * null, their visible() calls send nothing.
     */
    @Autowired
    IAnnounceEventCategoryService mService;

    private DayTabHolder mDayHolder;
    private WeekTabHolder mWeekHolder;

    public TimeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor, before any holder is created through
        // createItemHolder.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<Object> createItemHolder(Context context, View view, int position) {
        // Only position 0 gets the day holder; any other position gets a week holder, and a later
        // creation replaces the stored one.
        if (position == 0) {
            mDayHolder = new DayTabHolder(context, view);
            return mDayHolder;
        }
        mWeekHolder = new WeekTabHolder(context, view);
        return mWeekHolder;
    }

    @Override
    protected View createItemView(Context context, ViewGroup container, int position) {
        View view;
        // The layout choice mirrors createItemHolder, so each holder finds a chart_wrapper of the
        // wrapper type its field expects.
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.announce_event_back_distribute_time_tab_0, container, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.announce_event_back_distribute_time_tab_1, container, false);
        }

        return view;
    }

    /**
     * Holders that have not been created yet are skipped, so calling this before the pages are
     * built has no effect on them.
     */
    public void visible() {
        if (mDayHolder != null) {
            mDayHolder.visible();
        }
        if (mWeekHolder != null) {
            mWeekHolder.visible();
        }
    }

    /**
     * Day tab holder: a line chart of counts. As an inner class, it reads the outer mService.
     */
    class DayTabHolder extends BaseHolder<Object> {
        /**
         * False while a request is pending; it is reset to true on failure.
         */
        private boolean mShouldRequest = true;
        private DYLineChartWrapper mChartWrapper;
        /**
         * Non-null once loaded, after which visible() sends no more requests.
         */
        private LineChartManager mChartManager;

        DayTabHolder(Context context, View view) {
            super(context, view);

            mChartWrapper = view.findViewById(R.id.chart_wrapper);
            DefaultBarLineSettings chartSetting = new DefaultBarLineSettings();
            mChartWrapper.init(chartSetting);
            // Only the left axis gets a formatter here; unlike the week tab, this tab sets no
            // x-axis formatter.
            chartSetting.setLeftYAxis((position, axisLeft) -> axisLeft
                    .setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_INTEGER)));
        }

        @Override
        protected void setContent(Context context, Object data) {

        }

        public void visible() {
            // Unlike IndustryCard, there is no visibility check and no lifecycle binding; the flag
            // is cleared before the call and set again on failure, so the next call retries.
            if (mService != null
                    && mChartManager == null
                    && mShouldRequest) {
                mShouldRequest = false;

                // onError hides this indicator again if the request fails.
                mChartWrapper.showLoading();
                // Requests with argument 0; the week tab uses 1 for its bar chart.
                mService.distributionOnTime(0)
                        .compose(RxJavaUtils.observableIoToMain())
                        .map(data -> {
                            // A negative code maps to null, which RxJava rejects in map, so it
                            // ends in onError, which allows a later retry.
                            if (data.getCode() >= 0) {
                                return new LineChartManager(mContext, data.getData());
                            }
                            return null;
                        })
                        .subscribe(new DisposableObserver<LineChartManager>() {
                            @Override
                            public void onNext(LineChartManager dataBean) {
                                // Storing the manager ends further requests from this holder.
                                mChartManager = dataBean;
                                mChartWrapper.show(mChartManager);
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
    }

    /**
     * Week tab holder: a bar chart of counts per item, set up like the day tab but fed by
     * distributionOnTime(1).
     */
    class WeekTabHolder extends BaseHolder<Object> {
        private boolean mShouldRequest = true;
        private DYBarChartWrapper mChartWrapper;
        private BarChartManager mChartManager;

        WeekTabHolder(Context context, View view) {
            super(context, view);

            mChartWrapper = view.findViewById(R.id.chart_wrapper);
            DefaultBarLineSettings chartSetting = new DefaultBarLineSettings();
            mChartWrapper.init(chartSetting);
            // The x value is cut to an int before 月 is added, so 2.7 shows as "2月".
            chartSetting.getXAxis().setValueFormatter((value, axis) -> (int) value + "月");
            chartSetting.setLeftYAxis((position, axisLeft) -> axisLeft
                    .setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_INTEGER)));
        }

        @Override
        protected void setContent(Context context, Object data) {

        }

        public void visible() {
            // Same rule as the day tab: the flag is cleared before the request and set again on
            // failure, so the next call retries.
            if (mService != null
                    && mChartManager == null
                    && mShouldRequest) {
                mShouldRequest = false;

                mChartWrapper.showLoading();
                mService.distributionOnTime(1)
                        .compose(RxJavaUtils.observableIoToMain())
                        .map(data -> {
                            // As in the day tab, a negative code returns null from map, which ends
                            // in onError and leaves the flag set for a retry.
                            if (data.getCode() >= 0) {
                                return new BarChartManager(mContext, data.getData());
                            }
                            return null;
                        })
                        .subscribe(new DisposableObserver<BarChartManager>() {
                            @Override
                            public void onNext(BarChartManager dataBean) {
                                mChartManager = dataBean;
                                // Storing the manager stops further requests from this holder.
                                mChartWrapper.show(mChartManager);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mChartWrapper.hideLoading();
                                mShouldRequest = true;
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }
}
