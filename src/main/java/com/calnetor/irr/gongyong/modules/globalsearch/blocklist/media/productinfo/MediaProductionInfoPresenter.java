/*
 * Drives a search-result card for media product info. start reads the model's basic info and, only
 * when it is flagged as a keyword and has at least one keyword entry, fetches product info for the
 * first entry's entity ID. The response is stored in the model when the model is a
 * MediaProductionInfoModel. The card is shown if the response carries media info and hidden if it
 * does not or if the request fails. The visibility, cell and more callbacks do nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.productinfo;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickTagsListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.List;

public class MediaProductionInfoPresenter extends
        BaseBoxClickTagsListPresenter<StringClickTagsBean> {
    private CommonApiService mApiService;

    /**
     * Creates the service on the first call and keeps it in mApiService, so later calls reuse the
     * same instance.
     */
    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    public MediaProductionInfoPresenter(Context context,
                                        Class<? extends IRequestManager> requestClass) {
        super(context, requestClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        // The base start runs before the checks below read mModel.
        super.start(fragment);
        if (mModel == null || mModel.getKMapBasicInfo() == null) {
            return;
        }
        final ComplexSearchBean.KMapBasicInfo kMapBasicInfo = mModel.getKMapBasicInfo();
        final Boolean isKeyword = kMapBasicInfo.isKeyword();
        final List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfo = kMapBasicInfo.getKeywordsInfo();
        // isKeyword is a boxed Boolean, so null counts as false. A missing or empty keyword list
        // also returns here, with no request and no show or hide call.
        if (isKeyword == null || !isKeyword || keywordsInfo == null || keywordsInfo.isEmpty()) {
            return;
        }
        // Only the first keyword entry is used, even when there are several.
        requestProductInfo(keywordsInfo.get(0).getEntityID());
    }

    private void requestProductInfo(String entityId) {
        // The lifecycle binding and the IO-to-main transformer are composed in before subscribing,
        // so results arrive through the observer below.
        getApiService().fetchMediaProductInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), entityId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<MediaProductInfoBean>() {
                    @Override
                    public void onNext(MediaProductInfoBean bean) {
                        // The bean is stored only for this model type, but the show or hide choice
                        // below runs for any model.
                        if (mModel instanceof MediaProductionInfoModel) {
                            ((MediaProductionInfoModel) mModel).setMediaInfo(bean.getKMapMediaInfo());
                        }
                        if (bean.getKMapMediaInfo() != null) {
                            showCard();
                        } else {
                            hideCard();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Any error hides the card.
                        hideCard();
                    }
                });

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View v, StringClickTagsBean stringClickTagsBean, int position) {

    }

    @Override
    public void onMoreClicked(View v) {

    }
}
