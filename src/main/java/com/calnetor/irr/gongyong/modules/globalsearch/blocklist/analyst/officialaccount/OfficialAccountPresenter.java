/*
 * Loads the official-account article box for an analyst in global search and handles its clicks.
 * start and onVisible both run startRequest, which reads the WeChat public id from the block
 * item's properties and fetches the first page of articles, sized to the view's cell count. The
 * response is mapped off the main thread into OfficialAccountBean rows, then stored in the model
 * on the main thread, where it decides whether the card shows. Row taps open the article through
 * OuterNewsService, and the more button routes to the full list screen with the same id.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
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

public class OfficialAccountPresenter extends BaseBoxClickListPresenter<OfficialAccountBean, OfficialAccountView, OfficialAccountModel> {
    private AppService mAppService;

    public OfficialAccountPresenter(Context context, Class<? extends IRequestManager> aClass) {
        super(context, aClass);
        // Created once and reused for every request.
        mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
    }

    @Override
    public void start(ITypeCastFragment mFragment) {
        super.start(mFragment);
        startRequest();
    }

    @Override
    public void onVisible() {
        // Fetches again whenever the box becomes visible, so the rows and the card visibility
        // follow the latest response.
        startRequest();
    }

    private void startRequest() {
        if (getWechatId() != null) {
            String wechatId = getWechatId();
            // An empty id sends no request, as does a null one, so the card keeps its current
            // state.
            if (TextUtils.isEmpty(wechatId)){ return;}
            // Sends an empty second argument, type "NEWS", the id, a page size equal to the cell
            // view count, page 1 and "effectiveTime". For example, a count of 3 requests three
            // articles.
            mAppService.getAnalystWechatInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), "", "NEWS", wechatId, mModel.getCellViewCount(), 1, "effectiveTime")
                    .map(bean -> {
                        List<OfficialAccountBean> officialAccountBeans = new ArrayList<>();
                        SearchNewsBean.SearchResultDetailBean searchResultDetail = bean.getSearchResultDetail();
                        // Unlike the news box, no response code is checked here; only missing
                        // objects or an empty item list give an empty result.
                        if (searchResultDetail == null) {
                            return officialAccountBeans;
                        }
                        SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean searchNewsResultBean = searchResultDetail.getSearchNewsResult();
                        if (searchNewsResultBean == null) {
                            return officialAccountBeans;
                        }

                        List<SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> infolist = searchNewsResultBean.getSearchNewsItemList();
                        if (infolist == null || infolist.isEmpty()) {
                            return officialAccountBeans;
                        }
                        for (SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean item : infolist) {
                            OfficialAccountBean officialAccountBean = new OfficialAccountBean(item);
                            // The three strings go in a fixed order: title, then the publish time
                            // as a day string relative to today, then the source.
                            List<StringBean> list = new ArrayList<>();
                            list.add(new StringBean(item.getTitle()));
                            list.add(new StringBean(GlobalUtil.getDayFromTodayString(item.getPublishTime(), false)));
                            list.add(new StringBean(item.getSource()));
                            officialAccountBean.setList(list);
                            officialAccountBeans.add(officialAccountBean);
                        }
                        return officialAccountBeans;
                    }).compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new NextErrorObserver<List<OfficialAccountBean>>() {
                        @Override
                        public void onNext(List<OfficialAccountBean> officialAccountBeans) {
                            // Replaces the model's list instead of merging into it, so each fetch
                            // drops the earlier rows.
                            mModel.mInfoList = officialAccountBeans;
                            if (!officialAccountBeans.isEmpty()) {
                                showCard();
                            } else {
                                // An empty result hides the card, so an account with no articles
                                // leaves no empty box.
                                hideCard();
                            }
                        }

                        // A failure leaves the model list and the card visibility as they were.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Returns null when the model, the attached fragment, the block item or its properties are
     * missing. Otherwise it returns the block's WeChat public id, which may itself be empty.
     */
    private String getWechatId() {
        if (mModel != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean mBlockBean = mModel.getBlockItem();
            if (mFragment == null || mBlockBean == null) {
                return null;
            }
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = mBlockBean.getProperties();
            return properties == null ? null : properties.getWechatPubId();
        }
        return null;
    }

    @Override
    public void onCellClicked(View view, OfficialAccountBean bean, int position) {
        // Ignores null beans and rows without mInfoBean, because only mInfoBean carries the id and
        // URL to open.
        if (null == bean || null == bean.mInfoBean) {
            return;
        }
        SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean searchNewsItemListBean = bean.mInfoBean;
        String id = String.valueOf(searchNewsItemListBean.getRNewsId());
        OuterNewsService newsService = ARouter.getInstance().navigation(OuterNewsService.class);
        // If ARouter finds no OuterNewsService implementation, the tap does nothing.
        if (newsService != null) {
            newsService.adaptNewsJump(id, searchNewsItemListBean.getUrl(), searchNewsItemListBean.isCopyrightLock());
        }
    }

    @Override
    public void onMoreClicked(View v) {
        // Routes to the full official-account list. getWechatId is read again here and passed as
        // bundle_author_wechatid even when it is null.
        Postcard postcard = ARouter.getInstance().build("/search/analyst/official/list");
        postcard.withString("bundle_author_wechatid", getWechatId()).navigation();
    }
}
