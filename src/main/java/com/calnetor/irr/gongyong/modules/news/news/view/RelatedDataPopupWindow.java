/*
 * Shows a popup two thirds of the screen tall that lists data slots, each holding several
 * indicators. It requests an indicator's details only when DataMonitoringDetailsCache has none for
 * its id. updateContentView with type 1 fills the list and starts loading, and each idle scroll
 * loads the rows that have come into view. Results from the two data paths go to the shared cache
 * together with mDataAnalysisHandler. Its messages carry an indicator id under "id", and the
 * handler then refreshes the nearby rows that contain that id. The close button dismisses the
 * popup.
 */
package com.calnetor.irr.gongyong.modules.news.news.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.news.news.model.EventAndDataRequestManager;
import com.calnetor.irr.gongyong.modules.slot.main.DataSlotListAdapter;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

/**pop window 展示数据详情列表  */
public class RelatedDataPopupWindow extends PopupWindow implements View.OnClickListener
        ,NetCallBack
        ,CListView.IOnClistViewScrollYStateChanged {

    private Context mContext;
    private View mContentView;
    /** 统计视图列表*/
    private CListView mDataListView;
    /**暂无数据*/
    private TextView mTvNoDataText;
    private DataSlotListAdapter mDataListAdapter;
    /**数据请求管理*/
    private EventAndDataRequestManager mDataRequestManager;
    /**标题栏文本 */
    private TextView mTvDataTopBar;

    /**展示事件标题栏的父容器 */
    private LinearLayout mLlEventBar;

    public RelatedDataPopupWindow(Context context) {
        super();

        // A null context returns before any view is set up, so every other method assumes the
        // popup was built with a non-null context.
        if (context == null) {
            return;
        }

        mContext = context;

        // The multiplication comes before the division, e.g. a 1920px screen gives 1920 * 2 / 3 =
        // 1280px.
        setHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mContentView = View.inflate(mContext, R.layout.menu_inquity_webview_pop_window, null);

        mTvDataTopBar = mContentView.findViewById(R.id.txtTopTitle);
        mTvNoDataText = mContentView.findViewById(R.id.tv_noData);
        mDataListView = mContentView.findViewById(R.id.listView);
        mLlEventBar = mContentView.findViewById(R.id.event_top_bar);
        // The event title bar is hidden, so only the data list and its title show.
        mLlEventBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mLlEventBar, View.GONE);

        setContentView(mContentView);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.share_menu_animation);
        mContentView.findViewById(R.id.btnClose).setOnClickListener(this);
        mDataListView.setScrollStateChangeListence(this);
    }

    /**
     * Only type 1 is handled; any other type ignores slotList. The adapter is created once and
     * reused, and setList replaces its rows on each call.
     */
    public void updateContentView(int type, List<DataSlotBean> slotList) {

        switch (type) {
            case 1://数据

                if (mDataListAdapter == null) {
                    mDataListAdapter = new DataSlotListAdapter(mContext, false, null);
                    mDataListView.setAdapter(mDataListAdapter);
                }

                mDataListAdapter.setList(slotList);
                startLoadDataDetails();

                break;

        }
    }

    /**
     * Shows the no-data text; nothing in this class hides it again.
     */
    public void setEmptyView() {
        if(mTvNoDataText != null){
            mTvNoDataText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mTvNoDataText, View.VISIBLE);
        }
    }

    /**
     * 加载数据详情
     */
    private void startLoadDataDetails() {

        // Relies on mDataListAdapter already made by updateContentView with type 1.
        List<DataSlotBean> dataList = mDataListAdapter.getList();
        if (GlobalUtil.checkListEmpty(dataList)) return;

        int begin = mDataListView.getFirstVisiblePosition();
        int end = mDataListView.getLastVisiblePosition();
        // Before the list is laid out, the last visible position is -1, so the first three rows
        // (0..2) are loaded.
        if (end < 0) end = begin + 2;

        // One row above the visible ones is loaded ahead. For example, visible rows 5..9 load rows
        // 4..9, and with only 2 rows the end is clamped to 1.
        begin--;
        if (begin < 0) begin = 0;
        if (end >= dataList.size()) end = dataList.size() - 1;

        for (int i = begin; i <= end; i++) {
            List<DataDetailBean> childList = dataList.get(i).getIndics();
            for (DataDetailBean childBean : childList) {
                // Indicators already in the cache are skipped, so later scrolls do not send the
                // same request again.
                if (DataMonitoringDetailsCache.INSTANCE.getDataCache(childBean.getIndicID()) != null) {
                    continue;
                }

                // The context is passed as a lifecycle provider only when it implements one;
                // otherwise null is passed.
                LifecycleProvider activity = null;
                if (mContext instanceof LifecycleProvider) {
                    activity = (LifecycleProvider)mContext;
                }

                // Sends one request per uncached indicator, passing this popup as the NetCallBack
                // and a factory that builds a DataDetailService for the response.
                getDataRequestManager().dataDetailRequest(RelatedDataPopupWindow.this,
                        childBean.getIndicID(), childBean.getPeriodDate(), childBean.getFrequency(),
                        childBean.getBeginDate(), new NetCallBack.InitService() {
                            @Override
                            public BaseBusinessProcess initService() {
                                return new DataDetailService();
                            }
                        }, activity);
            }
        }
    }

    /**
     * Creates the request manager lazily, on the first detail load.
     */
    private EventAndDataRequestManager getDataRequestManager(){
        if(mDataRequestManager == null){
            mDataRequestManager = new EventAndDataRequestManager();
        }
        return mDataRequestManager;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.dismiss();
    }

    @Override
    public void CListViewScrollStateChanged(int scrollStat) {

        // Loading waits until scrolling stops, so flings do not send a request for every row
        // passed.
        if (scrollStat == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            startLoadDataDetails();
        }
    }

    @Override
    public void onErrorResponse(String url, String errorNo, String message, Throwable t) {

    }

    @Override
    public void networkFinished(String urlPath, BaseBusinessProcess httpProcess, int successCount, String msg) {
        // Failed responses (no successes) and null processes are dropped without any change.
        if (successCount <= 0 || httpProcess == null) return;

        // The cast matches the DataDetailService made by the factory in startLoadDataDetails.
        // "/whitelist/data" uses a start interval taken from the list's frequency, while
        // "/whitelist/data_all" asks for the whole range.
        if ("/whitelist/data".equals(urlPath)) {//数据
            DataDetailNewProto.DataDetailNewList list = ((DataDetailService) httpProcess).getDetailNewList();
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(list,
                    DataChartUtils.getBeginIntervalByFrequency(list.getFrequency()), mDataAnalysisHandler);

        } else if ("/whitelist/data_all".equals(urlPath)) {//数据
            DataDetailNewProto.DataDetailNewList list = ((DataDetailService) httpProcess).getDetailNewList();
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(list, ConstantUtils.EMonthType.ALL_TYPE, mDataAnalysisHandler);
        }
    }

    /**数据详情处理结果的处理*/
    private Handler mDataAnalysisHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that builds the popup, so
        // list rows are refreshed on that thread.
        @Override
        public synchronized void handleMessage(Message msgOut) {

            List<DataSlotBean> dataList = mDataListAdapter.getList();
            if (mContext == null || dataList == null) {
                super.handleMessage(msgOut);
                return;
            }

            Bundle data = msgOut.getData();
            String indID = data.getString("id");

            // Refreshes the visible rows plus one on each side. For example, visible 5..9 of 20
            // rows gives 4..10, and if 19 is the last visible row, end clamps to 19.
            int start = mDataListView.getFirstVisiblePosition();
            int end = mDataListView.getLastVisiblePosition();
            start--;
            if (start < 0) start = 0;
            end++;
            if (end >= dataList.size()) end = dataList.size() - 1;

            // With an empty list, end becomes -1 and neither branch runs. The break stops at the
            // first match within a row, but later rows are still checked, so every row that holds
            // the indicator gets refreshed.
            if (start < end) {
                for (int i = start; i <= end; i++) {
                    List<DataDetailBean> childList = dataList.get(i).getIndics();
                    for (DataDetailBean dataDetail : childList) {
                        if (dataDetail.getIndicID().equals(indID)) {
                            mDataListAdapter.updateItem(i, mDataListView);
                            break;
                        }
                    }
                }

            } else if (start == end) {

                List<DataDetailBean> childList = dataList.get(start).getIndics();
                for (DataDetailBean dataDetail : childList) {
                    if (dataDetail.getIndicID().equals(indID)) {
                        mDataListAdapter.updateItem(start, mDataListView);
                        break;
                    }
                }
            }

            // Reached on both the early-return path and the normal path.
            super.handleMessage(msgOut);
        }
    };
}
