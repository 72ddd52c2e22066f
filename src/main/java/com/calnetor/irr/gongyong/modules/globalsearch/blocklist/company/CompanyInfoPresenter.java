/*
 * Drives the company overview card. start fetches the company's basic info for the party id held
 * by the model; when the response carries that info, it stores it in the model and shows the card.
 * The request runs on an IO thread, reports on the main thread and is bound to the lifecycle
 * provider, so results stop arriving once that lifecycle ends. Clicking a card row opens the
 * company detail route, passing the title, party id and row position as extras.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.CompanyInfoNetBean;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.StringClickTagsListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * 公司概况的逻辑处理器
 */
public class CompanyInfoPresenter extends BaseBoxClickListPresenter<StringClickTagsBean,
        StringClickTagsListView, CompanyInfoModel> {


    /**
     * Created on the first request by getApiService and reused afterwards.
     */
    private CommonApiService mApiService;

    public CompanyInfoPresenter(Context context, Class<? extends IRequestManager> companyInfoRequest) {
        super(context, companyInfoRequest);
    }


    @Override
    public void onVisible() {

    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // No request is made without a model or its basic info, because the party id is read from
        // there.
        if (mModel == null) {
            return;
        }
        if (mModel.getKMapBasicInfo() == null) {
            return;
        }
        getApiService().getTypeCastCompanyInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                mModel.getKMapBasicInfo().getPartyID())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleProvider().<CompanyInfoNetBean>bindToLifecycle())
                .subscribe(new NextObserver<CompanyInfoNetBean>() {
                    @Override
                    public void onNext(CompanyInfoNetBean companyInfoNetBean) {
                        CompanyInfoNetBean.KMapCompanyBasicInfo info = companyInfoNetBean.getKMapCompanyBasicInfo();
                        // A response without basic info leaves the model and the card unchanged.
                        if (info != null) {
                            mModel.setCompanyBasicInfo(info);
                            showCard();
                        }
                    }
                });

    }

    private CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    @Override
    public void onCellClicked(View view, StringClickTagsBean tagsBean, int cellPosition) {
        if (tagsBean == null) {
            return;
        }
        // The extras use the same keys CompanyInfoActivity reads, and cellPosition serves as its
        // starting tab index. Rows 0 to 2 of CompanyInfoModel's list line up with its leader,
        // shareholder and main operation tabs.
        ARouter.getInstance().build("/search/company/info")
                .withString("bundleTitleName",
                        mModel.getKMapBasicInfo().getFixedString())
                .withString("bundle_party_id",
                        mModel.getKMapBasicInfo().getPartyID())
                .withInt("bundle_tab_index", cellPosition)
                .navigation();
    }

    @Override
    public void onMoreClicked(View view) {

    }
}
