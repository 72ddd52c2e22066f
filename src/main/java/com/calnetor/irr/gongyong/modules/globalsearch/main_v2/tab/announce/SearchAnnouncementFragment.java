/*
 * Shows announcement search results in a paged list and fetches twenty items per page from the
 * search service for the current query. doSearch starts a new query only when the text differs
 * from the last one; it then clears the list and loads page 1. The list's load-more callback
 * raises pageNow and fetches the next page with the stored query until the loaded count reaches
 * the total the server reported. Each response is checked against a request sequence number, so a
 * late answer to an older request is dropped. Tapping a row builds an InformationBean and routes
 * to the information detail page.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.announce;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.BaseOldSearchFragment;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索-公告
 */

public class SearchAnnouncementFragment extends BaseOldSearchFragment implements AdapterView.OnItemClickListener {

    /**
     * Page size sent with every request. With a total of 45, pages 1 to 3 are needed, holding 20,
     * 20 and 5 items.
     */
    private static final int PAGESIZE = 20;
    /**
     * Page number starting at 1; only page 1 shows the loading state.
     */
    private int pageNow = 1;
    private TextView mTvDatacount;
    private CListView mLvDatalistview;

    //数据
    private int dataMaxCount;
    /**
     * Collects results across pages. It is cleared only when doSearch sees a new query.
     */
    private final List<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean> dataSearchList = new ArrayList<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean>();
    private AnnounceAdapter mGlobalSearchAnnounceAdapter;

    //接口网络参数
    private String minputString = "";
    /**
     * Raised by one on each request; responses carrying an older value are ignored in onNext.
     */
    private int mRequestSeq;

    //网络访问接口
    private AppService mAppService;

