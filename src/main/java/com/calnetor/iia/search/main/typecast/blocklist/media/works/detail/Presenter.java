/*
 * Loads pages of works for either a media company or a media person. It maps each work to three
 * strings: name, date, and box office or rating. The pages are merged into the page view through
 * BasePagePresenter.onSuccess, using mMaxCount as the total. Works are picked by media type, which
 * is "movie", "series" or "program". The presenter also holds the sort field and order.
 * doSortChange and doSortRating change them and call onRefresh, and the fragment reads them back
 * through the getters to draw the arrows.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.works.detail;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaWorksNetBean;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class Presenter extends BasePagePresenter<HolderStringBean> {
    /**
     * The sort field and order values are passed straight into the requests. RELEASE_TIME and
     * ASC_SORT_ORDER are also read by the fragment.
     */
    private static final String BOX_OFFICE = "boxOffice";
    private static final String AUDIENCE_RATINGS = "audienceRatings";
    static final String RELEASE_TIME = "releaseTime";
    static final String ASC_SORT_ORDER = "asc";
    private static final String DESC_SORT_ORDER = "desc";
    /**
     * The default sort is release time, descending, which is the state the fragment first draws.
     */
    private String mSortOrder = DESC_SORT_ORDER;
    private String mSortField = RELEASE_TIME;
    /**
     * The total item count passed to onSuccess; it is written inside the map step of each request.
     */
    private int mMaxCount;
    private String mMediaType;
    private ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;
    private Request mRequest = new Request();

    Presenter(Context context,
              IPageContract.IPageView<HolderStringBean> pageView,
              LifecycleTransformer lifecycleTransformer,
              ComplexSearchBean.KMapBasicInfo data,
              String type) {
        super(context, pageView, lifecycleTransformer);
        mKMapBasicInfo = data;
        mMediaType = type;
    }

    /**
     * A basic-info type of exactly "media" takes the company path; any other value, including
     * null, takes the person path.
     */
    @Override
    protected void startRequest(int curPage, int limit) {
        if (TextUtils.equals("media", mKMapBasicInfo.getType())) {
            doMediaCompany(curPage, limit);
        } else {
            doMediaPerson(curPage, limit);
        }
    }

    /**
     * 媒体公司的作品
     */
    private void doMediaCompany(int curPage, int limit) {
        String mediaCompanyEntityId = mKMapBasicInfo.getPartyID();
        mRequest.getProductionInfo(mediaCompanyEntityId,
                0, curPage, limit, mSortOrder, mSortField, mMediaType)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .map(new Function<ResultProto.Result, List<HolderStringBean>>() {
                    @Override
                    public List<HolderStringBean> apply(ResultProto.Result pbResult) {
                        KMapMediaCompanyInfoProto.KMapMediaCompanyInfo info = pbResult.getKMapMediaCompanyInfo();
                        List<HolderStringBean> list = new ArrayList<>();
                        List<KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo> mediaItems = null;
                        // Both the list and the total come from the branch for the media type. For
                        // any other type, mediaItems stays null, the page is empty and mMaxCount
                        // keeps its previous value.
                        if ("movie".equals(mMediaType)) {
                            mediaItems = info.getMovieItemsList();
                            mMaxCount = info.getMovieCount();
                        } else if ("series".equals(mMediaType)) {
                            mediaItems = info.getSeriesItemsList();
                            mMaxCount = info.getSeriesCount();
                        } else if ("program".equals(mMediaType)) {
                            mediaItems = info.getProgramItemsList();
                            mMaxCount = info.getProgramCount();
                        }
                        if (mediaItems != null) {
                            for (KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo item : mediaItems) {
                                HolderStringBean bean = new HolderStringBean();
                                bean.setFirstStr(item.getName());
                                // A release time of 0 counts as missing and shows the no-data
                                // string. Otherwise the time is formatted as yyyy-MM-dd with the
                                // China locale.
                                bean.setSecondStr(item.getReleaseTime() != 0L ? IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", item.getReleaseTime()) : getString(R.string.no_data));
                                // A work released at or after the server's current time shows the
                                // not-released label instead of a figure. A missing release time
                                // of 0 is below that time, so it falls through to the figure
                                // branches.
                                if (item.getReleaseTime() >= IiaTimeManager.INSTANCE.getServerTimeStamp()) {
                                    bean.setThirdStr(getString(R.string.search_no_release));
                                } else if ("movie".equals(mMediaType)) {
                                    // Box office is shown in units of ten thousand: 1234567
                                    // becomes 123.4567 before number2Round. A value of 0 shows the
                                    // no-data string.
                                    bean.setThirdStr(item.getBoxOffice() != 0.0 ? NumberFormatUtils.number2Round(item.getBoxOffice() / 10000.0) : getString(R.string.no_data));
                                } else {
                                    // The rating must be present and nonzero. For example, 8.5
                                    // becomes number2Round(8.5) followed by "%".
                                    bean.setThirdStr(item.hasAudienceRatings() && item.getAudienceRatings() != 0.0 ? NumberFormatUtils.number2Round(item.getAudienceRatings()) + "%" : getString(R.string.no_data));
                                }
                                list.add(bean);
                            }
                        }
                        return list;
                    }
                }).subscribe(new DisposableObserver<List<HolderStringBean>>() {
            @Override
            public void onNext(List<HolderStringBean> holderStringBeans) {
                mPageView.hideLoading();
                // onSuccess merges the new page into the current list using the total. Setting the
                // result goes through RvWrapper.setList, which also redraws the sort arrows.
                mPageView.setList(onSuccess(mPageView.getList(), holderStringBeans, mMaxCount));
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden before the failure is handed to the base class.
                mPageView.hideLoading();
                onFail(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns without a request or loading indicator unless the basic info exists, has keywords,
     * and its first keyword has type "mediaPerson". Only that first keyword's entity id is used.
     */
    private void doMediaPerson(int curPage, int limit) {
        if (mKMapBasicInfo == null) {
            return;
        }
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfo = mKMapBasicInfo.getKeywordsInfo();
        if (keywordsInfo == null || keywordsInfo.isEmpty()) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean = keywordsInfo.get(0);
        if (!("mediaPerson".equals(keywordsInfoBean.getType()))) {
            return;
        }
        final String entityID = keywordsInfoBean.getEntityID();
        //请求作品的第一页,显示loading
        if (getCurPage() == 1) {
            // Only the person path shows the loading indicator here; doMediaCompany calls only
            // hideLoading.
            mPageView.showLoading();
        }
        mRequest.getMediaPersonWorks(entityID, curPage, limit, mSortOrder, mSortField, mMediaType)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .map(netBean -> {
                    MediaWorksNetBean.KMapMediaCompanyInfo info = netBean.getKMapMediaPersonProductionsInfo();
                    final List<HolderStringBean> dstList = new ArrayList<>();
                    List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> list = null;
                    if (info != null) {

                        if ("movie".equals(mMediaType)) {
                            list = info.getMovieItems();
                        } else if ("series".equals(mMediaType)) {
                            list = info.getSeriesItems();
                        } else if ("program".equals(mMediaType)) {
                            list = info.getProgramItems();
                        }
                        if (list != null && !list.isEmpty()) {
                            // The total is taken as this page's size and only when the page is
                            // non-empty. For example, a page of 20 works sets mMaxCount to 20, and
                            // an empty page keeps the previous value.
                            mMaxCount = list.size();
                        }
                        if (list != null) {
                            for (MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean workBean : list) {
                                HolderStringBean holderBean = new HolderStringBean();
                                holderBean.setFirstStr(workBean.getName());
                                Long releaseTime = workBean.getReleaseTime();
                                // A null release time shows "--", unlike the company path, which
                                // uses the no-data string for 0.
                                holderBean.setSecondStr(releaseTime != null ? IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", releaseTime.longValue()) : "--");
                                // A null release time is treated as already released, so a box
                                // office or rating is still shown.
                                if (releaseTime != null && releaseTime >= IiaTimeManager.INSTANCE.getServerTimeStamp()) {
                                    //未播出
                                    holderBean.setThirdStr(getString(R.string.search_no_release));
                                } else if ("movie".equals(mMediaType)) {
                                    // Box office is divided by ten thousand, as in the company
                                    // path; a null value shows "--".
                                    holderBean.setThirdStr(workBean.getBoxOffice() != null ? NumberFormatUtils.number2Round(workBean.getBoxOffice().doubleValue() / 10000.0) : "--");
                                } else {
                                    holderBean.setThirdStr(workBean.getAudienceRatings() != null ? NumberFormatUtils.number2Round(workBean.getAudienceRatings().doubleValue()) + "%" : "--");
                                }
                                dstList.add(holderBean);
                            }
                        }
                    }
                    return dstList;
                }).subscribe(new DisposableObserver<List<HolderStringBean>>() {
            @Override
            public void onNext(List<HolderStringBean> holderStringBeans) {
                mPageView.hideLoading();
                mPageView.setList(onSuccess(mPageView.getList(), holderStringBeans, mMaxCount));
            }

            @Override
            public void onError(Throwable e) {
                mPageView.hideLoading();
                onFail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        // Requests the base class's current page with its page size; the fragment calls this once,
        // on first visibility.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onCellClicked(HolderStringBean bean) {
        // Starts a search for the work's name, its first string, carrying the same basic info.
        // Nothing happens when either the basic info or the bean is null.
        if (mKMapBasicInfo == null || bean == null) {
            return;
        }
        SearchMainActivity.navigation(bean.getFirstStr().toString(), mKMapBasicInfo);
    }

    public String getSortField() {
        return mSortField;
    }

    public String getSortOrder() {
        return mSortOrder;
    }

    /**
     * If the list is already sorted by release time, the direction flips: desc, then asc, then
     * desc again. Otherwise the sort switches to release time, descending. onRefresh then reloads
     * the list, and the new arrows appear when it arrives.
     */
    public void doSortChange() {
        if (RELEASE_TIME.equals(mSortField)) {
            mSortOrder = ASC_SORT_ORDER.equals(mSortOrder) ? DESC_SORT_ORDER : ASC_SORT_ORDER;
        } else {
            mSortField = RELEASE_TIME;
            // 首次点击默认 desc
            mSortOrder = DESC_SORT_ORDER;
        }
        onRefresh();
    }

    public void doSortRating() {
        // Movies sort by boxOffice and every other type by audienceRatings, with the same
        // flip-or-switch-to-desc rule as doSortChange.
        if ("movie".equals(mMediaType)) {
            if (BOX_OFFICE.equals(mSortField)) {
                mSortOrder = ASC_SORT_ORDER.equals(mSortOrder) ? DESC_SORT_ORDER : ASC_SORT_ORDER;
            } else {
                mSortField = BOX_OFFICE;
                // 首次点击默认 desc
                mSortOrder = DESC_SORT_ORDER;
            }
        } else {
            if (AUDIENCE_RATINGS.equals(mSortField)) {
                mSortOrder = ASC_SORT_ORDER.equals(mSortOrder) ? DESC_SORT_ORDER : ASC_SORT_ORDER;
            } else {
                mSortField = AUDIENCE_RATINGS;
                // 首次点击默认 desc
                mSortOrder = DESC_SORT_ORDER;
            }
        }
        onRefresh();
    }
}
