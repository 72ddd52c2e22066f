/*
 * Loads the analyst news box in global search results and handles its clicks. start and onVisible
 * both call startRequest, which takes the analyst name from the model's block item and asks for
 * the first page of news, sized to the view's cell count. The response is mapped off the main
 * thread into NewsBean rows, then stored in the model on the main thread, where it decides whether
 * the box is shown. A tapped row opens through the routed OuterNewsService, and the more button
 * switches the host fragment's search tab.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BaseBoxClickListPresenter<NewsBean, NewsView, NewsModel> {
    private AppService mAppService;

    public NewsPresenter(Context context, Class<? extends IRequestManager> classes) {
        super(context, classes);
        // Created once and reused for every request this presenter makes.
        mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        startRequest();
    }

    @Override
    public void onVisible() {
        // Fetches again each time the box becomes visible, so the rows and the box visibility
        // follow the latest response.
        startRequest();
    }

    private void startRequest() {
        // No request is sent while getName returns null, that is, while the model, the fragment or
        // the block item is missing.
        if (getName() != null) {
            requestAnalystNews(getName(), mModel.getCellViewCount());
        }
    }

    /**
     * Sends name with type "NEWS", page 1 and a page size equal to the cell view count. For
     * example, a count of 3 asks for three items, one per cell.
     */
    private void requestAnalystNews(final String name, int size) {
        mAppService.fetchAnalystNewsList(CommonConfig.INSTANCE.getAdventureSubUrl(), name, "NEWS", size, 1, null)
                .map(bean -> {
                    List<NewsBean> newsBeanList = new ArrayList<>();
                    SearchNewsBean.SearchResultDetailBean searchResultDetail = bean.getSearchResultDetail();
                    // A code other than 1, or a missing detail, ends in an empty list, which
                    // onNext turns into a hidden box rather than an error.
                    if (bean.getCode() != 1 || searchResultDetail == null) {
                        return newsBeanList;
                    }

                    SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean searchNewsResultBean = searchResultDetail.getSearchNewsResult();
                    // A count of zero or below counts as no results, even if an item list is
                    // present.
                    if (searchNewsResultBean == null || searchNewsResultBean.getCount() <= 0) {
                        return newsBeanList;
                    }
                    List<SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> infolist = searchNewsResultBean.getSearchNewsItemList();
                    if (infolist == null || infolist.isEmpty()) {
                        return newsBeanList;
                    }
                    for (SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean item : infolist) {
                        NewsBean newsBean = new NewsBean(item);
                        // The three strings go in a fixed order: title, then the publish time as a
                        // day string relative to today, then the source.
                        List<StringBean> list = new ArrayList<>();
                        list.add(new StringBean(item.getTitle()));
                        list.add(new StringBean(GlobalUtil.getDayFromTodayString(item.getPublishTime(), false)));
                        list.add(new StringBean(item.getSource()));
                        newsBean.setList(list);
                        newsBeanList.add(newsBean);
                    }
                    return newsBeanList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<List<NewsBean>>() {
                    @Override
                    public void onNext(List<NewsBean> newsBeans) {
                        // Replaces the model's list instead of merging into it, so each fetch
                        // discards the earlier rows.
                        mModel.mNewsList = newsBeans;
                        if (!newsBeans.isEmpty()) {
                            showCard();
                        }else{
                            // An empty result hides the whole box view, so a search with no news
                            // leaves no empty card.
                            mView.getBoxView().setVisibility(View.GONE);
                        }
                    }

                    // A failure leaves the model list and the box visibility as they were.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Returns the block's input text as the analyst name. It returns null when the model, the
     * attached fragment or the block item is absent.
     */
    private String getName() {
        if (mModel != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean mBlockBean = mModel.getBlockItem();
            if (mFragment == null || mBlockBean == null) {
                return null;
            }
            return mBlockBean.getInput();
        }
        return null;
    }

    @Override
    public void onMoreClicked(View showMoreView) {
        // With no host fragment there is no tab to switch, so the tap is ignored.
        if(mFragment != null){
            // Zuhu accounts open a different search tab
            AccountBean accountBean = User.INSTANCE.getAccountBean();
            boolean isZuhuFlag = (accountBean != null && accountBean.isZuHuAccount());
            if(isZuhuFlag){
                mFragment.goToGlobalSearchTab(7);
            }else{
                mFragment.goToGlobalSearchTab(6);
            }
        }
    }

    @Override
    public void onCellClicked(View view, NewsBean bean, int position) {
        // Ignores null beans and rows built from the protobuf constructor, since only mInfoBean
        // holds the data to open.
        if (null == bean || null == bean.mInfoBean) {
            return;
        }
        OuterNewsService newsService = ARouter.getInstance().navigation(OuterNewsService.class);
        if (newsService != null) {
            newsService.adaptNewsJump(String.valueOf(bean.mInfoBean.getRNewsId()), bean.mInfoBean.getUrl(), bean.mInfoBean.isCopyrightLock());
        }
    }
}
