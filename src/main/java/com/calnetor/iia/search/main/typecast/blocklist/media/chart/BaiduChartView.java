/*
 * Shows a Baidu index chart in a titled block, but only for a media person. The constructor
 * inflates the chart layout, binds mChartWrapper into it and turns off the more link. onCreate
 * then checks the first keyword entry. If that entry matches, it fetches the index for the entry's
 * name over a date range ending today and passes the reply to the chart through a
 * BaiduIndexDataLoader.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.common.chart.baidu.BaiduIndexChartWrapper;
import com.calnetor.iia.search.main.common.chart.baidu.BaiduIndexDataLoader;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class BaiduChartView extends BaseSimpleTitleView {
    @BindView(R2.id.wrapper_chart)
    BaiduIndexChartWrapper mChartWrapper;

    /**
     * This view's own request instance, used only for the index fetch.
     */
    private Request mRequest = new Request();

    public BaiduChartView(Context context) {
        super(context);

        // With no context, nothing is inflated: the body stays empty and mChartWrapper stays
        // unbound.
        if (context == null) {
            return;
        }

        ViewGroup chartView = (ViewGroup) View.inflate(context, R.layout.global_search_item_simple_chart, null);
        ButterKnife.bind(this, chartView);
        getBody().addView(chartView);
        setTitle(context.getString(R.string.search_baidu_index));
        // No detail page exists for this block, so the more link is disabled.
        setMoreEnable(false);
    }

    @Override
    public void onCreate() {
        request();
    }

    private void request() {
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = getKMapBasicInfo();
        // Only the first keyword entry decides the outcome; a null or empty list leaves the block
        // without a chart.
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfo = kMapBasicInfo.getKeywordsInfo();
        if (keywordsInfo == null || keywordsInfo.isEmpty()) {
            return;
        }

        ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean = keywordsInfo.get(0);
        if (keywordsInfoBean == null) {
            return;
        }

        String searchType = keywordsInfoBean.getSearchType();
        String type = keywordsInfoBean.getType();
        // Both checks must pass, searchType "media" and type "mediaPerson"; any other pair,
        // including null values, stops here without a request.
        if (!"media".equals(searchType) || !"mediaPerson".equals(type)) {
            return;
        }

        // The entry's company name is sent as the search keyword for the index.
        requestBaiduIndex(keywordsInfoBean.getCompanyName());
    }

    private void requestBaiduIndex(String keyword) {
        // The start comes from ChartUtils.beforeDate and the end from nowDate, so the window
        // always ends today.
        String startDate = ChartUtils.beforeDate();
        String endData = ChartUtils.nowDate();

        mRequest.getBaiduIndex(keyword, startDate, endData)
                .map(result -> {
                    if (result.getKMapBaiduIndexInfo() != null) {
                        return result.getKMapBaiduIndexInfo();
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<KMapBasicInfoProto.KMapBaiduIndexInfo>() {
                    @Override
                    public void onNext(KMapBasicInfoProto.KMapBaiduIndexInfo kMapBaiduIndexInfo) {
                        // A new loader is built for every reply, and the view is marked complete
                        // only after the chart has been shown.
                        BaiduIndexDataLoader loader = new BaiduIndexDataLoader(mContext, kMapBaiduIndexInfo);
                        mChartWrapper.show(loader);
                        onViewCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or mapping failures leave the chart as it was and report the
                        // error to the block.
                        onViewError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onDestroy() {

    }
}
