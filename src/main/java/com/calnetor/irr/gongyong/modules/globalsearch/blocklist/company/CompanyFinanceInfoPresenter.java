/*
 * Loads a company's finance data for the global search card and handles the card's clicks. start
 * runs the base start first. Then, when the model carries a ticker, it requests the IS, BS and CF
 * reports on an IO thread and receives the result on the main thread, bound to the lifecycle. The
 * result is stored in the CompanyFinanceInfoModel before showCard is called. The only click that
 * acts is a cell's more link, which opens the finance detail route for the same ticker.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.CompanyFinanceNetBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxCellTitleAndListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class CompanyFinanceInfoPresenter extends BaseBoxCellTitleAndListPresenter<
        BaseTitleListViewHoldBean.Info,
        IBoxModelInterfaces.BaseBoxCellTitleAndListBean,
        IBoxViewInterfaces.IBoxCellTitleAndListView<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>,
        IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>>
{

    /**
     * Created on first use by getApiService and reused for every later request.
     */
    private CommonApiService mApiService;

    public CompanyFinanceInfoPresenter(Context context, Class<? extends IRequestManager> managerClass) {
        super(context, managerClass);
    }

    @Override
    public void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] infos) {

    }

    @Override
    public void onCellClicked(View cellView, IBoxModelInterfaces.BaseBoxCellTitleAndListBean data, int position) {

    }

    @Override
    public void onMoreClicked(View moreView) {

    }

    @Override
    public void onCellMoreClicked(int position, BaseTitleListViewHoldBean data) {
        // Passes the model's ticker and passes the clicked position unchanged as the tab extra.
        ARouter.getInstance().build("/stockmarket/detail/finance/detail")
                .withString("ticker", mModel.getKMapBasicInfo().getTicker())
                .withInt("tab", position)
                .navigation();
    }

    @Override
    public void onVisible() {

    }

    private CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mModel != null) {
            ComplexSearchBean.KMapBasicInfo basicInfo = mModel.getKMapBasicInfo();
            // Without basic info or a ticker no request is made, so this presenter never calls
            // showCard.
            if (basicInfo == null || basicInfo.getTicker() == null) {
                return;
            }
            // The last argument asks for all three report groups in one call, matching the is, bs
            // and cf blocks CompanyFinanceInfoModel builds. Binding to the lifecycle ends the
            // subscription along with its host.
            getApiService().getTypeCastCompanyFinance(CommonConfig.INSTANCE.getAdventureSubUrl(), basicInfo.getTicker(), "IS,BS,CF")
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleProvider().bindToLifecycle())
                    .subscribe(new NextObserver<CompanyFinanceNetBean>() {
                        @Override
                        public void onNext(CompanyFinanceNetBean netBean) {
                            CompanyFinanceNetBean.KMapCompanyFinanceInfo companyFinanceInfo = netBean.getKMapCompanyFinanceInfo();
                            // A response without finance info leaves the card as it was; showCard
                            // runs only after the model holds the data it will render.
                            if (companyFinanceInfo != null) {
                                if (mModel instanceof CompanyFinanceInfoModel) {
                                    ((CompanyFinanceInfoModel) mModel).setCompanyFinanceInfo(companyFinanceInfo);
                                }
                                showCard();
                            }
                        }
                    });
        }
    }
}
