/*
 * Shows one sales chart for a western-medicine entity. onCreate takes the title from the block
 * item and requests the sales trend by entity id on an IO thread. The result is handled on the
 * main thread, and the request is bound to the view's lifecycle. The response's keyed field lists
 * are merged by position into one list of chart points: "yoy" items create points with a date and
 * a percentage, and "yearSales" items add sale amounts to them. The chart widget bound in
 * createHeadView then draws these points through a loader.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.sale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.utils.SearchTimeUtils;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleChartBean;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleLoader;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WesternMedicalSaleChartInfoView extends BaseSimpleTitleView {

    @BindView(R2.id.west_sales_chart)
    WesternMedicalSaleWrapper salesChart;

    public WesternMedicalSaleChartInfoView(Context context) {
        super(context);
        // This placeholder title is replaced in onCreate by the block item's own title.
        setTitle("销售额");
        setMoreEnable(false);
    }

    @Override
    public void onCreate() {
        setTitle(getKMapBlockItem().getTitle());
        getRequest().getWesternMedicineSaleTrendInfo(getKMapBlockItem().getProperties().getEntityId())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo salesInfo = result.getKMapWesternMedicineSalesInfo();
                        // One list is shared by every field item, so the points created for "yoy"
                        // are still there when a later "yearSales" item fills in sale amounts.
                        List<WesternMedicalSaleChartBean.DataInfo> momInfoList = new ArrayList<>();
                        for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem item : salesInfo.getFieldValueListList()) {
                            String key = item.getKey();
                            WesternMedicalSaleChartBean medicalSaleChartBean = new WesternMedicalSaleChartBean();
                            medicalSaleChartBean.setSaleUnit("万元");
                            medicalSaleChartBean.setSlaePctUnit("%");
                            // Null value items are skipped and leave no placeholder, so each
                            // skipped entry shifts every later index that "yearSales" is matched
                            // against.
                            if (TextUtils.equals("yoy", key) && item.getValueItemList() != null) {
                                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                                for (int index = 0; index < valueItemList.size(); index++) {
                                    KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(index);
                                    if (valueItem != null) {
                                        String currDate = valueItem.getCurrDate();
                                        WesternMedicalSaleChartBean.DataInfo info = new WesternMedicalSaleChartBean.DataInfo();
                                        // Only the first ten characters of currDate, the
                                        // yyyy-MM-dd part, are parsed into epoch milliseconds; a
                                        // date string shorter than ten characters makes substring
                                        // throw.
                                        info.setTs(SearchTimeUtils.formatDateToMillionSecond(currDate.substring(0, 10), "yyyy-MM-dd", Locale.CHINESE));
                                        info.setSalePct(valueItem.getValue());
                                        momInfoList.add(info);
                                    }
                                }
                            }

                            // yearly sales are matched by position to the entries built from "yoy"
                            if (TextUtils.equals("yearSales", key) && item.getValueItemList() != null) {

                                // Only "yoy" creates points, so a "yearSales" item that comes
                                // before it in the response fills nothing, and values beyond the
                                // point count are dropped.
                                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                                for (int index = 0; index < valueItemList.size(); index++) {
                                    KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(index);
                                    if (valueItem != null) {
                                        double value = valueItem.getValue();
                                        if (index < momInfoList.size()) {
                                            // Dividing by 10000 puts the raw amount in the
                                            // ten-thousand-yuan unit set above, e.g. 2,500,000
                                            // becomes 250.0; the float cast can lose precision on
                                            // large values.
                                            momInfoList.get(index).setSale((float) (value / 10000));
                                        }
                                    }
                                }
                            }

                            // These steps run once per field item, so the chart is redrawn with
                            // the same shared list after each item and the last draw shows the
                            // merged result; onViewCompleted likewise runs per item and never when
                            // the field list is empty.
                            medicalSaleChartBean.setInfos(momInfoList);

                            salesChart.show(new WesternMedicalSaleLoader(mContext, medicalSaleChartBean));
                            onViewCompleted();
                        }
                    }

                    // Errors are ignored here: no chart is drawn and onViewCompleted is not
                    // called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        // Inflates the chart layout without a parent and binds salesChart, which onCreate's result
        // handler uses.
        View view = View.inflate(mContext, R.layout.global_search_west_sale_chart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

    }
}
