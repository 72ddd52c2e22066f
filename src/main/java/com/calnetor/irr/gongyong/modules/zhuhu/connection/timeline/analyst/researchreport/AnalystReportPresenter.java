/*
 * Loads pages of one analyst's research reports into a report list, with optional sorting, and
 * reuses ReportListPresenter's paging and result handling. startRequest fetches through
 * ResReportRecommendModel with the author id, the current page and size, and the sort type and
 * order set by the fragment; a missing author id reports no data instead. Cell clicks keep the
 * base behaviour and add click tracking.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.researchreport;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.recommend.ResReportRecommendModel;
import com.calnetor.irr.gongyong.modules.report.relative.ReportListPresenter;
import com.calnetor.irr.gongyong.modules.report.relative.ReportListView;
import com.calnetor.irr.gongyong.utils.GongyongTrackUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class AnalystReportPresenter extends ReportListPresenter {
    private String mAuthorId;
    /**
     * Empty means no sort field; the fragment sets publishTime or pageCount.
     */
    private String mSortType = "";
    /**
     * Stays desc until setSortOrder is called.
     */
    private String mSortOrder = "desc";

    public AnalystReportPresenter(Context mContext, IStringBeanListContract.IStringBeanPageView<MultiTextBean> view, String authorId
            , LifecycleTransformer transformer) {
        super(mContext, view, transformer);
        // Assigned after super, so this model is the one that fetchReportList calls.
        this.mNetModel = new ResReportRecommendModel(ResReportApiService.class);
        this.mAuthorId = authorId;
    }

    @Override
    protected void startRequest(int categoryId, int size) {
        // The categoryId and size arguments are ignored; paging comes from getCurPage and
        // getPageSize.
        if (!TextUtils.isEmpty(mAuthorId)) {
            fetchReportList();
        } else {
            mPageView.onNoDataFail();
        }
    }

    private void fetchReportList() {
        // The lifecycle transformer ends the request with its owner, and the results reach the
        // base class's observer after the switch to the main thread.
        mNetModel.getAnalystReportList(mAuthorId, getCurPage(), getPageSize(), mSortType, mSortOrder)
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(createNewObserver());
    }

    @Override
    public void onCellClicked(MultiTextBean multiTextBean) {
        super.onCellClicked(multiTextBean);
        // Tracking needs the inner list view, which only ReportListView exposes; other page views
        // get only the base click handling.
        if (mPageView != null && mPageView instanceof ReportListView) {
            GongyongTrackUtils.clickAnalystReport(((ReportListView) mPageView).getListView(),
                    mPageView.getList(), multiTextBean);
        }
    }

    public void setSortType(String sortType) {
        mSortType = sortType;
    }

    public void setSortOrder(String sortOrder) {
        mSortOrder = sortOrder;
    }

}
