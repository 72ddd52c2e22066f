/*
 * Drives the works card for a media search. start picks a person lookup or a company lookup from
 * the basic info and fetches the first page of works. The result is stored in MediaWorksModel, and
 * hasData then decides whether the card is shown or hidden. Clicking a category's more link opens
 * the product detail page at a tab chosen from the category title. Clicking a row starts a new
 * global search for that work's name.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaWorksNetBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.ProductDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxCellTitleAndListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.List;

public class MediaWorksPresenter extends BaseBoxCellTitleAndListPresenter<
        BaseTitleListViewHoldBean.Info,
        IBoxModelInterfaces.BaseBoxCellTitleAndListBean,
        IBoxViewInterfaces.IBoxCellTitleAndListView<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>,
        IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>> {
    private CommonApiService mApiService;

    /**
     * Creates the service on the first call and caches it in mApiService for every later call.
     */
    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    public MediaWorksPresenter(Context context,
                               Class<? extends IRequestManager> requestClass) {
        super(context, requestClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // There is no null check on mModel or its basic info here, so both must be non-null after
        // super.start.
        final ComplexSearchBean.KMapBasicInfo kMapBasicInfo = mModel.getKMapBasicInfo();
        final Boolean isKeyword = kMapBasicInfo.isKeyword();
        final List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfo = kMapBasicInfo.getKeywordsInfo();
        // A null isKeyword goes to the company branch. A keyword search that fails the inner
        // checks makes no request and no show or hide call.
        if (isKeyword != null && isKeyword && keywordsInfo != null && !keywordsInfo.isEmpty()) {
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean actorBean = keywordsInfo.get(0);
            // Both searchType "media" and type "mediaPerson" must match. Other keyword entries
            // make no request.
            if (actorBean != null && "media".equals(actorBean.getSearchType()) && "mediaPerson".equals(actorBean.getType())) {
                ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean.Properties properties = actorBean.getProperties();
                if (properties != null) {
                    final List<String> works = properties.getWorks();
                    // The works list only gates the request. Its contents are not sent.
                    if (works != null && !works.isEmpty()) {
                        requestActorWorks(actorBean.getEntityID());
                    }
                }
            }
        } else {
            // Non-keyword searches look up works by the party ID, and only when the basic info
            // lists at least one work.
            if (kMapBasicInfo.getProperties() != null) {
                final List<String> works = kMapBasicInfo.getProperties().getWorks();
                if (works != null && !works.isEmpty()) {
                    requestCompanyWorks(kMapBasicInfo.getPartyID());
                }
            }
        }
    }

    private void requestActorWorks(String entityId) {
        // Requests page 1 with 5 items across all three work types, dropped if the lifecycle ends
        // first, like the company request.
        getApiService().fetchActorWorksInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                entityId, 1, 5, "", "", "movie,series,program")
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<MediaWorksNetBean>() {
                    @Override
                    public void onNext(MediaWorksNetBean netBean) {
                        // The person response is stored in the same field as company info, so
                        // hasData and getInfoList handle both the same way. Any other model type
                        // hides the card.
                        if (mModel instanceof MediaWorksModel) {
                            ((MediaWorksModel) mModel).setWorksInfo(netBean.getKMapMediaPersonProductionsInfo());
                            if (((MediaWorksModel) mModel).hasData()) {
                                showCard();
                            } else {
                                hideCard();
                            }
                        } else {
                            hideCard();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed request hides the card.
                        hideCard();
                    }
                });
    }

    private void requestCompanyWorks(String companyId) {
        // Uses the same first page of 5 items and the same three work types as the actor request.
        getApiService().fetchMediaWorksInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                companyId, "0", 1, 5, "movie,series,program")
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<MediaWorksNetBean>() {
                    @Override
                    public void onNext(MediaWorksNetBean listData) {
                        // info may be null. Storing null makes hasData false, so the card is
                        // hidden.
                        final MediaWorksNetBean.KMapMediaCompanyInfo info = listData.getKMapMediaCompanyInfo();
                        if (mModel instanceof MediaWorksModel) {
                            ((MediaWorksModel) mModel).setWorksInfo(info);
                            if (((MediaWorksModel) mModel).hasData()) {
                                showCard();
                            } else {
                                hideCard();
                            }
                        } else {
                            hideCard();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideCard();
                    }
                });
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View v, IBoxModelInterfaces.BaseBoxCellTitleAndListBean bean, int position) {

    }

    @Override
    public void onCellMoreClicked(int position, BaseTitleListViewHoldBean bean) {
        // Titles that match no case keep 0 and open the first tab.
        int nType = 0;
        final String title = bean.getTitle();
        // tab index in the product detail page
        switch (title) {
            case "电影":
                nType = 0;
                break;
            case "电视剧":
                nType = 1;
                break;
            case "综艺":
                nType = 2;
                break;
            default:
                break;
        }
        final Postcard build = ARouter.getInstance().build("/search/media/product/detail");
        // The basic info's fixed string becomes the page title, and the whole basic info object is
        // passed along too.
        build.withInt(ProductDetailActivity.INIT_TAB_INDEX, nType)
                .withString("bundleTitleName", mModel.getKMapBasicInfo().getFixedString())
                .withObject("kMapInfo", mModel.getKMapBasicInfo())
                .navigation();
    }

    @Override
    public void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] infos) {
        // infos[0] is the name cell built in MediaWorksModel.createWorksBean, so the new search
        // uses the work's name with searchByLink set.
        ARouter.getInstance()
                .build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey", infos[0].getContent())
                .withObject("kMapInfo", mModel.getKMapBasicInfo())
                .navigation();
    }

    @Override
    public void onMoreClicked(View v) {

    }

}
