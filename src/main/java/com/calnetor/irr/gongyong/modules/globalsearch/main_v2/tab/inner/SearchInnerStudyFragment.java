/*
 * Runs the paged search for inner research reports inside the global search screen and lists the
 * results with InnerStudyAdapter. doSearch resets paging for a new term and calls getData. getData
 * asks GlobalSearchRequestManager for one page of PAGESIZE results, and the reply comes back
 * through networkFinished or onErrorResponse. networkFinished appends the page to dataSearchList,
 * which the adapter shows. Load-more, the all-loaded callback and the refresh button share
 * pageNow, dataMaxCount and dataSearchList, and tapping a row opens the report detail page.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.inner;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.BaseOldSearchFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchInnerStudyFragment extends BaseOldSearchFragment implements AdapterView.OnItemClickListener{


    /**
     * pageNow is 1-based and is raised before each load-more request, then lowered again if that
     * request fails, so the same page is asked for on the next try.
     */
    private static final int PAGESIZE = 20;
    private int pageNow = 1;
    /**
     * Total hit count from the latest successful reply; load-more continues while it exceeds the
     * rows already loaded.
     */
    private int dataMaxCount;
    private CListView mLvDatalistview;
    private InnerStudyAdapter mGlobalSearchNewsAdapter;
    private List<SearchResultDetailProto.ReportSearchResult> dataSearchList=new ArrayList<>();
    private GlobalSearchRequestManager mInnerRequestManager;
    private String minputString="";

    @Override
    public void doSearch(String inputString) {
        // Repeating the current term does nothing; a new term clears the rows and refreshes the
        // adapter before the first page is requested.
        if(!minputString.equals(inputString)){
            pageNow = 1;
            dataSearchList.clear();
            if(mGlobalSearchNewsAdapter!=null){
                mGlobalSearchNewsAdapter.notifyDataSetChanged();
            }
            getData(inputString);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.search_main_broker_report_fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mLvDatalistview = mRootView.findViewById(R.id.lv_list);

        // The adapter null check makes the list wiring and request manager one-time setup even if
        // onViewCreated runs again; until this runs, getData sends no request.
        if (mGlobalSearchNewsAdapter == null) {
            mGlobalSearchNewsAdapter = new InnerStudyAdapter(getContext());
            mLvDatalistview.setAdapter(mGlobalSearchNewsAdapter);
            mLvDatalistview.setMoreEnable(true);
            mLvDatalistview.setRefreshEnable(false);
            mLvDatalistview.setOnItemClickListener(this);
            setListener();

            mInnerRequestManager = new GlobalSearchRequestManager();

        }
    }



    private void getData(String inputString){
        // A null term keeps the stored term, which is how load-more asks for the next page of the
        // same search.
        if(inputString!=null){
            minputString = inputString;
        }

        // The full loading view is shown only for the first page; later pages rely on the list's
        // own load-more state.
        if(pageNow == 1){
            showLoading();
        }

        if(mInnerRequestManager!=null){
            mInnerRequestManager.getSearchInnerReportList(this, this, minputString, pageNow, PAGESIZE,this);
        }
    }

    /**
     * 加载更多 刷新
     */

    private void setListener(){
        // With 45 total hits and 20 loaded, page 2 is requested; at 40, page 3; at 45, load-more
        // just completes.
        mLvDatalistview.setMoreListener(() -> {
            // 当首次请求的数据 小于列表总数
            if (dataMaxCount > dataSearchList.size()) {
                pageNow++;
                getData(null);
            } else {
                mLvDatalistview.onMoreComplete();
            }
        });


        // Tells CListView that every row is loaded once the loaded count reaches the total.
        mLvDatalistview.setCListViewAllItemsLoadedCallBack(() ->
                dataSearchList!=null&&dataMaxCount<=dataSearchList.size());

        // Retry after a failure: reset to page 1, clear the rows, and request the stored term
        // again.
        setRefreshStatusListener(v -> {
            VdsAgent.lambdaOnClick(v);
            pageNow = 1;
            dataSearchList.clear();
            mGlobalSearchNewsAdapter.notifyDataSetChanged();
            getData(minputString);
        });

    }






    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess process, int result, String errorMessage) {
        hideLoading();

        // A reply is treated as a failure when it is for a different request path, carries a
        // negative result, or arrives after the fragment is detached.
        if (!"/whitelist/v2/searchReport".equals(requestUrl) || result < 0 || !isAdded()) {
            if (pageNow > 1) {
                pageNow--;
            }
            onNoDataFail();
            mLvDatalistview.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mLvDatalistview, View.GONE);
        } else {
            // The count and result list are read from the shared detail service that the request
            // filled; results are appended, so each page adds to the earlier ones.
            dataMaxCount = getDataDetailService().getSearchResultDetail().getReportSearchCount();
            if (dataMaxCount > 0) {
                dataSearchList.addAll(getDataDetailService().getSearchResultDetail().getReportSearchResultList());
                mGlobalSearchNewsAdapter.setList(dataSearchList);
                mLvDatalistview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mLvDatalistview, View.VISIBLE);
            } else {
                onNoDataFail();
                mLvDatalistview.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mLvDatalistview, View.GONE);
            }
        }

        // Always ends the load-more footer state, whether the reply succeeded or failed.
        mLvDatalistview.onMoreComplete();


    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        if (pageNow > 1) {
            pageNow--;
        }
        onNetFail(throwable);
        mLvDatalistview.onMoreComplete();
        mLvDatalistview.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mLvDatalistview, View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // List positions are shifted by one: position 1 opens dataSearchList index 0, and position
        // 0 does nothing.
        if(position <= dataSearchList.size()&&position > 0){
            SearchResultDetailProto.ReportSearchResult item = dataSearchList.get(position-1);
            ARouter.getInstance().build("/morning/report/detail")
                    .withString("bundle_info_id", String.valueOf(item.getRid()))
                    .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT)
                    .navigation();
        }
    }
}
