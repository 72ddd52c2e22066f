/*
 * Pages the insurance companies of one company id. Each request fetches a page and converts every
 * company into a four-text row: the name plus formatted premium, investment income and
 * compensation expense amounts. The rows and the reported total go to the base page logic, whose
 * result replaces the page view's list. Tapping a row opens the PDF screen on that company's
 * performance report URL.
 */
package com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany.detail;

import android.content.Context;
import android.content.Intent;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany.CellBean;
import com.calnetor.pdf.main.PdfMainActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the insurance companies of one main business (GET .../kmap/insurance/companies, the
 * company code): name, premium income, investment income and compensation expense, as the box
 * shows them; a tapped company opens its performance report.
 */
class Presenter extends BasePagePresenter<CellBean> {

    private final Request mRequest = new Request();
    private final String mCompanyId;
    /**
     * Total from the last response. It is set inside map and read in onNext, where it is passed to
     * onSuccess.
     */
    private int mMaxCount;

    Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycleTransformer, String companyId) {
        super(context, view, lifecycleTransformer);
        mCompanyId = companyId;
    }

    @Override
    public void start() {
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // Only page, page size and mCompanyId vary between calls; the two middle arguments are
        // always null here.
        mRequest.getCompaniesData(page, pageSize, null, null, mCompanyId)
                .map(result -> {
                    KMapInsuranceInfoProto.KMapInsuranceCompanyInfo companyInfo = result.getKMapInsuranceCompanyInfo();
                    List<CellBean> list = new ArrayList<>();
                    mMaxCount = companyInfo.getCount();
                    for (KMapInsuranceInfoProto.KMapInsuranceCompanyItem item : companyInfo.getCompaniesList()) {
                        CellBean cellBean = new CellBean(item);
                        cellBean.setFirstStr(item.getCompanyName());
                        // Each amount column is a label, the formatted number and the yuan unit
                        // string. number2ValueString gets true for all three amounts, so premium,
                        // investment income and expense are formatted alike.
                        cellBean.setSecondStr(getString(R.string.search_baofei_income)
                                + NumberFormatUtils.number2ValueString(item.getPremium(), true) + getString(R.string.search_unit_yuan));
                        cellBean.setThirdStr(getString(R.string.search_invest_profit)
                                + NumberFormatUtils.number2ValueString(item.getInvestIncome(), true) + getString(R.string.search_unit_yuan));
                        cellBean.setFourThStr(getString(R.string.search_pay_expend)
                                + NumberFormatUtils.number2ValueString(item.getCompensationExpense(), true) + getString(R.string.search_unit_yuan));
                        list.add(cellBean);
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<CellBean>>() {
                    @Override
                    public void onNext(List<CellBean> list) {
                        // Loading is hidden first, then the list merged by onSuccess from the
                        // shown rows, this page and mMaxCount replaces the current one.
                        mPageView.hideLoading();
                        mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCellClicked(CellBean cell) {
        // A null cell is ignored. A non-null cell's item is dereferenced directly, and its report
        // URL is passed under the key "url".
        if (cell != null) {
            Intent intent = new Intent(mContext, PdfMainActivity.class);
            intent.putExtra("url", cell.getItem().getPerformanceReportUrl());
            mContext.startActivity(intent);
        }
    }

    /**
     * Nothing extra is released; the subscription is bound through the lifecycle transformer.
     */
    @Override
    public void onDestroy() {
    }
}
