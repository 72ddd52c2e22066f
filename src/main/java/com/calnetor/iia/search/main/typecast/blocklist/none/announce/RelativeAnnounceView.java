/*
 * Shows a titled block of related announcements for a search block item. The constructor sets the
 * title, disables the more link, puts a ListWrapper on the body, and opens the announcement detail
 * route when a clickable item is tapped. onCreate requests announcement search results for the
 * block's input and maps them to list beans. It hands a non-empty list to the wrapper before
 * reporting the view as completed.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.announce;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.iia.search.main.typecast.blocklist.none.news.ListWrapper;
import com.calnetor.iia.search.main.typecast.blocklist.none.news.RelativeAnnouncementAndNewBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import java.util.ArrayList;
import java.util.List;

public class RelativeAnnounceView extends BaseSimpleTitleView {
    private ListWrapper mListWrapper;

    public RelativeAnnounceView(Context context) {
        super(context);
        setTitle(mContext.getString(R.string.search_relative_announcement));
        setMoreEnable(false);
        mListWrapper = new ListWrapper(mContext, getBody());
        // Only RelativeAnnouncementAndNewBean items with clickEnable set navigate; the bean id is
        // passed as the "id" extra of the route.
        getBody().setOnItemClicked((v, data, position) -> {
            if (data instanceof RelativeAnnouncementAndNewBean) {
                RelativeAnnouncementAndNewBean bean = (RelativeAnnouncementAndNewBean) data;
                if (bean.clickEnable()) {
                    String id = bean.getId();
                    ARouter.getInstance().build("/announce/detail")
                            .withString("id", id)
                            .navigation();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = getKMapBlockItem();
        // Without a block item there is no input to search, so no request is sent and neither
        // completion nor error is reported.
        if (blockItem == null) {
            return;
        }
        getRequest().sendSearchResultV2(blockItem.getInput(), "ANNOUNCEMENT", 3, 1, false)
                .compose(bindToLifecycle())
                .map(searchResultBean -> {
                    SearchV2ResultBean.SearchResultDetail searchResultDetail = searchResultBean.getSearchResultDetail();
                    // A missing detail or a missing or empty announcement list maps to this empty
                    // list rather than to an error.
                    ArrayList<RelativeAnnouncementAndNewBean> list = new ArrayList<>(3);
                    if (searchResultDetail == null) {
                        return list;
                    }

                    List<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean> announceSearchResult = searchResultDetail.getAnnouncementSearchResult();
                    if (announceSearchResult == null || announceSearchResult.isEmpty()) {
                        return list;
                    }
                    for (SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean newsSearchSubBean : announceSearchResult) {
                        RelativeAnnouncementAndNewBean bean = new RelativeAnnouncementAndNewBean();
                        // The numeric aid becomes the string id that the click handler passes on,
                        // and each mapped bean is marked clickable.
                        bean.setId(String.valueOf(newsSearchSubBean.getAid()));
                        bean.setClickEnable(true);
                        list.add(bean);

                        bean.setTitle(newsSearchSubBean.getHighlightTitle());
                        // The time stays unset when the result has no publish timestamp.
                        if (newsSearchSubBean.getPublishTimeStm() != null) {
                            bean.setTime(TimeUtils.getNewsCellDate(newsSearchSubBean.getPublishTimeStm()));
                        }
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<RelativeAnnouncementAndNewBean>>() {

                    @Override
                    public void doNext(List<RelativeAnnouncementAndNewBean> announceBeans) {
                        // A null or empty result fills nothing and calls neither onViewCompleted
                        // nor onViewError.
                        if (announceBeans != null && !announceBeans.isEmpty()) {
                            mListWrapper.setList(announceBeans);
                            onViewCompleted();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Errors delivered to this observer are passed to the base view's
                        // onViewError.
                        onViewError(e);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
