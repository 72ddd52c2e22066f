/*
 * Drives the analyst brief card: when started or made visible it fetches the analyst's details for
 * the search block's author id, loads them into BriefModel, pushes the built bean to the view,
 * reveals the box and signals completion. Follow and unfollow requests reuse the same lazily
 * created API service. Each request is bound to the lifecycle of the context, so nothing is sent
 * when the context is not a LifecycleProvider. The id used for following is set by the view from
 * the shown bean, so following needs a successful fetch first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.beans.request.AnalystFollowPostBean;
import com.calnetor.iia.search.common.beans.AnalystInfoNetBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxBeanPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

public class BriefPresenter extends BaseBoxBeanPresenter<BriefBean> implements IContract.IPresenter {

    /**
     * Created on first use by getApiService and reused for all three requests.
     */
    private CommonApiService mApiService;
    /**
     * Author id as text, set by BriefView.setBoxBean; used by the follow state check and both
     * follow requests.
     */
    private String mId;

    public BriefPresenter(Context context, Class<? extends IRequestManager> requestManager) {
        super(context, requestManager);

    }

    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    @Override
    public void start(ITypeCastFragment fatherFragment) {
        super.start(fatherFragment);
        startRequest();
    }

    @Override
    public void onVisible() {
        // Fetches again each time the card becomes visible, so the details are refreshed rather
        // than kept.
        startRequest();
    }

    private void startRequest() {
        // Each missing piece (model, fragment, block, properties, author id, lifecycle provider)
        // ends the request silently without touching the view.
        if (mModel == null) {
            return;
        }

        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = mModel.getBlockItem();
        if (mFragment == null || blockBean == null) {
            return;
        }

        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockBean.getProperties();
        if (properties == null) {
            return;
        }

        String id = properties.getAuthorId();
        if (id == null || getLifecycleProvider() == null) {
            return;
        }

        getApiService()
                .getAnalystInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), properties.getAuthorId())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new NextErrorObserver<AnalystInfoNetBean>() {

                    @Override
                    public void onNext(AnalystInfoNetBean bean) {
                        // A response without basic info leaves the model and view as they were.
                        AnalystInfoNetBean.KMapExternalReportBasicInfo basicInfo = bean.getKMapExternalReportBasicInfo();
                        if (basicInfo == null) {
                            return;
                        }

                        // Only a BriefModel can hold the details; with any other model the
                        // response is dropped and complete is not called.
                        if (mModel instanceof BriefModel) {
                            ((BriefModel)mModel).setBasicInfo(basicInfo);

                            ((IBoxViewInterfaces.IBoxBeanView<BriefBean>) mView).setBoxBean(((IBoxModelInterfaces.IBoxBeanModel<BriefBean>) mModel).getBoxBean());

                            // The box view is shown only if the presenter is not destroyed and the
                            // view exists.
                            if (!isDestroyed() && mView != null && ((IBoxViewInterfaces.IBoxBeanView) mView).getBoxView() != null) {
                                View boxView = ((IBoxViewInterfaces.IBoxBeanView) mView).getBoxView();
                                boxView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(boxView, View.VISIBLE);
                            }

                            complete();
                        }
                    }

                    // Failures are swallowed; the box keeps its earlier state.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // The context doubles as the lifecycle provider; any other context yields null and stops
        // every request.
        return mContext instanceof LifecycleProvider ? (LifecycleProvider) mContext : null;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Followed means a contact is stored under mId with key "4" and its user type is also 4.
     */
    public boolean checkFollowState() {
        ContactBean bean = ContactManager.INSTANCE.getAnalyst(mId, "4");
        return bean != null && bean.getUserType() == 4;
    }

    /**
     * Toggles: a followed analyst is unfollowed, otherwise followed; the result is not reflected
     * in the view here.
     */
    @Override
    public void onFollow() {
        boolean isFollow = checkFollowState();
        if (isFollow) {
            unFollow();
        } else {
            follow();
        }
    }

    private void follow() {
        String id = mId;
        // Name and organization come from a bean rebuilt from the model's current details.
        String name = mModel.getBoxBean().getAuthorName();
        String organization = mModel.getBoxBean().getOrganization();
        if (getLifecycleProvider() == null) {
            return;
        }
        // The server reply is not read, and the local contact store is not changed here.
        getApiService()
                .attentToAAnalyst(CommonConfig.INSTANCE.getAdventureSubUrl(), new AnalystFollowPostBean(id, name, organization))
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new NextObserver<Object>() {

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private void unFollow() {
        String id = mId;
        if (getLifecycleProvider() == null) {
            return;
        }
        // Only the id is sent to unfollow; the reply is likewise not read.
        getApiService()
                .unattentToAAnalyst(CommonConfig.INSTANCE.getAdventureSubUrl(), id)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new NextObserver<Object>() {

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
