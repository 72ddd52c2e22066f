/*
 * Shows a sales trend chart for a western-medicine entity, with a month-on-month tab and a
 * year-on-year tab. getchartInfo requests the sales trend by entity id and builds two chart beans
 * from the response's keyed field lists. It keeps them in momBean and yearBean, which the radio
 * group listener reads to switch the chart and quota label without another request. Each bean's
 * points are created by one key and completed by position from another, so the order of field
 * items in the response matters.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.saletrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class WesternMedicalChartView extends BaseSimpleTitleView {

    @BindView(R2.id.rg_tab)
    RadioGroup rgGroup;
    @BindView(R2.id.tv_quota1)
    TextView tvQuota1;
    @BindView(R2.id.west_sale_trade_chart)
    WesternMedicalSaleWrapper chart;
    /**
     * Both beans stay null until the first response arrives; until then a tab switch changes only
     * the label text.
     */
    WesternMedicalSaleChartBean momBean;
    WesternMedicalSaleChartBean yearBean;

    public WesternMedicalChartView(Context context) {
        super(context);
        setTitle("销售趋势");
        setMoreEnable(false);
        // onViewCompleted is called here and again in onCreate, both times before any data has
        // loaded.
        onViewCompleted();

        // The listener uses rgGroup, tvQuota1 and chart, which ButterKnife binds in
        // createHeadView, so that binding must already have run when this line executes.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_mom_data) {
                tvQuota1.setText(mContext.getString(R.string.search_mom_growth_rate));
                if (momBean != null) {
                    chart.show(new WesternMedicalSaleLoader(mContext, momBean));
                }
            } else if (checkedId == R.id.btn_yoy_data) {
                tvQuota1.setText(mContext.getString(R.string.search_yoy_growth_rate));
                // The year tab also checks getInfos, while the mom tab checks only the bean; after
                // a response, both beans have their lists set.
                if (yearBean != null && yearBean.getInfos() != null) {
                    chart.show(new WesternMedicalSaleLoader(mContext, yearBean));
                }
            }
        });
    }

    @Override
    public void onCreate() {
        // The request is asynchronous, so onViewCompleted runs before the chart data is available.
        getchartInfo();
        onViewCompleted();
    }

    private void getchartInfo() {
        getRequest().getWesternMedicineSaleTrendInfo(getKMapBlockItem().getProperties().getEntityId())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo salesInfo = result.getKMapWesternMedicineSalesInfo();
                        // Each response replaces both beans with new ones, so the tab listener
                        // always reads the latest data.
                        yearBean = new WesternMedicalSaleChartBean();
                        yearBean.setSaleUnit("万元");
                        yearBean.setSlaePctUnit("%");
                        List<WesternMedicalSaleChartBean.DataInfo> yearInfos = new ArrayList<>();
                        momBean = new WesternMedicalSaleChartBean();
                        momBean.setSaleUnit("万元");
                        momBean.setSlaePctUnit("%");
                        List<WesternMedicalSaleChartBean.DataInfo> momInfos = new ArrayList<>();
                        for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem item : salesInfo.getFieldValueListList()) {
                            String key = item.getKey();
                            // seasonSales creates the mom points, each with a date and the sale in
                            // ten-thousand units, e.g. 1,800,000 becomes 180.0; continue skips the
                            // remaining key checks once a key has matched.
                            if (TextUtils.equals("seasonSales", key) && item.getValueItemList() != null) {
                                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                                for (int index = 0; index < valueItemList.size(); index++) {
                                    KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(index);
                                    if (valueItem != null) {
                                        String currDate = valueItem.getCurrDate();
                                        WesternMedicalSaleChartBean.DataInfo info = new WesternMedicalSaleChartBean.DataInfo();
                                        info.setTs(SearchTimeUtils.formatDateToMillionSecond(currDate.substring(0, 10), "yyyy-MM-dd", Locale.CHINESE));
                                        info.setSale((float) (valueItem.getValue() / 10000));
                                        momInfos.add(info);
                                    }
                                }
                                continue;
                            }
                            // mom percentages are attached by index to points already created from
                            // seasonSales, so nothing is attached if mom comes first in the
                            // response; null items are skipped without placeholders in both loops,
                            // which shifts the pairing.
                            if (TextUtils.equals("mom", key) && item.getValueItemList() != null) {
                                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                                for (int index = 0; index < valueItemList.size(); index++) {
                                    KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(index);
                                    if (valueItem != null) {
                                        double value = valueItem.getValue();
                                        if (index < momInfos.size()) {
                                            momInfos.get(index).setSalePct(valueItem.getValue());
                                        }
                                    }
                                }
                                continue;
                            }
                            // yoy creates the year-tab points with a date and a growth percentage,
                            // parsing only the yyyy-MM-dd prefix of currDate; a date shorter than
                            // ten characters makes substring throw.
                            if (TextUtils.equals("yoy", key) && item.getValueItemList() != null) {
                                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                                for (int index = 0; index < valueItemList.size(); index++) {
                                    KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(index);
                                    if (valueItem != null) {
                                        String currDate = valueItem.getCurrDate();
                                        WesternMedicalSaleChartBean.DataInfo info = new WesternMedicalSaleChartBean.DataInfo();
                                        info.setTs(SearchTimeUtils.formatDateToMillionSecond(currDate.substring(0, 10), "yyyy-MM-dd", Locale.CHINESE));
                                        info.setSalePct(valueItem.getValue());
                                        yearInfos.add(info);
                                    }
                                }
                                continue;
                            }

                            // yearSales fills in the sale amounts of the yoy points using the same
                            // index pairing; values beyond the number of yoy points are dropped.
                            if (TextUtils.equals("yearSales", key) && item.getValueItemList() != null) {

                                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                                for (int index = 0; index < valueItemList.size(); index++) {
                                    KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(index);
                                    if (valueItem != null) {
                                        double value = valueItem.getValue();
                                        if (index < yearInfos.size()) {
                                            yearInfos.get(index).setSale((float) (value / 10000));
                                        }
                                    }
                                }
                            }
                        }
                        // only the last four entries are shown in the mom chart
                        List<WesternMedicalSaleChartBean.DataInfo> subMomInfos = (momInfos.size() > 4) ? momInfos.subList(momInfos.size() - 4, momInfos.size()) : momInfos;
                        // For example, six mom points give a sublist of indices 2 to 5, which is a
                        // view backed by momInfos; with four or fewer points the whole list is
                        // used.
                        momBean.setInfos(subMomInfos);
                        yearBean.setInfos(yearInfos);

                        // The chart for the checked tab is drawn after each response.
                        chart.show(new WesternMedicalSaleLoader(mContext,
                                rgGroup.getCheckedRadioButtonId() == R.id.btn_yoy_data ? yearBean : momBean));
                    }

                    // On error the beans keep the values from an earlier response, or stay null,
                    // and nothing is redrawn.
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
        // Inflates the trade layout without a parent and binds the radio group, the label and the
        // chart that the constructor's listener and onNext use.
        View view = View.inflate(mContext, R.layout.global_search_sale_trade, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

    }
}
