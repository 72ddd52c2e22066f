/*
 * Shows one commodity product's price history. onCreate injects the route's CommodityBean and puts
 * its name in the title bar. It puts the ticker name and the two rounded prices in the chart
 * header, then calls requestPrice. requestPrice fetches the price series for the bean's entity id
 * and hands it to CommodityPriceChartWrapper. Injection must run before mDataInfo is read, and
 * both views must be found before requestPrice uses the chart.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.detail;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto.KMapBulkCommodityPriceInfo;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.common.chart.commodity.CommodityChartTopView;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.common.CommodityBean;

/**
 * The price chart of one bulk commodity product (route extra "dataInfo", the boxes' row): the
 * header shows its previous and latest prices, the chart its prices of the past year
 * (GET .../bulkCommodity/product/price?entityID=&beginDate=&endDate=).
 */
@Route(path = "/searchv2/commodity/detail")
public class CommodityDetailActivity extends BaseTitleActivity {

    /**
     * The field is package-private, not private, so the route injector in the same package can
     * assign it.
     */
    @Autowired(name = "dataInfo")
    CommodityBean mDataInfo;

    private CommodityChartTopView mChartTopView;
    private CommodityPriceChartWrapper mChartWrapper;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_commodity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and come before the first read of mDataInfo.
        ARouter.getInstance().inject(this);
        mChartTopView = findViewById(R.id.chart_top);
        mChartWrapper = findViewById(R.id.chart_wrapper);
        // If injection set nothing, return here before any getter runs; no title, header text or
        // request is set up.
        if (mDataInfo == null) {
            return;
        }
        mTitleBar.setTitleText(mDataInfo.getName());
        mChartTopView.setLabel(mDataInfo.getTickerName(),
                getString(R.string.search_commodity_prev_price, NumberFormatUtils.number2Round(mDataInfo.getPreviousPrice())),
                getString(R.string.search_commodity_last_price, NumberFormatUtils.number2Round(mDataInfo.getLastPrice())));
        requestPrice();
    }

    private void requestPrice() {
        // Both doNext and doError call show, and show hides this loading view, so loading ends on
        // either outcome.
        mChartWrapper.showLoading();
        // The entity id is sent as its decimal string, e.g. 5021 becomes "5021". The date range
        // comes from ChartUtils.beforeDate and nowDate.
        new Request().getBulkCommodityChartData(String.valueOf(mDataInfo.getEntityID()),
                ChartUtils.beforeDate(), ChartUtils.nowDate())
                .map(result -> result.getKMapBulkCommodityPriceInfo())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<KMapBulkCommodityPriceInfo>() {
                    @Override
                    public void doNext(KMapBulkCommodityPriceInfo info) {
                        mChartWrapper.show(info);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // On any failure the chart is given an empty default instance. It draws no
                        // points, sets no axis range, and still hides the loading view.
                        mChartWrapper.show(KMapBulkCommodityPriceInfo.getDefaultInstance());
                    }

                    // Nothing is done on completion; the chart was already filled in doNext.
                    @Override
                    public void doComplete() {
                    }
                });
    }
}
