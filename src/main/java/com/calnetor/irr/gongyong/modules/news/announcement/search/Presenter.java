/*
 * Runs the announcement keyword search for SearchAnnounceActivity. It requests pages of
 * ANNOUNCEMENT results from AppService, turns each result into an AnnounceCellBean row, and merges
 * pages through BasePagePresenter's onSuccess. mInput holds the current query. Each request
 * captures it and ignores its response if the query has changed in the meantime, so an older reply
 * cannot overwrite a newer one. onInputChanged swaps the query and refreshes, and onItemClick
 * opens a row's detail page through ARouter.
 */
package com.calnetor.irr.gongyong.modules.news.announcement.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

class Presenter extends BasePagePresenter<AnnounceCellBean> implements NetCallBack,
        IContact.IPresenter,
        AdapterView.OnItemClickListener {

    /**
     * Total hit count from the last response that had data, passed to onSuccess as the limit; it
     * is reset to 0 when a response has no data.
     */
    private int maxCount = 0;
    /**
     * Styles highlighted title text in color R1; the next field uses B1 to highlight the number in
     * the result-count title.
     */
    private EmSpannableString mIRASpannableString;
    private EmSpannableString mIRASpannableStringBlue;

    /**
     * Creates the service on first use and reuses it for every later request.
     */
    public AppService getAppService() {
        if (mAppService == null) {
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    private AppService mAppService;

    private IStringBeanListContract.IStringBeanListView<AnnounceCellBean> mView;
    private String mInput;

    public Presenter(Context context,
                     IStringBeanListContract.IStringBeanListView<AnnounceCellBean> view,
                        String input) {
        super(context, view);
        mView = view;
        mInput = input;
        mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1));
        mIRASpannableStringBlue = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_B1));
        // Registers this presenter for list item clicks, which onItemClick handles.
        mView.setOnItemClickListener(this);
    }

    public void start(){
        // An empty initial query sends no request and shows no loading state.
        if(!TextUtils.isEmpty(mInput)){
            mView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }
    }

    @Override
    protected void startRequest(final int curPage, int pageSize) {
        // This check guards every caller, not just start, against searching with an empty query.
        if (TextUtils.isEmpty(mInput)) {
            return;
        }

        // Snapshot of the query for this request. For example, a slow reply for "ab" that arrives
        // after the query became "abc" is dropped by both callbacks. hideLoading is skipped as
        // well, leaving the loading state to the newer request.
        final String requestInput = mInput;
        String url = CommonConfig.INSTANCE.getAdventureSubUrl();
        Observable<SearchV2ResultBean> observable = getAppService()
                .fetchSearchV2Info(url, mInput,
                        "ANNOUNCEMENT", pageSize,
                        curPage, true);
                                
        // RxJavaUtils' observableIoToMain transformer decides which threads the request and these
        // callbacks run on.
        observable.compose(RxJavaUtils.<SearchV2ResultBean>observableIoToMain())
                .subscribe(new NextErrorObserver<SearchV2ResultBean>() {
                    @Override
                    public void onNext(SearchV2ResultBean resultBean) {
                        if (!requestInput.equals(mInput)) {
                            return;
                        }
                        mView.hideLoading();
                        SearchV2ResultBean.SearchResultDetail result = resultBean.getSearchResultDetail();
                        if (result != null) {
                            Integer resultCount = result.getAnnouncementSearchCount();
                            List<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean> cellBeanList = result.getAnnouncementSearchResult();

                            // If either the count or the list is missing, the response is handled
                            // the same way as an empty result.
                            if (resultCount != null && cellBeanList != null) {
                                maxCount = resultCount;
                                // The count title is set only from the first page, so loading more
                                // pages does not rewrite it.
                                if (curPage == 1) {
                                    setSearchCount(maxCount);
                                }

                                List<AnnounceCellBean> list = new ArrayList<>();

                                for (SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean announceSearchResultBean : cellBeanList) {
                                    final AnnounceCellBean cellBean = new AnnounceCellBean(announceSearchResultBean);
                                    // Uses the plain title when the highlighted title is empty;
                                    // otherwise the highlight markup is rendered through the R1
                                    // styler.
                                    CharSequence text = GlobalUtil.checkStringEmpty(announceSearchResultBean.getHighlightTitle()) ? announceSearchResultBean.getTitle() : mIRASpannableString.getSpannableText(announceSearchResultBean.getHighlightTitle());
                                    cellBean.add(new StringBean(text));
                                    // Each row's cells are the title, an empty cell and, only when
                                    // a publish timestamp exists, the date. A row without a
                                    // timestamp therefore has two cells.
                                    cellBean.add(new StringBean(""));
                                    if (announceSearchResultBean.getPublishTimeStm() != null) {
                                        cellBean.add(new StringBean(GlobalUtil.getNewsCellDate(announceSearchResultBean.getPublishTimeStm())));
                                    }
                                    list.add(cellBean);
                                }
                                // onSuccess takes the current list, the new page and the total,
                                // and its result replaces the view's list.
                                mView.setList(onSuccess(mView.getList(), list, maxCount));
                            } else {
                                maxCount = 0;
                                mView.onNoDataFail();
                                setSearchCount(maxCount);
                            }
                        } else {
                            maxCount = 0;
                            mView.onNoDataFail();
                            setSearchCount(maxCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!requestInput.equals(mInput)) {
                            return;
                        }
                        mView.hideLoading();
                        // A first-page failure is shown as no data with a count of 0.
                        if (curPage == 1) {
                            mView.onNoDataFail();
                            setSearchCount(0);
                        } else {
                            // A later page failed: the rows stay, and the page steps back so the
                            // next load-more asks for it again.
                            setCurPage(curPage - 1);
                            mView.onMoreComplete();
                        }
                    }
                });

    }

    private void setSearchCount(int count) {
        // Wrapping the count in <em> lets the B1 styler highlight just the number between the
        // localized prefix and suffix.
        mView.setTitle(mIRASpannableStringBlue.getSpannableText(Utils.getContext().getString(R.string.all_of) + "<em>" + count + "</em>" + Utils.getContext().getString(R.string.result_of_items)));
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int requestID, String localMsg) {
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String url, String erroCode, String erroMsg, Throwable throwable) {
        mView.hideLoading();
        onFail(throwable);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions are shifted down by one, so position 1 maps to row 0. Position 0 and positions
        // beyond the list do nothing.
        if(mView != null && mView.getList() != null && position >= 1 && mView.getList().size() > position - 1) {
            final AnnounceCellBean cellBean = mView.getList().get(position - 1);
            if (cellBean != null) {
                SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean bean = cellBean.result;
                // The detail bean carries the announcement id as a string, info type 1 and the
                // title. The route opens for a result with request code 1, which needs mContext to
                // be an Activity.
                InformationBean mInfo = new InformationBean();
                mInfo.infoId = StringUtil.checkString(String.valueOf(bean.getAid()));
                mInfo.infoType = 1;
                mInfo.title = bean.getTitle();

                ARouter.getInstance().build("/information/detail")
                        .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                        .withParcelable("bundle_information_bean", mInfo)
                        .withSerializable("bundle_inquiry_form_type", EFromType.SEARCH)
                        .navigation(((Activity) mContext), 1);
            }
        }
    }

    @Override
    public void onCellClicked(AnnounceCellBean item) {

    }

    @Override
    public void onInputChanged(String input) {
        // A null or unchanged query does nothing, which avoids a duplicate refresh. An empty query
        // replaces mInput without starting a request, so any replies still in flight are then
        // ignored.
        if (input == null || input.equals(mInput)) {
            return;
        }
        mInput = input;
        if(!TextUtils.isEmpty(mInput)){
            mView.showLoading();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {

    }
}
