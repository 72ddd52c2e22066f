/*
 * Shows the slots of the current data group as a list of charts, and loads indicator data only for
 * the rows near the screen. refreshPage reads the current group's slot list from the shared
 * DataGroupManager and switches between the list and an add button. When that list is null and the
 * user is logged in, it downloads the list and calls itself again. startLoadDataDetails requests
 * data for each indicator whose cached chart is missing or covers too short a span, and builds one
 * chart bean per slot, cached in DataMonitoringDetailsCache, before redrawing nearby rows. Bus
 * events, becoming visible, scroll-state changes, pull-to-refresh and a finished copy all lead
 * back into these two methods.
 */
package com.calnetor.irr.gongyong.modules.slot.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SlotMonitorListFragment extends BaseFragment implements DataSlotListAdapter.IAdapterInterface
    , CListView.IOnClistViewScrollYStateChanged, CListView.OnRefreshListener, View.OnClickListener {

    /**
     * These views are assigned in onCreateView, and refreshPage and startLoadDataDetails
     * dereference them, so both methods need the view to exist.
     */
    View mDivider;
    CListView mListView;
    LinearLayout mAddMonitorBtn;
    private DataSlotListAdapter mListAdapter;
    private DataGroupManager mGroupManager;
    /**
     * Subscription to the DataGroupManager bus. It is created once in onCreate and disposed in
     * onDestroy.
     */
    private DisposableObserver<Object> mDisposableObserver;
    /**
     * Builds the per-indicator request observables that startLoadDataDetails zips together per
     * slot.
     */
    private DataDetailManager mRequestManager;

    public static SlotMonitorListFragment newInstance(){
        return new SlotMonitorListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slot_monitor_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared singleton, so the slot list read in refreshPage reflects changes made by other
        // screens.
        mGroupManager = DataGroupManager.INSTANCE;
        if(mRequestManager == null){
            mRequestManager = new DataDetailManager();
        }
        // Subscribes only once and only if a bus exists. If getBus returns null here, this
        // fragment receives no group events for its lifetime.
        if(mDisposableObserver == null && DataGroupManager.INSTANCE.getBus() != null){
            mDisposableObserver = DataGroupManager.INSTANCE.getBus()
                    .compose(RxJavaUtils.<Object>observableIoToMain())
                    .subscribeWith(new DisposableObserver<Object>(){
                        @Override
                        public void onNext(Object object) {
                            // Events are dropped unless isReady() is true, so none of the branches
                            // below run before that point.
                            if(isReady()){
                                // Events are matched by their toString value, so an event object
                                // must print exactly one of these strings.
                                switch (object.toString()){
                                    case "EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED":
                                    case "EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED":
                                        // Posting through the list view's queue runs refreshPage
                                        // on a later pass of the main loop, not inside the event
                                        // callback.
                                        mListView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshPage();
                                            }
                                        });
                                        break;

                                    // These events only show a toast. The list is redrawn through
                                    // the tree or group events above.
                                    case "EVENT_MODIFY_SLOT_GROUP_CHANGED":
                                    case "EVENT_DELETE_SLOT_ALL_CHANGED":
                                        ToastUtils.showShortToastSafe(getContext(), R.string.modifyGroupSucceed);
                                        break;

                                    case "EVENT_DELETE_SLOT_CHANGED":
                                        ToastUtils.showShortToastSafe(getContext(), R.string.delete_succeed);
                                        break;
                                    default:break;
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {}
                        @Override
                        public void onComplete() {}
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(), which is why the views can be looked up on its
        // result.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mDivider = rootView.findViewById(R.id.divider);
        mListView = rootView.findViewById(R.id.listView);
        mAddMonitorBtn = rootView.findViewById(R.id.addMonitorBtn);
        // Passing this as IAdapterInterface routes the adapter's callbacks, such as
        // onCopyCompleted, back to this fragment.
        mListAdapter = new DataSlotListAdapter(getActivity(),true,this);
        mListView.setAdapter(mListAdapter);
        mListView.setScrollStateChangeListence(this);
        mListView.setonRefreshListener(this);
        mAddMonitorBtn.setOnClickListener(this);
        return rootView;
    }
    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Reloads each time the page becomes visible, so group changes made while it was hidden
        // appear.
        if(isVisibleToUser){
            refreshPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDisposableObserver != null){
            mDisposableObserver.dispose();
        }
    }

    /**
     * A null slot list means the group's slots are not loaded yet. An empty list means the group
     * has no slots. The two cases are handled differently.
     */
    private void refreshPage(){
        List<DataSlotBean> curGroupSlotList = mGroupManager.getCurGroupSlotList();
        if(curGroupSlotList != null){
            mAddMonitorBtn.setVisibility(curGroupSlotList.isEmpty()?View.VISIBLE:View.GONE);
            mListView.setVisibility(curGroupSlotList.isEmpty()?View.GONE:View.VISIBLE);
            mDivider.setVisibility(curGroupSlotList.isEmpty()?View.GONE:View.VISIBLE);
            // setList must come before startLoadDataDetails, because that method reads its rows
            // from mListAdapter.getList().
            mListAdapter.setList(curGroupSlotList);
            startLoadDataDetails();

            // For an empty group, the add button stays shown and the adapter's data is cleared
            // after the load attempt.
            if(curGroupSlotList.isEmpty()){
                mAddMonitorBtn.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
                mListAdapter.resetClearData();
            }
        }else{
            mAddMonitorBtn.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mListAdapter.resetClearData();
            // Downloads only for a logged-in user. Otherwise the page stays on the add button.
            if(User.INSTANCE.isLogin()){
                showWaitDialog();
                // When the download callback brings a non-null result, refreshPage runs again, now
                // with the loaded list. A null result only hides the wait dialog.
                DataGroupManager.INSTANCE.downLoadSlotListFormNetwork(new CallBackListener() {
                    @Override
                    public void callbackMethod(final Object object) {
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                hideWaitDialog();
                                if(object!=null){
                                    refreshPage();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Loads data for the visible rows plus one row above them. Example: first 3, last 7, six slots
     * gives first 2 and last clamped to 5, so rows 2 to 5 are handled. The subscribe result is not
     * kept, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void startLoadDataDetails(){
        List<DataSlotBean> dataList = mListAdapter.getList();
        if(dataList != null){
            int firstItemPosition = mListView.getFirstVisiblePosition();
            int lastItemPosition = mListView.getLastVisiblePosition();
            // A negative last position stands for no laid-out rows, so up to three rows from the
            // first position are assumed.
            if(lastItemPosition < 0){
                lastItemPosition = firstItemPosition + 2;
            }
            if(--firstItemPosition < 0){
                firstItemPosition = 0;
            }
            // With an empty list, last becomes -1 and the loop does not run.
            if(lastItemPosition >= dataList.size()){
                lastItemPosition = dataList.size() - 1;
            }
            for(int visiblePosition = firstItemPosition; visiblePosition <= lastItemPosition; visiblePosition++){
                DataSlotBean slotBean = dataList.get(visiblePosition);
                final ConstantUtils.EMonthType slotDefaultMonth = DataChartUtils.getSlotDefaultMonth(slotBean);
                List<DataDetailBean> indics = slotBean.getIndics();
                if(indics != null){
                    List<Observable<?>> requestList = new ArrayList<>();
                    // chartBeans is filled in the same order as indics, with null entries for
                    // indicators that have no cached data.
                    Object[] chartBeans = new Object[indics.size()];
                    int i = 0;
                    for(DataDetailBean detailBean : indics){
                        ConstantUtils.EMonthType beginIntervalByFrequency =
                                DataChartUtils.getBeginIntervalByFrequency(detailBean.getFrequency());
                        DataChartUtils.DataChartBean dataDetail = DataMonitoringDetailsCache.INSTANCE.getDataCache(detailBean.getIndicID());
                        chartBeans[i] = dataDetail;
                        //当插槽设置开始日期大于当前指标频率的开始日期
                        if(beginIntervalByFrequency.getMonth() < slotDefaultMonth.getMonth()){
                            if(dataDetail == null || (dataDetail.getMonthType().getMonth() < slotDefaultMonth.getMonth()
                            && dataDetail.getMonthType() != ConstantUtils.EMonthType.ALL_TYPE)){
                                requestList.add(mRequestManager.dataDetailRequest(
                                        detailBean.getIndicID(),
                                        detailBean.getPeriodDate(),
                                        detailBean.getFrequency(),
                                        false,
                                        detailBean.getBeginDate(),
                                        slotDefaultMonth));
                            }
                        }else{
                            //当插槽设置开始日期小于当前指标频率的开始日期
                            if(dataDetail == null){
                                // Here the frequency span already covers the slot's span, so a
                                // request is made only when nothing is cached, and it passes null
                                // as the month.
                                requestList.add(mRequestManager.dataDetailRequest(
                                        detailBean.getIndicID(),
                                        detailBean.getPeriodDate(),
                                        detailBean.getFrequency(),
                                        false,
                                        detailBean.getBeginDate(),
                                        null));
                            }
                        }
                        i++;
                    }
                    // Stays null when the slot's chart is already cached, in which case only that
                    // row is redrawn.
                    Observable<DataChartUtils.DataSlotChartBean> slotChartBeanObservable = null;
                    //这里有请求，说明有指标的数据没有
                    if(!requestList.isEmpty()){
                        // zip emits once, after every request for this slot has emitted. Any
                        // failed request goes to onError instead.
                        slotChartBeanObservable = Observable
                                .zip(requestList, new AnalysisSlotChartBean(slotBean));
                    }else{
                        //没有网络请求，且已有缓存的图表数据，则刷新视图
                        if(DataMonitoringDetailsCache.INSTANCE.getSlotDefaultChartBean(String.valueOf(slotBean.getSlotId())) != null){
                            mListAdapter.updateItem(visiblePosition,mListView);
                        }else{
                            //没有网络请求，但是未持有数据，则解析数据
                            slotChartBeanObservable = Observable
                                    .just(chartBeans).map(new AnalysisSlotChartBean(slotBean));
                        }
                    }
                    if(slotChartBeanObservable != null){
                        // Work runs on the io thread and results arrive on the main thread.
                        // bindToLifecycle ends the subscription together with the fragment's
                        // lifecycle.
                        slotChartBeanObservable
                                .compose(RxJavaUtils.<DataChartUtils.DataSlotChartBean>observableIoToMain())
                                .compose(bindToLifecycle())
                                .subscribe(new DisposableObserver<DataChartUtils.DataSlotChartBean>() {
                                    @Override
                                    public void onNext(DataChartUtils.DataSlotChartBean chartBean) {
                                        //更新视图
                                        List<DataSlotBean> list = mListAdapter.getList();
                                        // Redraws a wider band than was loaded, two rows above and
                                        // one below. Example: visible 4 to 8 with seven slots
                                        // gives rows 2 to 6. A single row falls back to
                                        // notifyDataSetChanged, and first greater than last
                                        // redraws nothing.
                                        int firstItemPosition = mListView.getFirstVisiblePosition() - 2;
                                        int lastItemPosition = mListView.getLastVisiblePosition() + 1;
                                        if(firstItemPosition < 0){
                                            firstItemPosition = 0;
                                        }
                                        if(lastItemPosition >= list.size()){
                                            lastItemPosition = list.size() - 1;
                                        }

                                        if(firstItemPosition < lastItemPosition){
                                            for(int i = firstItemPosition; i <= lastItemPosition; i++){
                                                mListAdapter.updateItem(i,mListView);
                                            }
                                        }else if(firstItemPosition == lastItemPosition){
                                            mListAdapter.notifyDataSetChanged();
                                        }
                                        // Ends the pull-to-refresh state once any slot chart
                                        // arrives. A failed request ends it in onError.
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Ends the pull-to-refresh state when a request or chart
                                        // build fails.
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            }

        }
    }

    @Override
    public void CListViewScrollStateChanged(int scrollStateCode) {
        // Only state code 0 starts a load for the rows now on screen.
        if(scrollStateCode == 0){
            startLoadDataDetails();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the indicator search page through ARouter so the user can add indicators to
        // monitor.
        ARouter.getInstance().build("/rrphome/data/indicator/search").navigation();
    }

    @Override
    public void onRefresh() {
        // Clearing the slot chart cache removes the redraw-only shortcut, so every visible slot
        // chart is rebuilt from requests or from cached indicator data.
        DataMonitoringDetailsCache.INSTANCE.clearSlotChartCache();
        startLoadDataDetails();
    }

    /**
     * Used both as the zip combiner and as the map step. The built chart is cached under
     * String.valueOf(slotId), the same key startLoadDataDetails checks.
     */
    static class AnalysisSlotChartBean implements Function<Object[], DataChartUtils.DataSlotChartBean> {
        private DataSlotBean slotBean;
        AnalysisSlotChartBean(DataSlotBean slotBean) {
            this.slotBean = slotBean;
        }

        @Override
        public DataChartUtils.DataSlotChartBean apply(Object[] chartBeans) throws Exception {
            ConstantUtils.EMonthType slotDefaultMonth = DataChartUtils.getSlotDefaultMonth(slotBean);
            DataChartUtils.DataSlotChartBean dataSlotChartBean = DataChartUtils.analysisSlotBean(slotBean, slotDefaultMonth);
            DataMonitoringDetailsCache.INSTANCE.putSlotChartBeanToCache(String.valueOf(slotBean.getSlotId()), dataSlotChartBean);
            return dataSlotChartBean;
        }
    }

    @Override
    public void onCopyCompleted() {
        startLoadDataDetails();
    }
}
