/*
 * Search tab that loads broker report results for a keyword page by page, 20 per page, into a
 * list. doSearch starts over only when the keyword changes, and getData fetches page pageNow and
 * appends it to dataSearchList, which is then handed to the adapter. The load-more listener
 * advances pageNow until the loaded count reaches dataMaxCount, the total the server reports. A
 * failure steps pageNow back, and the retry listener restarts from page 1, as does becoming
 * visible after the login state has changed. Idle scrolls and item clicks send tracking events
 * with the current keyword.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.brokerreport;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.BaseOldSearchFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBrokerReportFragment extends BaseOldSearchFragment implements AdapterView.OnItemClickListener {

    /**
     * Set in init. Its positions run one above dataSearchList indexes, so onItemClick and the
     * scroll tracker both subtract one.
     */
    CListView mLvDatalistview;

    private AppService mAppService;

    private BrokerReportAdapter mGlobalSearchNewsAdapter;
    /**
     * 1-based number of the last page requested; reset to 1 by a new keyword, a login change or a
     * retry.
     */
    private int pageNow = 1;
    private static final int PAGESIZE = 20;
    /**
     * Total result count from the last response, compared with the loaded count to decide whether
     * more pages exist.
     */
    private int dataMaxCount;
    /**
     * Login state when data was last loaded, checked in onVisible.
     */
    private boolean isLogin;
    /**
     * Results accumulated across pages and passed whole to the adapter after each page.
     */
    private List<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean> dataSearchList = new ArrayList<>();
    /**
     * Keyword of the current search; empty until the first search.
     */
    private String mInputStr = "";

    private AppService getAppService() {
        if (mAppService == null) {
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    @Override
    protected void onViewCreated(View view) {
        init();
        super.onViewCreated(view);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.search_main_broker_report_fragment;
    }

    @Override
    public void doSearch(String keyword) {
        // Repeating the same keyword does nothing and keeps the loaded pages. A null keyword
        // counts as different and reloads using the previous keyword, because getData keeps
        // mInputStr on null.
        if (!mInputStr.equals(keyword)) {
            pageNow = 1;
            dataSearchList.clear();
            // The adapter is null until init has run, so the notify is skipped before the view
            // exists.
            if (mGlobalSearchNewsAdapter != null) {
                mGlobalSearchNewsAdapter.notifyDataSetChanged();
            }
            getData(keyword);
        }
    }

    private void init() {
        mLvDatalistview = mRootView.findViewById(R.id.lv_list);
        isLogin = User.INSTANCE.isLogin();
        // The adapter, list flags and listeners are set up only on the first call.
        if (mGlobalSearchNewsAdapter == null) {
            mGlobalSearchNewsAdapter = new BrokerReportAdapter(getContext());
            mLvDatalistview.setAdapter(mGlobalSearchNewsAdapter);
            mLvDatalistview.setMoreEnable(true);
            mLvDatalistview.setRefreshEnable(false);
            mLvDatalistview.setOnItemClickListener(this);
            setListener();
        }
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        if (visible) {
            // The login state changed since the last load, so the list is reloaded from page 1
            // with the last keyword.
            if (isLogin != User.INSTANCE.isLogin()) {
                //登录状态不一致需要重新刷新数据
                pageNow = 1;
                dataSearchList.clear();
                getData(mInputStr);
                isLogin = User.INSTANCE.isLogin();
            }
            if (mGlobalSearchNewsAdapter != null) {
                mGlobalSearchNewsAdapter.notifyDataSetChanged();
            }
        }
        super.onVisible(visible);
    }

    private void getData(String keyword) {
        // Load-more and retry pass null, which keeps the current keyword.
        if (keyword != null) {
            mInputStr = keyword;
        }
        // The full loading indicator is shown only for the first page; later pages rely on the
        // list's load-more footer.
        if (pageNow == 1) {
            showLoading();
        }
        getAppService().fetchExReportData(CommonConfig.INSTANCE.getAdventureSubUrl(), mInputStr, pageNow, PAGESIZE, false)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<ExReportResultBean>() {
                    @Override
                    public void onNext(ExReportResultBean resultBean) {
                        hideLoading();
                        // If the detail or its count is null, nothing is appended, but the
                        // load-more state still ends below.
                        ExReportResultBean.SearchResultDetail data = resultBean.getSearchResultDetail();
                        if (data != null) {
                            Integer externCount = data.getExternalReportSearchCount();
                            if (externCount != null) {
                                dataMaxCount = externCount;
                                List<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean> list = data.getExternalReportSearchResult();
                                // An empty page calls onNoDataFail and hides the whole list, even
                                // when it is a later page.
                                if (list == null || list.isEmpty()) {
                                    onNoDataFail();
                                    mLvDatalistview.setVisibility(View.GONE);
                                } else {
                                    dataSearchList.addAll(list);
                                    mGlobalSearchNewsAdapter.setList(dataSearchList);
                                    mLvDatalistview.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Runs on every response so the list leaves its loading-more state.
                        mLvDatalistview.onMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Stepping back means the next load-more asks for the failed page again;
                        // page 1 never goes below 1.
                        if (pageNow > 1) {
                            pageNow--;
                        }
                        onNetFail(e);
                        mLvDatalistview.setVisibility(View.GONE);
                        mLvDatalistview.onMoreComplete();
                    }
                });
    }

    private void setListener() {
        //设置底部加载更多
        mLvDatalistview.setMoreListener(() -> {
            //当加载的视图底部的时候回来发起网络请求 获取更多的数据 这里来刷新列表
            if (dataMaxCount > dataSearchList.size()) {
                // A page is fetched only while fewer results are loaded than the total. For
                // example, with a total of 45 and 40 loaded, page 3 is requested; once all 45 are
                // loaded, the load ends at once.
                pageNow++;
                getData(null);
            } else {
                mLvDatalistview.onMoreComplete();
            }
        });

        mLvDatalistview.setCListViewAllItemsLoadedCallBack(() -> {
            // Tells the list that everything is loaded once the loaded count reaches the total.
            // Before any response dataMaxCount is 0, so this returns true.
            if (dataSearchList != null && dataMaxCount <= dataSearchList.size()) {
                return true;
            }
            return false;
        });

        // A retry starts again from page 1: after a failed load-more the page has stepped back
        // to one already in the list.
        setRefreshStatusListener((View view) -> {
            pageNow = 1;
            dataSearchList.clear();
            mGlobalSearchNewsAdapter.notifyDataSetChanged();
            getData(null);
        });

        mLvDatalistview.setScrollStateChangeListence(scrollState -> {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // The one-position offset is removed to get data indexes, and the first index is
                // clamped to 0. A last index below 0 means no data row is visible, so no exposure
                // is sent.
                int firstVisible = mLvDatalistview.getFirstVisiblePosition() - 1;
                int lastVisible = mLvDatalistview.getLastVisiblePosition() - 1;
                if (firstVisible < 0) {
                    firstVisible = 0;
                }
                if (lastVisible < 0) {
                    return;
                }
                SearchTrackUtils.exposureResReportTrack(mInputStr, dataSearchList, firstVisible, lastVisible);
            }
        });
    }


    @Override
    public void networkFinished(String flag, BaseBusinessProcess process, int code, String msg) {

    }

    @Override
    public void onErrorResponse(String flag, String errMsg, String errCode, Throwable e) {
        // Handled the same way as the Rx onError path: page step-back, failure view and list
        // hidden.
        hideLoading();
        if (pageNow > 1) {
            pageNow--;
        }
        onNetFail(e);
        mLvDatalistview.setVisibility(View.GONE);
        mLvDatalistview.onMoreComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 to size map to indexes 0 to size-1; position 0 and anything past the data
        // are ignored.
        if (position > dataSearchList.size() || position <= 0) {
            return;
        }
        int rPosition = position - 1;
        ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean item = dataSearchList.get(rPosition);
        Long erId = item.getErId();
        // Only items with an id open the detail page and send the click event with the data index.
        if (erId != null) {
            ARouter.getInstance().build("/outreport/detail")
                    .withLong("id", item.getErId())
                    .navigation();
            SearchTrackUtils.clickResReportTrack(mInputStr, String.valueOf(item.getErId()), rPosition);
        }
    }
}
