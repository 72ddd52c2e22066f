package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model.HistoryTimeSharingChartModel;

/**
 * The day picked on the K-line for the one-day history intraday chart, where it stands among the
 * bars ("left", "middle", "right"), the step asked for by the history view's arrows (-1 or 1), and
 * the history intraday chart data of that day.
 */
public class HistoryTimeSharingViewModel extends ViewModel {

    private final MutableLiveData<KLineBean> curHistoryDay = new MutableLiveData<>();

    private final MutableLiveData<String> curPosition = new MutableLiveData<>();

    private final MutableLiveData<Integer> dateOffsets = new MutableLiveData<>();

    private final MutableLiveData<TimeSharingChartData> historyTimeSharingData = new MutableLiveData<>();

    private HistoryTimeSharingChartModel historyModel;

    public MutableLiveData<KLineBean> getCurHistoryDay() {
        return curHistoryDay;
    }

    public MutableLiveData<String> getCurPosition() {
        return curPosition;
    }

    public MutableLiveData<Integer> getDateOffsets() {
        return dateOffsets;
    }

    public MutableLiveData<TimeSharingChartData> getHistoryTimeSharingData() {
        return historyTimeSharingData;
    }

    public void setDateOffsets(int offset) {
        dateOffsets.setValue(offset);
    }

    /**
     * A failure posts null so the chart clears.
     */
    public void requestHistoryTimeSharingData(String ticker, String tradeDate, String type) {
        if (historyModel == null) {
            historyModel = new HistoryTimeSharingChartModel();
        }
        historyModel.requestHistoryData(ticker, tradeDate, type)
                .compose(RxJavaUtils.<TimeSharingChartData>observableIoToMain())
                .subscribe(new NextErrorObserver<TimeSharingChartData>() {
                    @Override
                    public void onNext(TimeSharingChartData data) {
                        historyTimeSharingData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        historyTimeSharingData.setValue(null);
                    }
                });
    }
}
