/*
 * Sets the title, wraps the root view in a ListWrapper, then asks once for the recommended brief
 * reports with a page size. The reply is delivered on the main thread and tied to the activity's
 * lifecycle. Only a reply with a success code hands its rows to the wrapper. Errors and completion
 * do nothing, so a failed request leaves the list as the wrapper first shows it.
 */
package com.calnetor.iia.report.ai.stocklist;

import android.os.Bundle;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.ai.main.stockcard.ListWrapper;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.iia.report.common.net.Request;
import com.calnetor.iia.module_common.base.BaseTitleActivity;

import io.reactivex.observers.DisposableObserver;

/**
 * All the AI stock reports (route /outreport/ai/stocklist, the stock card's "more"): the
 * recommended brief reports, a page of PAGE_SIZE rows drawn as the card draws them, each opening
 * its report.
 */
public class AiReportStockListActivity extends BaseTitleActivity {

    /**
     * Rows asked for in the single request; no later page is fetched by this screen.
     */
    private static final int PAGE_SIZE = 20;

    private ListWrapper mListWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("AI个股研报");
        // Created before the request is subscribed, so onNext always has a wrapper to fill.
        mListWrapper = new ListWrapper(getRootView());
        new Request().getRecommendReport(PAGE_SIZE)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<ReportNetBean>() {
                    @Override
                    public void onNext(ReportNetBean data) {
                        // A negative code drops the reply and leaves whatever the list already
                        // shows.
                        if (data.getCode() >= 0) {
                            mListWrapper.setList(data.getData());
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

    @Override
    protected int getContentLayoutRes() {
        return R.layout.rrp_report_ai_stock_list_activity;
    }
}
