/*
 * Drives the person-info card of the search results. Once started, it reads the first keyword
 * entry from the model's basic info and requests that entity's person record through
 * CommonApiService. It stores the reply in a MediaPersonInfoModel and shows or hides the card
 * depending on the outcome. The request is composed with getLifecycleProvider().bindToLifecycle().
 * No request is made when the model, its basic info or its keyword list is missing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.personinfo;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaPersonInfoNetBean;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickTagsListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.List;

public class MediaPersonInfoPresenter extends BaseBoxClickTagsListPresenter<StringClickTagsBean> {

    /**
     * Created on first use by getApiService and reused for every later request.
     */
    private CommonApiService mApiService;

    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    public MediaPersonInfoPresenter(Context context, Class<? extends IRequestManager> modelClass) {
        super(context, modelClass);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View view, StringClickTagsBean cellData, int position) {

    }

    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // Only the entity ID of the first keyword entry is used. A null or empty keyword list
        // returns without a request, so the card is neither shown nor hidden here.
        if (mModel != null && mModel.getKMapBasicInfo() != null) {
            List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfoBeans = mModel.getKMapBasicInfo().getKeywordsInfo();
            if (keywordsInfoBeans == null || keywordsInfoBeans.isEmpty()) {
                return;
            }
            String entityID = keywordsInfoBeans.get(0).getEntityID();
            requestPersonInfo(entityID);
        }
    }

    private void requestPersonInfo(String entryID) {
        getApiService().fetchMediaPersonInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), entryID)
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<MediaPersonInfoNetBean>() {


                    @Override
                    public void onNext(MediaPersonInfoNetBean netBean) {
                        // The card is shown only when the model is a MediaPersonInfoModel and the
                        // reply carries a non-null person record; every other outcome of onNext
                        // hides it.
                        if (mModel instanceof MediaPersonInfoModel) {
                            ((MediaPersonInfoModel) mModel).setPersonInfo(netBean.getKMapMediaPersonInfo());

                            MediaPersonInfoModel model = (MediaPersonInfoModel) mModel;
                            if (model.getPersonInfo() != null) {
                                showCard();
                            } else {
                                hideCard();
                            }
                        } else {
                            hideCard();
                        }
                    }

                    // A failed request hides the card as well.
                    @Override
                    public void onError(Throwable e) {
                        hideCard();
                    }
                });
    }
}