    /**
     * Creates the service once through ApiServiceGenerator and reuses it after that.
     */
    public AppService getAppService() {
        if (mAppService == null) {
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        init();
    }

    public SearchAnnouncementFragment() {

    }

    @Override
    public void doSearch(String inputString) {
        // Searching for the same text again does nothing, so an unchanged query neither refetches
        // nor resets paging.
        if (!minputString.equals(inputString)) {
            pageNow = 1;
            dataSearchList.clear();
            // The adapter is null until init has run, so the notification is skipped before the
            // view exists.
            if (mGlobalSearchAnnounceAdapter != null) {
                mGlobalSearchAnnounceAdapter.notifyDataSetChanged();
            }
            getData(inputString);
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_search_announce;
    }

    private void init() {

        mTvDatacount = mRootView.findViewById(R.id.tv_datacount);
        mLvDatalistview = mRootView.findViewById(R.id.lv_datalistview);

        // The adapter check makes the list setup and the listeners happen only once.
        if (mGlobalSearchAnnounceAdapter == null) {
            mGlobalSearchAnnounceAdapter = new AnnounceAdapter(getContext());
            mLvDatalistview.setAdapter(mGlobalSearchAnnounceAdapter);
            mLvDatalistview.setMoreEnable(true);
            mLvDatalistview.setRefreshEnable(false);
            mLvDatalistview.setOnItemClickListener(this);
            setListener();
            mTvDatacount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDatacount, View.GONE);
        }
    }

    private void setListener() {
        //加载更多监听
        mLvDatalistview.setMoreListener(() -> {
            // Example: with a total of 45 and 40 items loaded, this moves to page 3; with 45
            // loaded it only stops the load-more indicator.
            if (dataMaxCount > dataSearchList.size()) {
                pageNow++;
                getData(null);
            } else {
                mLvDatalistview.onMoreComplete();
            }
        });

        // Tells the list that everything is loaded once the local count reaches the reported
        // total.
        mLvDatalistview.setCListViewAllItemsLoadedCallBack(() -> {
            if (dataSearchList != null) {
                return dataMaxCount <= dataSearchList.size();
            } else {
                return false;
            }
        });

        //刷新监听
        setRefreshStatusListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Retries with the stored query and the current page.
            getData(null);
        });
    }

    private void getData(String inputString) {
        // A null argument keeps the previous query; paging and retry rely on this.
        if (inputString != null) {
            minputString = inputString;
        }
        if (pageNow == 1) {
            showLoading();
        }
        // Example: typing "a" and then "ab" issues sequence 1 and then 2. If the answer for 1
        // arrives last, 1 != 2 and that answer is discarded.
        final int requestSeq = ++mRequestSeq;
        // bindToLifecycle ties the subscription to the fragment's lifecycle, and
        // RxJavaUtils.observableIoToMain is composed in before the observer receives results.
        getAppService().fetchSearchV2Info(CommonConfig.INSTANCE.getAdventureSubUrl(),minputString, getRequestManager().getAnnounceType(), PAGESIZE,
                pageNow, false).compose(bindToLifecycle()).compose(RxJavaUtils.observableIoToMain()).subscribe(new NextErrorObserver<SearchV2ResultBean>() {
            @Override
            public void onNext(SearchV2ResultBean searchV2ResultBean) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                hideLoading();
                SearchV2ResultBean.SearchResultDetail mSearchResultDetail = searchV2ResultBean.getSearchResultDetail();

                // A response without a detail or a result list changes nothing except ending the
                // load-more state below.
                if (mSearchResultDetail != null && mSearchResultDetail.getAnnouncementSearchResult() != null) {
                    Integer announcementSearchCount = mSearchResultDetail.getAnnouncementSearchCount();
                    // A missing count is treated as zero, which leads to the no-data branch.
                    if (announcementSearchCount != null) {
                        dataMaxCount = announcementSearchCount;
                    } else {
                        dataMaxCount = 0;
                    }

                    if (dataMaxCount > 0) {
                        mTvDatacount.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvDatacount, View.VISIBLE);
                        mLvDatalistview.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLvDatalistview, View.VISIBLE);
                        // Wraps the count in em tags and passes the string to EmSpannableString,
                        // as AnnounceAdapter does for highlighted titles, but here with color_B1.
                        String resultInfo = Utils.getContext().getString(R.string.all_of) +
                                "<em>" + dataMaxCount + "</em>" +
                                Utils.getContext().getString(R.string.result_of_items);
                        CharSequence styleText = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(getContext(), R.color.color_B1))
                                .getSpannableText(resultInfo);
                        mTvDatacount.setText(styleText);
                        // New items are appended, so pages build up one after another, and the
                        // adapter receives the same list each time.
                        dataSearchList.addAll(mSearchResultDetail.getAnnouncementSearchResult());
                        mGlobalSearchAnnounceAdapter.setList(dataSearchList);
                    } else {
                        onNoDataFail();
                        mTvDatacount.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvDatacount, View.GONE);
                        mLvDatalistview.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mLvDatalistview, View.GONE);
                    }
                }
                // Ends the list's load-more state for every accepted response, with or without
                // results.
                mLvDatalistview.onMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Setting the total to zero makes the load-more check stop asking for more pages.
                dataMaxCount = 0;
                hideLoading();
                onNoDataFail();
                mLvDatalistview.onMoreComplete();
            }
        });
    }

    /**
     * Only hides the loading state.
     */
    @Override
    public void networkFinished(String method, BaseBusinessProcess process, int responseCode, String msg) {
        hideLoading();
    }

    @Override
    public void onErrorResponse(String method, String errMsg, String errCode, Throwable exception) {
        // Only hides the loading state.
        hideLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Positions above the list size are ignored. Positions above zero are then shifted down by
        // one before they index dataSearchList.
        if (position > dataSearchList.size()) {
            return;
        }
        if (position > 0) {
            position = position - 1;
        }
        SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean positon =
                dataSearchList.get(position);
        // The bean carries the announcement id as a string, infoType 1 and the title. The route
        // receives it with the announcement info type and the search source and is started with
        // request code 1.
        InformationBean informationBean = new InformationBean();
        informationBean.infoId = StringUtil.checkString(String.valueOf(positon.getAid()));
        informationBean.infoType = 1;
        informationBean.title = positon.getTitle();
        ARouter.getInstance()
                .build("/information/detail")
                .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                .withParcelable("bundle_information_bean", informationBean)
                .withSerializable("bundle_inquiry_form_type", EFromType.SEARCH)
                .navigation(getActivity(), 1);
    }
}
