/*
 * Shows a sales card for the subclasses of a western-medicine category. The header has a filter
 * row and a trend chart, and the body lists top-product and top-company tables. onCreate reads the
 * category and an optional preselected subclass from the block properties, fetches the subclass
 * list and picks an index. getSubClassRalatedSaleInfoWithChooseIndex then starts three requests
 * for that subclass's nameID: the chart, the top companies and the top products. Tapping the
 * filter row opens a single-choice dialog over the same subclass list, and its callback runs the
 * same selection; a shared counter lets the two list responses discard themselves once a newer
 * selection has started.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.utils.SearchTimeUtils;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleChartBean;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleLoader;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup.CallBackListener;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup.SingleStrWithCancelDialog;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The base class supplies the title and body. createHeadView provides the header views bound
 * below, and setList fills getBody() through a ListWrapper that is created lazily.
 */
public class WesternMedicalSubCategorySaleInfoView extends BaseSimpleTitleView {
    /**
     * Bound by ButterKnife in createHeadView. The constructor subscribes to clicks on this row, so
     * the header must already have been inflated by the time super(context) returns.
     */
    @BindView(R2.id.rl_filter_view)
    RelativeLayout rlFilterView;
    @BindView(R2.id.tv_filter_content)
    TextView tvFilterContent;
    @BindView(R2.id.wml_sale_chart)
    WesternMedicalSaleWrapper salesChart;

    /**
     * Category ID sent with the subclass-list request. onCreate takes it from either the category
     * ID or the plain entity ID of the block properties.
     */
    private String mCategoryEntityID = "";
    /**
     * nameID of the subclass to preselect. It starts as an empty string so the length() check in
     * onCreate works when the properties carry none; empty means the first subclass is selected.
     */
    private String mSubCategoryEntityID = "";
    /**
     * nameID of the currently selected subclass; the chart request and both list requests read it
     * when they are issued.
     */
    private String mEntityID = "";
    private ListWrapper mListWrapper;
    /**
     * Cards shown in the body. The list is cleared on each new selection and appended to by the
     * two list responses in whatever order they arrive.
     */
    List<CellBean> dataList;
    /**
     * Stays null until the subclass-list response arrives. The click handler returns early while
     * it is null, so the dialog cannot open before there is data to show.
     */
    private List<KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem> msubclassList;
    private SingleStrWithCancelDialog mSubClassFilterDialog;
    /**
     * Position in msubclassList of the current selection. It is passed to the dialog so the
     * matching entry can be marked.
     */
    private int mCurSelected;
    /**
     * Incremented on every selection. Each list request captures the value at send time and drops
     * its response if the counter has moved on since then.
     */
    private int mListRequestId;

