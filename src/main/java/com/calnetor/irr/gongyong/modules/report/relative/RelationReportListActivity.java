/*
 * Shows a paged list of research reports for one stock or one industry. The screen takes the title
 * and an optional ticker from the intent extras and builds a ReportListPresenter subclass for the
 * list view. That presenter asks by stock when the ticker is present, and otherwise by industry
 * using the title. Paging and refresh come from the list view together with BasePagePresenter.
 */
package com.calnetor.irr.gongyong.modules.report.relative;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.recommend.ResReportRecommendModel;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * The reports about one hot stock or hot industry (route /report_rrp/relation/list): the
 * "bundleTitleName" extra is the title; a "tickerCode" extra lists the stock's reports, without
 * it the title is taken as the industry.
 */
public class RelationReportListActivity extends BaseTitleActivity {

    private ReportListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title has two uses: it is shown as the screen title, and it is the industry name
        // when no ticker is given.
        String title = getIntent().getStringExtra("bundleTitleName");
        String tickerCode = getIntent().getStringExtra("tickerCode");
        // An empty title keeps whatever title the base screen already shows.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mListView = findViewById(R.id.listView);
        // bindToLifecycle lets each request be disposed with this screen.
        RelationReportListPresenter presenter = new RelationReportListPresenter(this, mListView, bindToLifecycle(), tickerCode, title);
        // The view needs the presenter before loading starts, since load-more and refresh call
        // back into it.
        mListView.setPresenter(presenter);
        mListView.setMoreEnable(true);
        mListView.setRefreshEnable(true);
        // Called last, once paging and refresh are turned on, so the first page goes to a fully
        // set-up view.
        presenter.start();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_relation_report_list;
    }

    /**
     * Fixes the request target at creation time. Each page request then asks for either the
     * ticker's reports or the industry's reports.
     */
    private static class RelationReportListPresenter extends ReportListPresenter {
        private final String mTickerCode;
        private final String mIndustry;

        RelationReportListPresenter(Context context, IStringBeanListContract.IStringBeanPageView<MultiTextBean> view,
                                    LifecycleTransformer transformer, String tickerCode, String industry) {
            super(context, view, transformer);
            // Set here because the base class leaves mNetModel for subclasses to create.
            mNetModel = new ResReportRecommendModel(ResReportApiService.class);
            mTickerCode = tickerCode;
            mIndustry = industry;
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            // With neither a ticker nor a title there is nothing to ask for. The view shows its
            // no-data state and no request is sent.
            if (TextUtils.isEmpty(mTickerCode) && TextUtils.isEmpty(mIndustry)) {
                mPageView.onNoDataFail();
                return;
            }
            (TextUtils.isEmpty(mTickerCode)
                    ? mNetModel.getReportListByIndustry(mIndustry, page, pageSize)
                    : mNetModel.getReportListByStock(mTickerCode, page, pageSize))
                    .compose(getLifecycleTransformer())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(createNewObserver());
        }
    }
}
