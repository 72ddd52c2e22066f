/*
 * Lists report-data search results with page-by-page loading. doSearch resets paging when the
 * keyword is new. getData sends the keyword and page to the fragment-scoped ReportDataViewModel.
 * The observer in initData appends each delivered page to mDataSearchList, updates the count
 * header and ends the load-more state. onMore and isAllItemsLoaded compare the list size with the
 * total count from the view model. An activity-scoped SearchCommonViewModel decides whether the
 * membership cover is shown, and item clicks open either a picture page or the report detail,
 * depending on login and image URL.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataBean;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.BaseOldSearchFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.SearchCommonViewModel;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ReportDataFragment extends BaseOldSearchFragment implements AdapterView.OnItemClickListener, CListView.OnMoreListener, CListView.IsCListViewAllItemsLoadedCallBack {

    private TextView mTextViewSearchDataResult;
    private View vSearchDataResultLines;
    private CListView mLvSearchData;
    private ResearchDataAdapter mDataFragmentAdapter;

    private View mVipConverView;
    private View mOpenView;

    /**
     * Holds every page loaded so far; it is cleared only when the keyword or the login state
     * changes.
     */
    private List<ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult> mDataSearchList = new ArrayList<>();
    /**
     * The last page list appended, compared by identity so that LiveData redelivering the same
     * value to a new observer does not append it twice.
     */
    private Object mLastReportResult;

    /**
     * Login state captured at view creation and compared in onVisible to detect a change.
     */
    private boolean isLogin;

    /**
     * Total result count from the view model; it drives the header text, onMore and
     * isAllItemsLoaded.
     */
    private int dataMaxCount;
    /**
     * One-based page index sent with each request.
     */
    private int mPageNow = 1;
    /**
     * The last keyword searched; getData(null) reuses it for later pages.
     */
    private String mInputString = "";
    private ReportDataViewModel mReportViewModel;
    private SearchCommonViewModel mSearchCommonViewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.search_main_research_data_fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        isLogin = User.INSTANCE.isLogin();
        mLvSearchData = mRootView.findViewById(R.id.lv_list);
        mTextViewSearchDataResult = mRootView.findViewById(R.id.tv_search_data_result);
        vSearchDataResultLines = mRootView.findViewById(R.id.v_search_data_result_lines);
        mVipConverView = mRootView.findViewById(R.id.ll_vip_layout);
        mOpenView = mRootView.findViewById(R.id.btn_open);
        if (mDataFragmentAdapter == null) {
            mDataFragmentAdapter = new ResearchDataAdapter(getActivity());
            mLvSearchData.setAdapter(mDataFragmentAdapter);
            mLvSearchData.setMoreEnable(true);
            mLvSearchData.setRefreshEnable(false);
            mLvSearchData.setOnItemClickListener(this);
            mLvSearchData.setMoreListener(this);
            mLvSearchData.setCListViewAllItemsLoadedCallBack(this);
            // 滚动停止时上报可见条目的曝光
            mLvSearchData.setScrollStateChangeListence(newState -> {
                // As in the indicator tab, only state 0 counts as stopped.
                if (newState != 0) return;
                // Minus one maps list positions past the header row to indices in mDataSearchList.
                int firstVisibleItem = mLvSearchData.getFirstVisiblePosition() - 1;
                int lastVisibleItem = mLvSearchData.getLastVisiblePosition() - 1;
                if (firstVisibleItem < 0) {
                    firstVisibleItem = 0;
                }
                if (lastVisibleItem < 0) {
                    return;
                }
                SearchTrackUtils.exposureReportDataTrack(mInputString,
                        mDataSearchList,
                        firstVisibleItem,
                        lastVisibleItem, getReportViewModel().getRequestId());

            });

        }
        if (mOpenView != null) {
            mOpenView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Logged-in users go to the membership center; others are sent to the login route
                // with the dialog flag set.
                if (User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/mall/vip/center").navigation();
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").withBoolean("useDialog", true).navigation();
                }

            });
        }
        // Retry repeats the request for the current keyword and the current page.
        setRefreshStatusListener(v -> {
            VdsAgent.lambdaOnClick(v);
            getData(mInputString);
        });
        initData();
    }

    private void initData() {
        try {
            // Runs on every delivery, including null, so the loading view is hidden for each
            // response.
            getReportViewModel().getReportListResource().observe(getViewLifecycleOwner(), reportDataResultBeanSearchResultDetailIndicFromReportSearchResults -> {
                hideLoading();
                if (reportDataResultBeanSearchResultDetailIndicFromReportSearchResults != null) {
                    dataMaxCount = getReportViewModel().getMaxCount();
                    // A count of 0 leaves the header and the list as they were, so an empty list
                    // then falls through to the empty state below.
                    if (dataMaxCount > 0) {
                        vSearchDataResultLines.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(vSearchDataResultLines, View.VISIBLE);
                        mLvSearchData.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLvSearchData, View.VISIBLE);
                        mTextViewSearchDataResult.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTextViewSearchDataResult, View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.all_of));
                        // For a total of 37 the string becomes the all_of text, then <em>37</em>,
                        // then result_of_items; EmSpannableString styles the tagged part.
                        builder.append("<em>").append(dataMaxCount).append("</em>");
                        builder.append(getString(R.string.result_of_items));
                        mTextViewSearchDataResult.setText(new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(getContext(), R.color.color_B1)).getSpannableText(builder.toString()));
                        // Appending only a new list instance keeps a redelivered page from being
                        // added a second time.
                        if (reportDataResultBeanSearchResultDetailIndicFromReportSearchResults != mLastReportResult) {
                            mLastReportResult = reportDataResultBeanSearchResultDetailIndicFromReportSearchResults;
                            mDataSearchList.addAll(reportDataResultBeanSearchResultDetailIndicFromReportSearchResults);
                        }
                    }
                }
                // Earlier pages stay shown even if this delivery is null or empty; only an empty
                // accumulated list triggers the empty state.
                if (mDataSearchList != null && !mDataSearchList.isEmpty()) {
                    mDataFragmentAdapter.setList(mDataSearchList);
                } else {
                    onEmptyContent();
                }

                if (null != mLvSearchData) {
                    // Closes the load-more footer after each delivery.
                    mLvSearchData.onMoreComplete();
                }

            });

            SearchCommonViewModel model = getSearchCommonViewModel();
            FragmentActivity activity = getActivity();
            if (null != model && null != activity) {
                model.getVipTypeResource().observe(getViewLifecycleOwner(), searchVipBeanResultPrivilege -> {
                    if (null == mVipConverView) {
                        return;
                    }

                    // Only an explicit true silver-member flag hides the cover; a null privilege,
                    // or a null or false flag, shows it.
                    if (null != searchVipBeanResultPrivilege) {
                        Boolean isSilverMember = searchVipBeanResultPrivilege.getSilverMember();
                        if (null != isSilverMember && isSilverMember) {
                            mVipConverView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mVipConverView, View.GONE);
                        } else {
                            mVipConverView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mVipConverView, View.VISIBLE);
                        }
                    } else {
                        mVipConverView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mVipConverView, View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            onEmptyContent();
        }
    }

    /**
     * Hides the header, the list and the count text after the base class's no-data handling.
     */
    private void onEmptyContent() {
        onNoDataFail();
        vSearchDataResultLines.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(vSearchDataResultLines, View.GONE);
        mLvSearchData.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLvSearchData, View.GONE);
        mTextViewSearchDataResult.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTextViewSearchDataResult, View.GONE);
    }

    @Override
    public void doSearch(String inputString) {
        // Repeating the same keyword does nothing; a new keyword restarts at page 1 with an
        // emptied list before requesting.
        if (!mInputString.equals(inputString)) {
            mPageNow = 1;
            mDataSearchList.clear();
            if (mDataFragmentAdapter != null) {
                mDataFragmentAdapter.notifyDataSetChanged();
            }
            getData(inputString);
        }
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        // Runs on both visible and invisible calls; after a login change, the first page of the
        // current keyword is requested again.
        if (isLogin != User.INSTANCE.isLogin()) {
            //当登录状态发生变化的时候，重新拉一次数据
            mPageNow = 1;
            mDataSearchList.clear();
            getData(mInputString);
            isLogin = User.INSTANCE.isLogin();
        }

        if (mDataFragmentAdapter != null) {
            mDataFragmentAdapter.notifyDataSetChanged();
        }

        if (visible) {
            // The answer arrives through the VIP observer attached in initData.
            getSearchCommonViewModel().requestVipType();
        }
    }

    @Override
    public void networkFinished(String apiTag, BaseBusinessProcess process, int state, String msg) {

    }

    @Override
    public void onErrorResponse(String apiTag, String errorMessage, String errCode, Throwable tr) {

    }

    private void getData(String inputString) {
        // A null argument keeps the previous keyword, which is how onMore asks for the next page.
        if (inputString != null)
            mInputString = inputString;
        // Only the first page shows the full loading view; later pages rely on the list's
        // load-more footer.
        if (mPageNow == 1) {
            showLoading();
        }
        getReportViewModel().requestReportTableData(mInputString, mPageNow);
    }

    private ReportDataViewModel getReportViewModel() {
        if (null == mReportViewModel) {
            // Scoped to this fragment, so its request state and LiveData are not shared with other
            // tabs.
            mReportViewModel = new ViewModelProvider(this).get(ReportDataViewModel.class);
        }
        return mReportViewModel;
    }

    public SearchCommonViewModel getSearchCommonViewModel() {
        if (null == mSearchCommonViewModel) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                // Activity scope shares the VIP state with other fragments; the field stays null
                // when there is no activity.
                mSearchCommonViewModel = new ViewModelProvider(activity).get(SearchCommonViewModel.class);
            }
        }
        return mSearchCommonViewModel;
    }

    @Override
    public void onMore() {
        // With a total of 45 and 20 items loaded, page 2 is requested; once 45 are loaded, the
        // footer is just closed.
        if (dataMaxCount > mDataSearchList.size()) {
            mPageNow++;
            getData(null);
        } else {
            mLvSearchData.onMoreComplete();
        }
    }

    @Override
    public boolean isAllItemsLoaded() {
        // True once the list reaches the total; before any result the total is 0, so this reports
        // everything as loaded.
        return mDataSearchList != null && dataMaxCount <= mDataSearchList.size();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position 0 is the header and positions 1 to size map to items, so anything outside that
        // range is ignored.
        if (position > mDataSearchList.size() || position <= 0) {
            return;
        }
        // 列表首行为头部，数据下标需减一
        position -= 1;

        ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult model = mDataSearchList.get(position);
        if (model == null) {
            return;
        }

        // The picture page needs both an image URL and a login; otherwise the report detail opens,
        // but only if a report id exists.
        if (!TextUtils.isEmpty(model.getImgUrl()) && User.INSTANCE.isLogin()) {
            ResearchDataBean bean = new ResearchDataBean();
            bean.setTitle(model.getTitle());
            bean.setImgUrlStr(model.getImgUrl());
            bean.setPdfUrlStr(model.getDownloadUrl());
            // Only non-null optional values are copied into the bean.
            if(model.getPageNum() != null) {
                bean.setPageNum(model.getPageNum());
            }
            if(model.getTableID() != null) {
                bean.setTableID(model.getTableID());
            }
            if(model.getRrID() != null) {
                bean.setRrId(model.getRrID());
            }
            ARouter.getInstance()
                    .build("/search/research/data/picture")
                    .withObject("pictureInfo", bean)
                    .navigation();
        } else {
            if(model.getRrID() != null) {
                ARouter.getInstance()
                        .build("/outreport/detail")
                        .withLong("id", model.getRrID())
                        .navigation();
            }
        }
        // Reports the zero-based index even when no page was opened.
        SearchTrackUtils.clickReportDataTrack(position, mInputString, model.getTableID(), getReportViewModel().getRequestId());
    }
}
