/*
 * Drives the related-stocks card of a company search result. Once started, it asks the common API
 * for the first page of companies related to the model's party ID, sized to the number of cells
 * the card shows. On a reply it stores the related-company info in the model and reveals the card.
 * Taps then leave the card through ARouter, either to the full related-company list for the same
 * party or to one stock's detail page. The party ID saved in start is what the more link passes
 * on, so start must run before onMoreClicked.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean;
import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean.KMapCompanyOperationRelatedCompaniesInfo;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class CompanyRelativeStockPresenter extends BaseBoxClickListPresenter<RelativeCompanyBean, CompanyRelativeStockView, CompanyRelativeStockModel> {

    private String mPartyID;
    private CommonApiService mApiService;

    public CompanyRelativeStockPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    /**
     * Creates the common API service on first use and reuses that one instance afterwards.
     */
    private CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);

        // Kept in a field because onMoreClicked passes the same ID on later.
        mPartyID = mModel.getKMapBasicInfo().getPartyID();
        // Requests page 1 for this party, using the card's cell count as the page size, so the
        // reply holds at most as many companies as the card has cells.
        getApiService().getTypeCastRelativeCompany(CommonConfig.INSTANCE.getAdventureSubUrl(), 1, mModel.getCellViewCount(), mPartyID)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new NextObserver<CompanyRelatedOperationNetBean>() {
                    @Override
                    public void onNext(CompanyRelatedOperationNetBean bean){
                        final KMapCompanyOperationRelatedCompaniesInfo dataBean = bean.getKMapCompanyOperationRelatedCompaniesInfo();
                        // A reply without related-company info leaves the model unchanged, and
                        // showCard is not called.
                        if (dataBean != null) {
                            mModel.setRelatedCompaniesInfo(dataBean);
                            showCard();
                        }
                    }
                });
    }

    @Override
    public void onMoreClicked(View view) {
        // Opens the full related-company list; RelatedCompanyActivity reads the same
        // bundle_party_id key.
        ARouter.getInstance()
                .build("/search/company/related")
                .withString("bundle_party_id", mPartyID)
                .withString("bundleTitleName", mModel.getKMapBasicInfo().getFixedString())
                .navigation();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View view, RelativeCompanyBean item, int position) {
        // A null item is ignored; otherwise the ticker is the only value the stock detail route
        // receives.
        if (item == null) {
            return;
        }
        ARouter.getInstance()
                .build("/stock/detail")
                .withString("ticker", item.getTicker())
                .navigation();
    }
}