    public WesternMedicalSubCategorySaleInfoView(Context context) {
        super(context);
        setTitle("细分亚类销售额");
        setMoreEnable(false);
        onViewCompleted();

        // throttleFirst lets the first click through and ignores any further clicks within the
        // next 500 ms, so a quick double tap does not reopen the dialog.
        RxView.clicks(rlFilterView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (msubclassList == null) {
                            return;
                        }
                        // The dialog and its listener are created on the first tap and reused
                        // afterwards. The callback receives the chosen position as an Integer and
                        // reruns the selection with it.
                        if (mSubClassFilterDialog == null) {
                            mSubClassFilterDialog = new SingleStrWithCancelDialog(mContext);
                            mSubClassFilterDialog.setBackListener(new CallBackListener() {
                                @Override
                                public void callbackMethod(Object object) {
                                    getSubClassRalatedSaleInfoWithChooseIndex((Integer) object);
                                }
                            });
                        }
                        // The names are rebuilt from msubclassList on every tap, so each dialog
                        // position equals the list index that the callback passes back.
                        List<String> list = new ArrayList<>();
                        for (KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem bean : msubclassList) {
                            list.add(bean.getName());
                        }

                        mSubClassFilterDialog.setList(list, mCurSelected);
                        mSubClassFilterDialog.show();
                    }
                });
    }

    @Override
    public void onCreate() {
        // Created before the subclass request starts, because the selection method clears this
        // list as soon as the response arrives.
        dataList = new ArrayList<>();
        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = getKMapBlockItem();
        if (blockBean != null) {
            if (blockBean.getProperties() != null) {
                // When the properties carry a subclass ID, the category comes from
                // getCategoryEntityId and that subclass is preselected. Otherwise the entity ID is
                // used as the category and mSubCategoryEntityID stays empty, which leads to
                // selecting index 0.
                if (!TextUtils.isEmpty(blockBean.getProperties().getSubCategoryEntityId())) {
                    mCategoryEntityID = blockBean.getProperties().getCategoryEntityId();
                    mSubCategoryEntityID = blockBean.getProperties().getSubCategoryEntityId();
                } else {
                    mCategoryEntityID = blockBean.getProperties().getEntityId();
                }
            }

            setTitle(blockBean.getTitle());
        }
        // The request runs on an IO thread and delivers on the main thread, and it is tied to the
        // view's lifecycle. onError does nothing, so a failed request leaves the filter text and
        // body unset.
        getRequest().getWesternMedicineSubclassList(mCategoryEntityID)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result resultProto) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassInfo info
                                = resultProto.getKMapWesternMedicineSubclassInfo();
                        msubclassList = info.getSubclassListList();
                        // Example: with subclasses A, B and C and a preselected ID equal to B's
                        // nameID, the loop calls the selection with 1 and returns. Items without a
                        // nameID are still counted, so the index stays aligned with list
                        // positions; if nothing matches, no subclass is selected.
                        if (mSubCategoryEntityID.length() > 0) {
                            int index = 0;
                            for (KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem item : msubclassList) {
                                if (item.hasNameID() && item.getNameID().equals(mSubCategoryEntityID)) {
                                    getSubClassRalatedSaleInfoWithChooseIndex(index);
                                    return;
                                }
                                ++ index;
                            }
                        } else {
                            getSubClassRalatedSaleInfoWithChooseIndex(0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Called only after msubclassList is set. An index outside the list does nothing; for example,
     * index 0 on an empty list leaves the card unchanged.
     */
    private void getSubClassRalatedSaleInfoWithChooseIndex(int index) {

        if(index < msubclassList.size()) {
            // Clearing the cards and bumping the counter before the new requests go out keeps
            // cards from the previous subclass out of the new list.
            dataList.clear();
            mListRequestId++;
            mCurSelected = index;
            KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem bean = msubclassList.get(index);
            mEntityID = bean.getNameID();
            tvFilterContent.setText(bean.getName());
            // The three requests run independently, and each one reads mEntityID, which is set
            // just above.
            getchartInfo();
            getimportCompanySale();
            getImportMedicalSale();
        }
    }

    /**
     * Builds the chart from the "yoy" and "yearSales" series of the trend response.
     */
    private void getchartInfo() {
        getRequest().getWesternMedicineSaleTrendInfo(mEntityID)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {

                    @Override
                    public void onNext(ResultProto.Result resultProto) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo info
                                = resultProto.getKMapWesternMedicineSalesInfo();

                        WesternMedicalSaleChartBean mData = new WesternMedicalSaleChartBean();
                        mData.setSaleUnit("万元");
                        mData.setSlaePctUnit("%");
                        List<WesternMedicalSaleChartBean.DataInfo> mInfoLists = new ArrayList<>();
                        for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem chartItem : info.getFieldValueListList()) {

                            String typeStr = chartItem.getKey();

                            // Each non-null "yoy" item creates one chart point. Its timestamp is
                            // parsed from the first ten characters of currDate as yyyy-MM-dd, and
                            // its value becomes the percentage.
                            if (TextUtils.equals("yoy", typeStr)) {
                                if (chartItem.getValueItemList() != null) {
                                    List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> items = chartItem.getValueItemList();
                                    for (int i = 0; i < items.size(); ++ i) {
                                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem value = items.get(i);
                                        if (value == null) {
                                            continue;
                                        }
                                        String dateStr = value.getCurrDate();
                                        WesternMedicalSaleChartBean.DataInfo dataInfo = new WesternMedicalSaleChartBean.DataInfo();
                                        dataInfo.setTs(SearchTimeUtils.formatDateToMillionSecond(dateStr.substring(0, 10), "yyyy-MM-dd", Locale.CHINESE));
                                        dataInfo.setSalePct(value.getValue());
                                        mInfoLists.add(dataInfo);
                                    }
                                }
                            }

                            // "yearSales" values are written onto the point with the same index,
                            // divided by 10000; for example, 1,250,000 becomes 125.0. Only indices
                            // below the number of points already created are filled, so these
                            // values appear only when "yoy" comes earlier in the field list.
                            if (TextUtils.equals("yearSales", typeStr)) {
                                if (chartItem.getValueItemList() != null) {
                                    List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> items = chartItem.getValueItemList();
                                    for (int i = 0; i < items.size(); ++i) {
                                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem value = items.get(i);
                                        if (value == null) {
                                            continue;
                                        }
                                        double sale = value.getValue();
                                        if (i < mInfoLists.size()) {
                                            mInfoLists.get(i).setSale((float) (sale / 10000.0));
                                        }
                                    }
                                }
                            }
                            // This runs inside the loop over series, so the chart is redrawn after
                            // each series with the points built so far.
                            mData.setInfos(mInfoLists);
                            salesChart.show(new WesternMedicalSaleLoader(mContext, mData));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getImportMedicalSale() {
        // The counter value at send time. Example: selecting index 1 sets it to 5, and selecting
        // index 2 before the reply sets it to 6, so the reply for 5 is dropped.
        final int requestId = mListRequestId;
        getRequest().getWesternMedicineTopProductInfo(mEntityID, 1, 5)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result resultProto) {
                        if (requestId != mListRequestId) {
                            return;
                        }
                        KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo info
                                = resultProto.getKMapWesternMedicineTopProductInfo();

                        // A card is built only when the response lists at least one year.
                        // Otherwise nothing is added, but setList still re-renders the current
                        // cards.
                        if (info != null && info.getYearsListCount() > 0) {
                            CellBean dataBean = new CellBean(resultProto);
                            dataBean.setMoreEnable(true);
                            dataBean.setTitle(mContext.getString(R.string.search_top_medicine_sales));
                            dataBean.setmEntityId(mEntityID);
                            // Three column headers: the name, then two year columns. Each year
                            // label is the first four characters of the year string plus the year
                            // unit string. With one year it goes to the last column and the middle
                            // one stays blank; with two or more, the first two fill the middle and
                            // last columns in order.
                            String[] units = new String[]{mContext.getString(R.string.search_medicine_name), "", ""};

                            if (info.getYearsListCount() == 1) {
                                units[2] = info.getYearsList(0).substring(0, 4) + mContext.getString(R.string.search_unit_of_year);
                            } else if (info.getYearsListCount() > 1) {
                                units[1] = info.getYearsList(0).substring(0, 4) + mContext.getString(R.string.search_unit_of_year);
                                units[2] = info.getYearsList(1).substring(0, 4) + mContext.getString(R.string.search_unit_of_year);
                            }
                            dataBean.setUnits(units);
                            for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem itemInfo : info.getTopProductListList()) {
                                // Four cells per row: the name, two sale cells that line up with
                                // the year headers, and a fourth cell that holds the product
                                // nameID when present.
                                TitleListBean.Info[] lines = new TitleListBean.Info[] {
                                        new TitleListBean.Info(itemInfo.getName()),
                                        new TitleListBean.Info(""),
                                        new TitleListBean.Info(""),
                                        new TitleListBean.Info("")};
                                // Sales follow the same placement as the year headers. A value of
                                // zero or less shows the no_data string; a positive value is
                                // divided by 10000 before rounding, so 35600 is passed to
                                // number2Round as 3.56.
                                if (itemInfo.getSaleCount() == 1) {
                                    if (itemInfo.getSale(0) <= 0) {
                                        lines[2].setContent(mContext.getString(R.string.no_data));
                                    } else {
                                        lines[2].setContent(NumberFormatUtils.number2Round(itemInfo.getSale(0) / 10000.0));
                                    }
                                } else if (itemInfo.getSaleCount() > 1) {
                                    if (itemInfo.getSale(0) <= 0) {
                                        lines[1].setContent(mContext.getString(R.string.no_data));
                                    } else {
                                        lines[1].setContent(NumberFormatUtils.number2Round(itemInfo.getSale(0) / 10000.0));
                                    }

                                    if (itemInfo.getSale(1) <= 0) {
                                        lines[2].setContent(mContext.getString(R.string.no_data));
                                    } else {
                                        lines[2].setContent(NumberFormatUtils.number2Round(itemInfo.getSale(1) / 10000.0));
                                    }
                                }

                                if (itemInfo.hasNameID()) {
                                    lines[3].setContent(itemInfo.getNameID());
                                }

                                dataBean.getDatas().add(lines);
                            }

                            // The card is appended to the shared list, so whether the product card
                            // comes before or after the company card depends on which response
                            // arrives first.
                            dataList.add(dataBean);
                        }
                        // The whole list is re-rendered on every accepted response, including one
                        // that added no card.
                        setList(dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getimportCompanySale() {
        // Same stale-response guard as the product list; both list requests capture the same
        // counter value for one selection.
        final int requestId = mListRequestId;
        getRequest().getWesternMedicineTopCompInfo(mEntityID, 1, 5)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result resultProto) {
                        if (requestId != mListRequestId) {
                            return;
                        }
                        KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo info
                                = resultProto.getKMapWesternMedicineTopCompInfo();

                        // Built like the product card, but from the company response and with the
                        // top-company title and company-name header.
                        if (info != null && info.getYearsListCount() > 0) {

                            CellBean dataBean = new CellBean(resultProto);
                            dataBean.setMoreEnable(true);
                            dataBean.setTitle(mContext.getString(R.string.search_top_company_sales));
                            dataBean.setmEntityId(mEntityID);
                            String[] units = new String[]{mContext.getString(R.string.search_company_name_title), "", ""};

                            if (info.getYearsListCount() == 1) {
                                units[2] = info.getYearsList(0).substring(0, 4) + mContext.getString(R.string.search_unit_of_year);
                            } else if (info.getYearsListCount() > 1) {
                                units[1] = info.getYearsList(0).substring(0, 4) + mContext.getString(R.string.search_unit_of_year);
                                units[2] = info.getYearsList(1).substring(0, 4) + mContext.getString(R.string.search_unit_of_year);
                            }
                            dataBean.setUnits(units);
                            for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem itemInfo : info.getTopCompListList()) {
                                // Three cells per row: the company name and the two sale columns.
                                // There is no ID cell as in the product rows.
                                TitleListBean.Info[] lines = new TitleListBean.Info[]{new TitleListBean.Info(itemInfo.getName()), new TitleListBean.Info(""),
                                        new TitleListBean.Info("")};
                                // Same placement and scaling as the product sales: one value fills
                                // the last column, and two or more fill the middle and last
                                // columns. Values of zero or less show the no_data string.
                                if (itemInfo.getSaleCount() == 1) {
                                    if (itemInfo.getSale(0) <= 0) {
                                        lines[2].setContent(mContext.getString(R.string.no_data));
                                    } else {
                                        lines[2].setContent(NumberFormatUtils.number2Round(itemInfo.getSale(0) / 10000.0));
                                    }
                                } else if (itemInfo.getSaleCount() > 1) {
                                    if (itemInfo.getSale(0) <= 0) {
                                        lines[1].setContent(mContext.getString(R.string.no_data));
                                    } else {
                                        lines[1].setContent(NumberFormatUtils.number2Round(itemInfo.getSale(0) / 10000.0));
                                    }

                                    if (itemInfo.getSale(1) <= 0) {
                                        lines[2].setContent(mContext.getString(R.string.no_data));
                                    } else {
                                        lines[2].setContent(NumberFormatUtils.number2Round(itemInfo.getSale(1) / 10000.0));
                                    }
                                }
                                dataBean.getDatas().add(lines);
                            }
                            // Appended in arrival order, as with the product card.
                            dataList.add(dataBean);
                        }

                        setList(dataList);
                    }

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
        View headView = View.inflate(mContext, R.layout.global_search_west_sub_category_head, null);
        ButterKnife.bind(this, headView);
        return headView;
    }

    protected void setList(List<CellBean> data) {
        // The wrapper is created on the first data delivery and wraps getBody(). Later calls reuse
        // it and only replace its list; onViewCompleted runs after every update.
        if (mListWrapper == null) {
            mListWrapper = new ListWrapper(mContext, getBody());
        }
        mListWrapper.setList(data);
        onViewCompleted();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Adapts the CellBean list to the body's LinearLayoutListView through the base list wrapper.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        /**
         * Returns the same holder type for every cell, whatever its index or data.
         */
        @Override
        protected BaseHolder<CellBean> createItemHolder(int index, CellBean data) {
            return new Holder(mContext);
        }
    }

}
