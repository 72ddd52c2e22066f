/*
 * Card that fetches one stock's one-year chart data and hands it to a line chart wrapper. start
 * builds the date range and requests the data. The response is wrapped in a ChartBean and a
 * ChartManager before the thread switch to main, and the chart is shown on the main thread. The
 * first successful response is kept in mBean, so later start calls do nothing.
 */
package com.calnetor.iia.paper.morning.goodnewshot.chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperGoodNewsChartBean;

import io.reactivex.observers.DisposableObserver;

public class ChartCard extends BaseStatusCardView {

    private Request mRequest = new Request();
    private DYLineChartWrapper mChartWrapper;
    private PaperGoodNewsChartBean mBean;

    public ChartCard(Context context) {
        super(context);
    }

    public ChartCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Gives each of the three legend labels a 6 dp dot in its line's colour (R1, Y4, B13). It then
     * sets up the chart with a right axis, which the sentiment and popularity lines use.
     */
    @Override
    protected void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.tv_ticker_des)).setCompoundDrawables(ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_R1), ScreenUtils.dp2px(6), ScreenUtils.dp2px(6)), null, null, null);
        ((TextView) view.findViewById(R.id.tv_hot_des)).setCompoundDrawables(ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_Y4), ScreenUtils.dp2px(6), ScreenUtils.dp2px(6)), null, null, null);
        ((TextView) view.findViewById(R.id.tv_sentiment_des)).setCompoundDrawables(ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_B13), ScreenUtils.dp2px(6), ScreenUtils.dp2px(6)), null, null, null);

        mChartWrapper = view.findViewById(R.id.chart_wrapper);
        ChartSettings settings = new ChartSettings();
        settings.setShowRightAxis(true);
        mChartWrapper.init(settings);

        mChartWrapper.getChart().setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.color_H7));

    }

    @Override
    protected int getLayout() {
        return R.layout.paper_goodnewshot_chart_card;
    }

    @Override
    public void destroy() {

    }

    public void start(String stockId, String date) {
        // The activity calls this on every onResume; once a response has been stored, the request
        // is not repeated.
        if (mBean != null) {
            // 内存中有了，直接拿缓存
            return;
        }
        if (!TextUtils.isEmpty(stockId)) {
            try {
                // The begin date is the same month and day one year earlier. The first four
                // characters are parsed as the year, decremented, and joined back to characters 4
                // to 8.
                String beginDate = Integer.parseInt(date.substring(0, 4)) - 1 + date.substring(4, 8);
                String endDate = date;
                mRequest.fetchGoodNewsChart(stockId, beginDate, endDate)
                        .compose(bindToLifecycle())
                        .map(response -> {
                            // A negative code returns null, which RxJava 2's map rejects with a
                            // NullPointerException, so the failure reaches onError and the loading
                            // state is hidden.
                            if (response.getCode() >= 0) {
                                mBean = response.getData();
                                ChartBean bean = new ChartBean(mBean, beginDate, endDate);
                                return new ChartManager(getContext(), bean);
                            } else {
                                return null;
                            }
                        })
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(new DisposableObserver<ChartManager>() {
                            @Override
                            public void onNext(ChartManager chartManager) {
                                // Draws the chart from the ChartManager built in map.
                                mChartWrapper.show(chartManager);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mChartWrapper.hideLoading();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (NumberFormatException e) {
                // Reached when the year part is not a number; the chart just stops loading.
                mChartWrapper.hideLoading();
            }
        }

    }
}
