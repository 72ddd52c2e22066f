/*
 * Drives the related-data card in global search. start fetches data results for the model's input,
 * stores them in the model and shows the card only when the data count is positive. The presenter
 * registers itself on the event bus when it is built. Each time the card becomes visible it asks
 * the VIP service to refresh data privileges, and each DataPrivilegeChangeEvent received on the
 * bus fetches the data again, so the privilege flags stay current. Clicking a row either opens the
 * indicator page, if the result has privilege, or shows a no-privilege dialog. Either way the
 * click is tracked with the request ID of the last response. Clicking More switches the search
 * view model's data tab and the host fragment's tab.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.iia.search.v2.main.SearchMainViewModel;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.privilege.PrivilegeDialog;
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService;
import com.calnetor.irr.rrp_api.rrpvip.event.DataPrivilegeChangeEvent;

import java.util.ArrayList;

public class RelativeDataPresenter extends BaseBoxClickListPresenter<RelativeDataModel.RelativeDataBean, RelativeDataView, RelativeDataModel> {

    private AppService mAppService;
    /**
     * Looked up through ARouter on the first onVisible and cached after that; it stays null if no
     * implementation is registered.
     */
    private RrpVipService mVipService;
    /**
     * Created on the first click without privilege and reused after that.
     */
    private PrivilegeDialog mPrivilegeDialog;
    private String requestId;

    public RelativeDataPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
        // Registration lets the bus deliver DataPrivilegeChangeEvent to onPrivilegeChanged for as
        // long as this presenter exists.
        BusManager.getBus().register(this);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if(mModel != null){
            requestRelativeData();
        }
    }

    private AppService getAppService(){
        if(mAppService == null){
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    private void requestRelativeData(){
        // Asks for the "DATA" type, passing a fixed 1 and then the model's cell view count as the
        // numeric arguments. The response is delivered on the main thread.
        getAppService().fetchSearchV2Info(CommonConfig.INSTANCE.getAdventureSubUrl(), mModel.getInput(), "DATA", 1, mModel.getCellViewCount(), false)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<SearchV2ResultBean>() {
                    @Override
                    public void onNext(SearchV2ResultBean searchV2ResultBean) {
                        SearchV2ResultBean.SearchResultDetail detail = searchV2ResultBean.getSearchResultDetail();
                        // A null detail is stored too, which clears rows from an earlier response
                        // before the card is hidden.
                        mModel.setResultDetail(detail);
                        if (detail != null) {
                            requestId = detail.getRequestId();
                            Integer dataSearchCount = detail.getDataSearchCount();
                            // For example, a count of 4 shows the card, while 0 or null hides it.
                            if (dataSearchCount != null && dataSearchCount > 0) {
                                showCard();
                            } else {
                                hideCard();
                            }
                        } else {
                            hideCard();
                        }
                    }
                });
    }

    @Override
    public void onVisible() {
        if (mVipService == null) {
            mVipService = ARouter.getInstance().navigation(RrpVipService.class);
        }
        if (mVipService != null) {
            mVipService.refreshDataPrivilege();
        }
    }

    /**
     * Re-fetches on every privilege change so each result's hasPrivilege flag matches the user's
     * current rights; without a model it does nothing.
     */
    @Subscribe
    public void onPrivilegeChanged(DataPrivilegeChangeEvent event) {
        if (mModel != null) {
            requestRelativeData();
        }
    }

    @Override
    public void onCellClicked(View view, RelativeDataModel.RelativeDataBean bean, int position) {
        // Position indexes the raw data list directly, which matches getInfoList because that list
        // keeps the same order.
        SearchV2ResultBean.SearchResultDetail.DataSearchResultBean dataResult = mModel.getDataResultByIndex(position);
        if (dataResult != null && mContext instanceof BaseActivity) {
            Boolean hasAuthority = dataResult.getHasPrivilege();
            // A null privilege flag counts as no privilege and leads to the dialog.
            if (hasAuthority != null && hasAuthority) {
                DataDetailBean model = new DataDetailBean();
                model.setIndicID(dataResult.getIndicID());
                model.setIndicName(dataResult.getName());
                model.setFrequency(dataResult.getFrequency());
                model.setPeriodDate(dataResult.getPeriodDate());
                model.setDataSource(dataResult.getInfoSource());
                model.setHasPrivilege(true);

                DataSlotBean slotBean = new DataSlotBean();
                // The slot and supervisor IDs are set to -1 because this slot is built from a
                // single search result.
                slotBean.setSlotId(-1L);
                slotBean.setSupervisorId(-1L);
                slotBean.setTitle(model.getIndicName());
                ArrayList<DataDetailBean> dataDetailBeans = new ArrayList<>();
                dataDetailBeans.add(model);
                slotBean.setIndics(dataDetailBeans);
                // Opens the web page at the React base URL plus "/slotindic/" plus the indicator
                // ID. For an indicator ID of 123 the path ends in "/slotindic/123".
                ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/" + model.getIndicID())).navigation();
            } else {
                if (mPrivilegeDialog == null) {
                    mPrivilegeDialog = new PrivilegeDialog(mContext);
                }
                mPrivilegeDialog.showNoPrivilegeDialog();
            }
            // Tracking runs in both branches, so clicks without privilege are recorded as well.
            SearchTrackUtils.clickComplexTrack(mView.getLayoutView(), dataResult.getIndicID(), position,requestId);
        }
    }

    @Override
    public void onMoreClicked(View view) {
        if(mFragment != null){
            // The context is cast to FragmentActivity, so this requires the presenter to be hosted
            // in one. The search view model's data tab is set to 0 before the fragment switches to
            // tab 4.
            new ViewModelProvider((FragmentActivity) mContext).get(SearchMainViewModel.class).setCurTabData(0);
            mFragment.goToGlobalSearchTab(4);
        }
    }
}
