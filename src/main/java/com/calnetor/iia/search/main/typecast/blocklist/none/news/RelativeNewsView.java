/*
 * Shows the related news and announcements block of a search result as a titled section with no
 * "more" entry. onCreate requests news results for the block's input and maps each one into a
 * RelativeAnnouncementAndNewBean with id, title, source, first highlighted body fragment and
 * formatted time. It gives the list to the list wrapper: a non-empty list fills the body and
 * reports completion, while a failure goes to onViewError. Tapping a clickable row opens the news
 * item through the OuterNewsService found with ARouter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.news;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 相关新闻和公告
 */

public class RelativeNewsView extends BaseSimpleTitleView {

    private ListWrapper mListWrapper;

    public RelativeNewsView(Context context) {
        super(context);
        setTitle(mContext.getString(R.string.search_relative_news));
        setMoreEnable(false);
        mListWrapper = new ListWrapper(context, getBody());
        // Rows are matched by their data object; anything other than a news bean, or a bean whose
        // clickEnable is false, is ignored.
        getBody().setOnItemClicked((view, o, i) -> {
                if (o instanceof RelativeAnnouncementAndNewBean) {
                    RelativeAnnouncementAndNewBean dataBean = (RelativeAnnouncementAndNewBean) o;
                    if (dataBean.clickEnable()) {
                        String newsId = dataBean.getId();
                        OuterNewsService newsService = ARouter.getInstance().navigation(OuterNewsService.class);
                        // If the service lookup yields null, the tap does nothing.
                        if (newsService != null) {
                            newsService.adaptNewsJump(newsId, "", false);
                        }
                    }
                }
        });
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean item = getKMapBlockItem();
        // Without a KMap block item no request is sent, and the view never reports completion or
        // error.
        if (item != null) {
            getRequest().sendSearchResultV2(item.getInput(), "NEWS", 3, 1, false)
                    .compose(bindToLifecycle())
                    .map(v2ResultBean -> {
                        SearchV2ResultBean.SearchResultDetail detail = v2ResultBean.getSearchResultDetail();
                        List<RelativeAnnouncementAndNewBean> list = new ArrayList<>(3);
                        // A null detail, or a null or empty news list, yields an empty list, which
                        // doNext then ignores.
                        if (detail != null) {
                            List<SearchV2ResultBean.SearchResultDetail.NewsSearchResultBean> newsSearchResult = detail.getInfoNewsSearchResult();
                            if (newsSearchResult != null && !newsSearchResult.isEmpty()) {
                                for (SearchV2ResultBean.SearchResultDetail.NewsSearchResultBean bean : newsSearchResult) {
                                    RelativeAnnouncementAndNewBean newsItem = new RelativeAnnouncementAndNewBean();
                                    // The id is stored in its String.valueOf form, which is the
                                    // value passed to adaptNewsJump on click.
                                    newsItem.setId(String.valueOf(bean.getNId()));
                                    newsItem.setClickEnable(true);
                                    List<String> highlightBody = bean.getHighlightBody();
                                    // Only the first highlighted body fragment becomes the
                                    // content; when there are none, content is not set.
                                    if (highlightBody != null && !highlightBody.isEmpty()) {
                                        newsItem.setContent(highlightBody.get(0));
                                    }
                                    newsItem.setTitle(bean.getHighlightTitle());
                                    newsItem.setSource(bean.getSource());
                                    // The time is formatted by TimeUtils.getNewsCellDate only when
                                    // a publish time exists; otherwise it is left unset.
                                    if (bean.getPublishtime() != null) {
                                        newsItem.setTime(TimeUtils.getNewsCellDate(bean.getPublishtime()));
                                    }
                                    list.add(newsItem);
                                }
                            }
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<List<RelativeAnnouncementAndNewBean>>() {
                        @Override
                        public void doNext(List<RelativeAnnouncementAndNewBean> relativeAnnouncementAndNewBeans) {
                            // An empty list leaves the body unfilled and does not call
                            // onViewCompleted.
                            if (relativeAnnouncementAndNewBeans != null && !relativeAnnouncementAndNewBeans.isEmpty()) {
                                mListWrapper.setList(relativeAnnouncementAndNewBeans);
                                onViewCompleted();
                            }
                        }

                        @Override
                        public void doComplete() {
                        }

                        @Override
                        public void doError(Throwable throwable) {
                            onViewError(throwable);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {

    }
}
