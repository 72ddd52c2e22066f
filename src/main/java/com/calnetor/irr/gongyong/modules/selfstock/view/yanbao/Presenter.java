/*
 * Requests pages of research reports for a comma-separated ticker string and tracks clicks for the
 * self-stock report tab. setTickers stores the tickers and refreshes only when they differ from
 * the previous value. startRequest then sends the page request through StockDetailManager into the
 * shared mModel, and the base class handles the response.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.yanbao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.irr.gongyong.modules.report.IResearchQuanShangContract;
import com.calnetor.irr.gongyong.modules.stock.model.StockDetailManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

class Presenter extends BaseQuanShangPresenter {
    private StockDetailManager mRequestManager;
    private String mtickers;

    /**
     * True until the current ticker string has been requested once. It limits the loading
     * indicator to the first page of a new ticker set.
     */
    private boolean mRequestNew = true;

    Presenter(Context context, IResearchQuanShangContract.IBaseView view, int pageSize) {
        super(context, view, pageSize);
        mRequestManager = new StockDetailManager();
    }

    @Override
    protected void startRequest(int pageNo, int pageSize) {

        if (!TextUtils.isEmpty(mtickers)) {
            LifecycleProvider lifecycleProvider = null;

            // The request is bound to the context's lifecycle only when the context is a
            // LifecycleProvider; otherwise null is passed.
            if (mContext instanceof LifecycleProvider) {
                lifecycleProvider = (LifecycleProvider) mContext;
            }
            mRequestManager.sendGetReportWithPageRequest(this, mModel, lifecycleProvider,
                    pageNo, pageSize, mtickers);

            if (getCurPage() == 1 && mRequestNew) {
                mView.showLoading();
            }
            mRequestNew = false;
        } else {
            mView.onNoDataFail();
        }
    }

    public void setTickers(String condition) {
        // Passing the same tickers twice, such as "A,B" and then "A,B", sets mRequestNew to false
        // and skips the refresh. An empty string shows the no-data state instead.
        mRequestNew = !condition.equals(mtickers);

        mtickers = condition;
        if (!TextUtils.isEmpty(mtickers)) {

            if (mRequestNew) {
                onRefresh();
            }

        } else {
            mView.onNoDataFail();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void onCellClicked(QuanShangCellBean data) {
    }


    @Override
    public void onDestroy() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The base handler runs first, then a cell click is tracked with module 1, page 5 and
        // click id 1.
        super.onItemClick(parent, view, position, id);
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setName("研报Cell点击")
                .setModuleId(1)
                .setPageId(5)
                .setClickId(1)
                .build());
    }

    @Override
    protected int getModuleId() {
        return 1;
    }

    @Override
    protected int getPageId() {
        return 5;
    }
}
