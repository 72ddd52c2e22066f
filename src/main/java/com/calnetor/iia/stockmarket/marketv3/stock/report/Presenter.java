/*
 * Pages the research reports for one stock into a list view. Each request first makes sure the AI
 * paper entry is available: it fetches it once, caches it and reuses it after that. Only then does
 * it request the report page. The list request runs whether the AI fetch succeeds or fails. Each
 * page's rows are appended to an accumulated list, with the AI entry pinned at index 0. mMaxSize
 * then decides isAllLoaded. Clicks open either the AI paper flow or the report detail.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.Client;
import com.calnetor.iia.stockmarket.common.bean.response.StockAiPaperBean;
import com.calnetor.iia.stockmarket.marketv3.common.network.Service;
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils;
import com.calnetor.irr.rrp_api.report.IReportService;
import com.calnetor.irr.rrp_api.report.bean.StockReportBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> {
    /**
     * Injected in the constructor through ARouter; while it is null, startRequest does nothing.
     */
    IReportService mReportService;
    /**
     * Accumulates rows across all pages; the whole list is handed to the view after each response.
     */
    private final List<CellBean> resultList = new ArrayList<>();
    private final StockBean mStockBean;
    private final Service mService;
    /**
     * Cached AI entry. The map step stores it on the first fetch; if the fetch fails or returns no
     * data, it stays null and the next request fetches it again.
     */
    private StockAiPaperBean mStockAiPaperBean;

    Presenter(Context context, IPageContract.IPageView<CellBean> pageView, StockBean stockBean, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mStockBean = stockBean;
        mService = Client.INSTANCE.getRrpRetrofit().create(Service.class);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    /**
     * True once the accumulated rows reach mMaxSize, which requestList sets from the server count.
     */
    @Override
    public boolean isAllLoaded() {
        return resultList.size() >= mMaxSize;
    }

    /**
     * 先获取AI智能研报数据（已有则复用）
     * 再调用获取列表接口
     */
    @Override
    protected void startRequest(int curPage, int pageSize) {
        if (mReportService == null || mStockBean == null) {
            return;
        }

        // The loading view is shown only while the list is empty, so loading a later page does not
        // cover the rows already shown.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        Observable<StockAiPaperBean> observable;
        if (mStockAiPaperBean == null) {
            // The map step caches the data as a side effect before passing it on, so later
            // requests take the Observable.just branch.
            observable = mService.fetchStockAiPaperObserve(CommonConfig.INSTANCE.getRrpMammonSubUrl(),
                    mStockBean.getCode())
                    .map(simpleDataBean-> mStockAiPaperBean = simpleDataBean.getData());
        } else {
            observable = Observable.just(mStockAiPaperBean);
        }
        observable.subscribe(new NextObserver<StockAiPaperBean>() {
            @Override
            public void onNext(StockAiPaperBean stockAiPaperBean) {
                // If the AI data is null, the map result may not reach onNext; only onNext and
                // onError start the list request here.
                requestList(curPage, pageSize);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestList(curPage, pageSize);
            }
        });
    }

    private void requestList(int curPage, int pageSize) {
        // The list request runs on IO, delivers on the main thread, and is bound to the page
        // lifecycle.
        mReportService.getStockReportList(curPage, pageSize, mStockBean.getCode())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<StockReportBean>() {
                    @Override
                    public void onNext(StockReportBean stockReportBean) {
                        // A negative code skips parsing and hideLoading, but setList below still
                        // runs with the current accumulated list.
                        if (stockReportBean.getCode() >= 0) {
                            mPageView.hideLoading();
                            List<StockReportBean.SearchResultDetailBean.ExternalReportSearchResultBean> reportList =
                                    stockReportBean.getSearchResultDetail().getExternalReportSearchResult();
                            List<CellBean> cellBeanList = new ArrayList<>();
                            if (reportList != null) {
                                for (StockReportBean.SearchResultDetailBean.ExternalReportSearchResultBean report: reportList) {
                                    CellBean cellBean = new CellBean(report.getErId());
                                    cellBean.setOrgName(report.getOrgName());
                                    cellBean.setFirstStr(report.getTitle());
                                    // Display slots: first is the title, second the type label,
                                    // third the organisation, fourth the relative publish day,
                                    // fifth the rating, sixth the authors and seventh the page
                                    // count.
                                    cellBean.setSecondStr(formatReportType(report.getReportType()));
                                    cellBean.setThirdStr(report.getOrgName());
                                    cellBean.setFourThStr(TimeUtils.getDayFromTodayString(report.getPublishTimeStm(), true));
                                    cellBean.setFifthStr(report.getRatingContent());
                                    cellBean.setVip(report.isVip());
                                    List<StockReportBean.SearchResultDetailBean.ExternalReportSearchResultBean.AuthorListBean> authorList =
                                            report.getAuthorList();
                                    if (authorList != null && !authorList.isEmpty()) {
                                        StockReportBean.SearchResultDetailBean.ExternalReportSearchResultBean
                                                .AuthorListBean author = authorList.get(0);
                                        String authorName = author.getAuthorName();
                                        // With authors ["A","B"], the row shows "A等", while the
                                        // stored id and name come only from the first author.
                                        if (authorList.size() > 1) {
                                            authorName += "等";
                                        }
                                        cellBean.setSixthStr(authorName);
                                        cellBean.setAuthorId(author.getAid());
                                        cellBean.setAuthorName(author.getAuthorName());
                                    }else {
                                        // When there are no authors, "--" is shown and the author
                                        // id and name keep their defaults.
                                        cellBean.setSixthStr("--");
                                    }
                                    cellBean.setSeventhStr(String.valueOf(report.getPageCount()));
                                    cellBeanList.add(cellBean);
                                }
                            }
                            int dataCount = stockReportBean.getSearchResultDetail().getExternalReportSearchCount();
                            if (!cellBeanList.isEmpty()) {
                                resultList.addAll(cellBeanList);
                            }
                            if (mStockAiPaperBean != null) {
                                //移除已有的
                                if (!resultList.isEmpty() && resultList.get(0) instanceof StockAiPaperBean) {
                                    resultList.remove(0);
                                }
                                //添加到第一个
                                resultList.add(0, mStockAiPaperBean);
                            }
                            // Taking the max keeps isAllLoaded true once the list reaches the
                            // server count plus the pinned AI entry, e.g. count 20 plus AI entry
                            // gives 21.
                            mMaxSize = Math.max(dataCount + (mStockAiPaperBean != null ? 1 : 0), resultList.size());
                        }
                        // Runs for every response, whatever its code, so the view always gets the
                        // latest accumulated list.
                        mPageView.setList(resultList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading view is hidden, and the earlier rows are pushed
                        // again only if any exist.
                        mPageView.hideLoading();
                        if (!resultList.isEmpty()) {
                            mPageView.setList(resultList);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCellClicked(CellBean cellBean) {
        // An AI entry with an id opens the loading page with targetUrl "/ai/paper/<id>"; for
        // example, id 7 gives "/ai/paper/7". Without an id, an "aiPaper" event is posted on the
        // bus.
        if (cellBean instanceof StockAiPaperBean) {
            //ai智能研报
            Long resultId = ((StockAiPaperBean) cellBean).getId();
            if (resultId != null) {
                ARouter.getInstance().build("/balance/dfgs/loading/page").withString("targetUrl",
                        "/ai/paper/" + resultId).navigation();
            } else {
                BusManager.getBus().post(new AppMainActivityRouterEvent("aiPaper"));
            }
        } else {
            ARouter.getInstance().build("/outreport/detail").withLong("id", cellBean.getReportId()).navigation();
            // Click tracking needs the RecyclerView, so it is sent only when the page view is
            // ReportFragment.RvWrapper and its RecyclerView exists.
            if (mPageView instanceof ReportFragment.RvWrapper) {
                RecyclerView recyclerView = ((ReportFragment.RvWrapper) mPageView).getRecyclerView();
                if (recyclerView != null) {
                    StockMarketTrackUtils.clickStockReportCell(recyclerView, mPageView.getList(), cellBean);
                }
            }
        }
    }

    /**
     * Maps the server's English report type codes to localized labels; a null or unknown code
     * falls back to "其他".
     */
    private String formatReportType(String reportTypeEn) {
        if (reportTypeEn != null) {
            switch (reportTypeEn) {
                case "MACRO": return mContext.getString(R.string.tab_title_marco);
                case "INDUSTRY": return mContext.getString(R.string.hangye);
                case "COMPANY": return mContext.getString(R.string.tab_title_company);
                case "MORNING": return mContext.getString(R.string.share_conference);
                case "BOND": return mContext.getString(R.string.bond);
                default:
            }
        }
        return "其他";
    }

    /**
     * Nothing is released here; the list request's lifetime follows the lifecycle transformer
     * applied in requestList.
     */
    @Override
    public void onDestroy() {

    }
}
