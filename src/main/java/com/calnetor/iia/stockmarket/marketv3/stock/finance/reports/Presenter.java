/*
 * Loads the finance report list for one stock using two independent requests. One fetches the main
 * business composition; the other zips the income statement, balance sheet and cash flow
 * summaries. Both write into the shared mDataList and push the whole list to the view each time
 * they answer. Composition rows are inserted at the front and summary rows appended, so
 * composition comes first whichever request finishes first. A failing request still pushes the
 * current list, so the page leaves its loading state.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean.MainOperIncomeListBean;
import com.calnetor.iia.stockmarket.common.bean.response.SummaryBean;
import com.calnetor.iia.stockmarket.marketv3.stock.financedetail.Request;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * description 基本面
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
class Presenter extends BasePagePresenter<CellBean> {
    // 列表项类型
    private static final int ITEM_HEADER = 0;
    // These item type values are stored in each CellBean.
    private static final int ITEM_TITLE = 1;
    private static final int ITEM_CONTENT = 2;
    private static final int ITEM_DIVIDER = 3;
    private static final int ITEM_COMPOSE = 4;

    private Request mRequest = new Request();
    // Both response callbacks add to this list.
    private List<CellBean> mDataList = new LinkedList<>();
    private StockBean mStockBean;

    Presenter(Context context, IPageContract.IPageView<CellBean> pageView, LifecycleTransformer lifecycleTransformer, StockBean stockBean) {
        super(context, pageView, lifecycleTransformer);
        mStockBean = stockBean;
    }

    @Override
    public void start() {
        // Shows loading, then runs a single request round for the current page and page size.
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // With no stock or an empty code, the page shows no data and neither request is sent.
        if (mStockBean == null || TextUtils.isEmpty(mStockBean.getCode())) {
            mPageView.onNoDataFail();
            return;
        }
        String code = mStockBean.getCode();
        // The composition request runs on its own and does not wait for the zip.
        sendFetchMainOperData(code);
        // zip emits only when all three summaries have answered. If any one fails, the zip errors
        // and no summary section is added.
        Observable
                .zip(
                        mRequest.getFinanceSummary(code, "IS", "", "")
                                .map(bean -> getCellBeans(bean,0, getContext().getString(R.string.report_is))),
                        mRequest.getFinanceSummary(code, "BS", "", "")
                                .map(bean -> getCellBeans(bean,1, getContext().getString(R.string.report_bs))),
                        mRequest.getFinanceSummary(code, "CF", "", "")
                                .map(bean -> getCellBeans(bean,2,getContext().getString(R.string.report_cf))),
                        (list, list2, list3) -> {
                            // Resulting order: header, IS rows, divider, BS rows, divider, CF
                            // rows. Dividers are added even when a section is empty.
                            List<CellBean> dataList = new ArrayList<>();
                            dataList.add(new CellBean(ITEM_HEADER, "财务数据", ""));
                            dataList.addAll(list);
                            dataList.add(new CellBean(ITEM_DIVIDER, "", ""));
                            dataList.addAll(list2);
                            dataList.add(new CellBean(ITEM_DIVIDER, "", ""));
                            dataList.addAll(list3);
                            return dataList;
                        })
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CellBean>>() {
                    @Override
                    public void doNext(List<CellBean> list) {
                        // An empty result adds nothing but still pushes the list to the view.
                        if (list != null && !list.isEmpty()) {
                            mDataList.addAll(list);
                        }
                        setViewData();
                    }

                    @Override
                    public void doError(Throwable e) {
                        setViewData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void setViewData() {
        // Passes the whole accumulated list, not only the newest rows.
        mPageView.setList(super.onSuccess(null, mDataList, 1000));
    }

    private void sendFetchMainOperData(String code) {
        mRequest
                .getFinanceMainOperInfo(code)
                .compose(getLifecycleTransformer())
                .map(bean -> {
                    List<CellBean> result = new ArrayList<>();
                    // A negative code or missing data yields an empty result, which the observer
                    // treats as nothing to insert.
                    if (bean == null || bean.getCode() < 0) {
                        return result;
                    }
                    MainOperIncomeListBean mainOperIncomeList = bean.getMainOperIncomeList();
                    if (mainOperIncomeList == null) {
                        return result;
                    }
                    List<MainOperIncomeListBean.MainOperListBean> mainOperList = mainOperIncomeList.getMainOperList();
                    if (mainOperList == null || mainOperList.isEmpty()) {
                        return result;
                    }
                    List<MainOperIncomeListBean.MainOperListBean> list = new ArrayList<>();
                    for (MainOperIncomeListBean.MainOperListBean bean1 : mainOperList) {
                        // Years without segments are left out of the data list but remain in the
                        // original list.
                        if (bean1 == null || bean1.getMainOper() == null || bean1.getMainOper().isEmpty()) {
                            continue;
                        }
                        List<MainOperIncomeListBean.MainOperListBean.MainOperBean> mainOp = bean1.getMainOper();
                        // Keeps the first six segments and merges the rest into one "其他" entry.
                        // For example, with 9 segments, entries 7 to 9 are summed into it, giving
                        // seven legend entries in total.
                        if (mainOp.size() > 6) {
                            // The sublist is copied because subList is only a view of mainOp.
                            ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> mainOperBeans = new ArrayList<>(mainOp.subList(0, 6));
                            MainOperIncomeListBean.MainOperListBean.MainOperBean otherBean = new MainOperIncomeListBean.MainOperListBean.MainOperBean();
                            otherBean.setItemName("其他");
                            double ratio = 0;
                            long revenue = 0;
                            for (int i = 6; i < mainOp.size(); i++) {
                                MainOperIncomeListBean.MainOperListBean.MainOperBean mainOperBean = mainOp.get(i);
                                ratio += mainOperBean.getRatio();
                                revenue += mainOperBean.getRevenue();
                            }
                            otherBean.setRatio(ratio);
                            otherBean.setRevenue(revenue);
                            mainOperBeans.add(otherBean);
                            // Replaces the segment list on the received year object itself, so the
                            // original list sees the trimmed list too.
                            bean1.setMainOper(mainOperBeans);
                        }
                        list.add(bean1);
                    }

                    // The result is a header followed by one composition row.
                    result.add(0, new CellBean(ITEM_HEADER, "主营构成", ""));
                    CellBean cellBean = new CellBean(ITEM_COMPOSE, "", "");
                    cellBean.setOriginalList(mainOperList);
                    cellBean.setDataList(list);
                    result.add(cellBean);
                    return result;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CellBean>>() {
                    @Override
                    public void doNext(List<CellBean> list) {
                        if (list != null && !list.isEmpty()) {
                            if (mDataList.isEmpty()) {
                                mDataList.addAll(0, list);
                            } else {
                                // Inserts only if the composition header is not already first, so
                                // a repeated response is not added twice.
                                if (!TextUtils.equals("主营构成", mDataList.get(0).getTitle())) {
                                    mDataList.addAll(0, list);
                                }
                            }
                        }
                        setViewData();
                    }

                    @Override
                    public void doError(Throwable e) {
                        setViewData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private List<CellBean> getCellBeans(SummaryBean bean, int dataType, String title) {
        List<CellBean> list = new ArrayList<>();
        // Only a positive code with search data produces rows; anything else returns an empty
        // section.
        if (bean.getCode() > 0 && bean.getFdmtSearch() != null) {
            List<SummaryBean.FdmtSearchBean.DatasBean> datas = bean.getFdmtSearch().getDatas();
            if (datas != null) {
                for (SummaryBean.FdmtSearchBean.DatasBean datasBean : datas) {
                    if (datasBean == null || datasBean.getInerDatas() == null) {
                        continue;
                    }
                    List<SummaryBean.FdmtSearchBean.DatasBean.InerDatasBean> inerDatas = datasBean.getInerDatas();
                    for (SummaryBean.FdmtSearchBean.DatasBean.InerDatasBean dataBean : inerDatas) {
                        // A null or NaN value shows "--". A year-on-year row is added only when
                        // that figure is present and numeric, with "同比" added to the name and "%"
                        // to the value.
                        if (dataBean.getValue() == null || Double.isNaN(dataBean.getValue())) {
                            list.add(new CellBean(ITEM_CONTENT, dataBean.getName(), "--"));
                        } else {
                            list.add(new CellBean(ITEM_CONTENT, dataBean.getName(),
                                    NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getValue().doubleValue())));
                        }
                        if (dataBean.getYoy() != null && !Double.isNaN(dataBean.getYoy())) {
                            list.add(new CellBean(ITEM_CONTENT, dataBean.getName() + "同比",
                                    NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getYoy().doubleValue()) + "%"));
                        }
                    }
                }
            }
            if (list.size() > 0) {
                // A title row is added only when the section has rows. It carries the data type,
                // the stock and the period as its content.
                list.add(0, new CellBean(ITEM_TITLE, title, getPeriod(bean.getFdmtSearch().getPeriodDate()), dataType, mStockBean));
            }
        }
        return list;
    }

    // Expects a 10-character date such as "2023-06-30". Month 6 gives the year plus the half-year
    // text; months 1–3 give Q1, 7–9 give Q3 and 10–12 give the full year. Any other length returns
    // "". A non-numeric month throws inside map, which errors the zip.
    private String getPeriod(String dateStr) {
        if (dateStr.length() != 10) {
            return "";
        }
        String year = dateStr.substring(0, 4);
        int month = Integer.parseInt(dateStr.substring(5, 7));
        if (month < 4) {
            return year + getContext().getString(R.string.report_of_Q1);
        } else if (month < 7) {
            return year + getContext().getString(R.string.report_of_half_year);
        } else if (month < 10) {
            return year + getContext().getString(R.string.report_of_Q3);
        } else {
            return year + getContext().getString(R.string.report_of_year);
        }
    }

    // Does nothing here; the requests are bound through the lifecycle transformer passed in at
    // construction.
    @Override
    public void onDestroy() {

    }
}
