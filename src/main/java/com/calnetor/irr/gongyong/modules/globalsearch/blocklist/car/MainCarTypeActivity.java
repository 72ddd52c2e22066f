/*
 * Shows the full paged list of car models for a party ID, using basic info injected from the
 * intent. onCreate binds the views, sets the list up for load-more only, and requests page 0. Each
 * onMore advances mPageIndex and requests the next page of 20, and networkFinished appends the
 * returned items for the adapter. On failure the page index is rolled back so the same page is
 * asked for again. mOnLoadingMore stops a second page request while one is in flight, and
 * mTotalCount lets the list stop once everything has loaded.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.google.protobuf.ProtocolStringList;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class MainCarTypeActivity extends BaseActivity implements CListView.OnMoreListener, CListView.IsCListViewAllItemsLoadedCallBack {

    /**
     * Set by ARouter's inject in onCreate; while it is null, sendAutomobileRequest sends nothing.
     */
    ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;

    DYTitleBar mTitleBar;
    LinearLayout mLlRelatedCompanyHeader;
    CListView mLvListView;
    LinearLayout mLlContainer;
    NetworkAbnormalStateView mViewNoData;

    private GlobalSearchService mService;

    private List<MainCarModelBean> mDataList;
    private MainCarTypeListAdapter mAdapter;
    private GlobalSearchRequestManager mRequestManager;

    /**
     * Stays -1 until a response with a positive total arrives, so isAllItemsLoaded is false before
     * any load, even while the list is empty.
     */
    private int mTotalCount = -1;
    private boolean mOnLoadingMore = false;
    /**
     * Zero-based page number sent with each request; onMore advances it and revertPageIndex steps
     * it back.
     */
    private int mPageIndex = 0;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before sendAutomobileRequest, which reads mKMapBasicInfo.
        ARouter.getInstance().inject(this);
        setInnerContentView(R.layout.activity_related_company);
        mTitleBar = (DYTitleBar) findViewById(R.id.titleBar);
        mLlRelatedCompanyHeader = (LinearLayout) findViewById(R.id.ll_related_company_header);
        mLvListView = (CListView) findViewById(R.id.lv_listView);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        mViewNoData = (NetworkAbnormalStateView) findViewById(R.id.view_no_data);

        initTitleBar();
        initView();

        // networkFinished hides this dialog on success and on failure alike.
        showWaitDialog("");
        sendAutomobileRequest();
    }

    private void initTitleBar(){
        mTitleBar.setTitleText(getString(R.string.main_car_model));
        mTitleBar.setLeftButtonClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
    }

    private void initView(){
        mLlRelatedCompanyHeader.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlRelatedCompanyHeader, View.GONE);
        if(mAdapter == null){
            mAdapter = new MainCarTypeListAdapter(this);
        }

        mDataList = new ArrayList<>();
        mLvListView.setRefreshEnable(false);
        mLvListView.setMoreEnable(true);
        mLvListView.setMoreListener(this);
        mLvListView.setCListViewAllItemsLoadedCallBack(this);
        mLvListView.setAdapter(mAdapter);
    }

    @Override
    public void networkFinished(String path, BaseBusinessProcess baseBusinessProcess, int code, String msg) {
        hideWaitDialog();
        // Cleared first so that a later onMore can request again, whatever the outcome.
        mOnLoadingMore = false;
        // A non-positive code or missing process counts as a failure.
        if(code <= 0 || baseBusinessProcess == null){
            revertPageIndex();
            showErrorPage();
            mLvListView.onMoreComplete();
            return;
        }

        // Only responses for the main-models path are parsed; any other path just ends the
        // load-more.
        if("/whitelist/kmap/automobile/getMainModels".equals(path)){
            KMapAutomobileInfoProto.KMapAutomobileInfo kMapAutomobileInfo = mService.getAutomobileInfo();
            if(kMapAutomobileInfo != null){
                // A non-null response with a total of zero changes nothing on screen.
                if(kMapAutomobileInfo.getTotalCount() > 0){
                    // Refreshed from every successful page, so the last reported total decides
                    // when loading stops.
                    mTotalCount = kMapAutomobileInfo.getTotalCount();
                    List<KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo> items = kMapAutomobileInfo.getDataList();
                    // A positive count with no items shows the error page; the page is asked
                    // for again on the next load-more.
                    if(GlobalUtil.checkListEmpty(items)){
                        revertPageIndex();
                        showErrorPage();
                        mLvListView.onMoreComplete();
                        return;
                    }
                    for(KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo itemInfo : items){
                        MainCarModelBean itemBean = new MainCarModelBean();
                        itemBean.setName(itemInfo.getName());
                        itemBean.setType(itemInfo.getType());
                        itemBean.setEntityID(itemInfo.getEntityID());
                        itemBean.setGuidedPrice(itemInfo.getGuidedPrice());
                        itemBean.setYear(itemInfo.getYear());
                        itemBean.setReleaseTime(itemInfo.getReleaseTime());
                        itemBean.setSalesNum(itemInfo.getSalesNum());
                        itemBean.setBaiduIndex(itemInfo.getBaiduIndex());
                        itemBean.setBeginBaiduIndex(itemInfo.getBeginBaiduIndex());
                        ProtocolStringList competingSeriesList = itemInfo.getCompetingSeriesList();
                        if(competingSeriesList != null && competingSeriesList.size() > 0){
                            ArrayList<String> competingSeriesArray = new ArrayList<>();
                            for(String competingSeries : competingSeriesList){
                                competingSeriesArray.add(competingSeries);
                            }
                            itemBean.setCompetingSeries(competingSeriesArray);
                        }
                        itemBean.setShowCompetingSeries(itemInfo.getShowCompetingSeries());
                        // Items are appended rather than replaced, so pages accumulate in request
                        // order.
                        mDataList.add(itemBean);
                    }

                    // The same list instance is passed to the adapter on every page.
                    mAdapter.setList(mDataList);
                    mLlContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlContainer, View.VISIBLE);
                }
            }else{
                revertPageIndex();
                showErrorPage();
            }
        }
        // Ends the load-more spinner; the early returns above end it themselves.
        mLvListView.onMoreComplete();
    }

    private void showErrorPage(){
        mLlContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLlContainer, View.VISIBLE);
        mViewNoData.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
    }

    private void revertPageIndex(){
        // Never drops below 0, so a failed first page is simply requested again as page 0.
        if(mPageIndex > 0){
            mPageIndex--;
        }
    }

    private GlobalSearchRequestManager getRequestManager(){
        if(mRequestManager == null){
            mRequestManager = new GlobalSearchRequestManager();
        }
        return  mRequestManager;
    }

    private void sendAutomobileRequest(){
        if(mOnLoadingMore){
            return;
        }

        if(mKMapBasicInfo != null){
            String partyID = mKMapBasicInfo.getPartyID();
            // The activity is both the result callback and the lifecycle provider; networkFinished
            // reads the response from mService, which initService creates.
            getRequestManager().getAutomobileInfo(this, this, partyID, "partyID", mPageIndex, mPageSize, this);
        }
    }
    
    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused, so every page's response is read from the same service.
        if(mService == null){
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public void onMore() {
        if(mOnLoadingMore){
            return;
        }
        mPageIndex++;
        sendAutomobileRequest();
        // The flag is set only after sending because sendAutomobileRequest returns early while it
        // is true; setting it first would block the request.
        mOnLoadingMore = true;
    }

    @Override
    public boolean isAllItemsLoaded() {
        // With a total of 45 and pages of 20, the list holds 20 + 20 + 5 = 45 after pages 0, 1 and
        // 2, and loading stops.
        return mDataList.size() == mTotalCount;
    }
}
