/*
 * Builds an executive's profile card in global search from data the model holds. start() reads the
 * block item and, when it has properties and a positive result size, asks the model to send a
 * product info request, passing this presenter along. networkFinished() later reads the model's
 * basic item and pushes manager details, top-10 shareholder figures and event-link visibility into
 * the view. The two click handlers navigate with ARouter, either to a global search by company
 * name or to the executive's event detail page, and are called from the view's click dispatch.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

public class PersonInfoPersenter extends BaseBoxTitlePresenter<PersonInfoView, PersonInfoModel> implements IContract.IPersonInfoPresenter {

    PersonInfoPersenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void handIntent(Intent intent) {

    }


    /**
     * The base start runs first so that mModel and mView are ready before the block item is read.
     */
    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = mModel.getBlockItem();
        if (blockBean != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockBean.getProperties();
            Integer vrResultSize = blockBean.getVrResultSize();
            // A null or zero result size sends no request, so networkFinished never fills the card
            // from this path.
            if (properties != null && vrResultSize != null && vrResultSize > 0) {
                // The page argument is fixed at 1, and the page size is the block's own result
                // count.
                mModel.sendProductInfoRequest(this, properties.getTicker(), properties.getName(), 1, vrResultSize);
            }
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int statusCode, String msg) {
        super.networkFinished(url, process, statusCode, msg);
        // A negative status code or a missing basic item leaves the view exactly as the base
        // handler left it.
        if (statusCode < 0 || mModel.getBasicItem() == null) {
            return;
        }
        KMapExecutiveInfoProto.KMapExecutiveBasicItem basicItem = mModel.getBasicItem();
        if (basicItem != null) {
            KMapExecutiveInfoProto.ManagerInfo managerInfo = basicItem.getManagerInfo();
            if (managerInfo != null) {
                mView.setPersonInfo(managerInfo.getManagerName(),
                        basicItem.getStockName(),
                        managerInfo.getGender(),
                        managerInfo.getBirthYear(),
                        managerInfo.getEducation(),
                        managerInfo.getPositions(),
                        managerInfo.getBeginDate());
                mView.setPersonDetail(managerInfo.getBackgroundDesc());
            }
            // Each branch below still sends the end date and the sell-event label, so those two
            // fields are filled whenever shareholder info exists.
            KMapExecutiveInfoProto.Top10ShareHolderInfo top10ShareHolderInfo = basicItem.getTop10ShareHolderInfo();
            if (top10ShareHolderInfo != null) {
                if (top10ShareHolderInfo.getShNum() == 0) {//没有进入top10
                    mView.setHoldSharesInfo("",
                            "",
                            "",
                            "",
                            top10ShareHolderInfo.getEndDate(),
                            Utils.getContext().getString(R.string.import_share_sell));
                } else {//进入top10
                    if (top10ShareHolderInfo.getHoldVol() == 0) {//持股数为0
                        mView.setHoldSharesInfo(String.valueOf(top10ShareHolderInfo.getShNum()),
                            "",
                            "",
                            "",
                            top10ShareHolderInfo.getEndDate(),
                            Utils.getContext().getString(R.string.import_share_sell));
                    } else {
                        // A positive rank shows as a fraction of ten, for example shNum 3 gives
                        // "3/10". A negative rank falls back to the no-data string.
                        String shareNum = top10ShareHolderInfo.getShNum() > 0
                                ? String.valueOf(top10ShareHolderInfo.getShNum()) + "/10"
                                : Utils.getContext().getString(R.string.no_data);
                        // Volume and value are divided by 10,000 so they match the 万 unit suffix;
                        // for example holdVol 25000 becomes 2.5 before GlobalUtil.dF formats it.
                        // The percentage is appended unscaled.
                        mView.setHoldSharesInfo(shareNum,
                                GlobalUtil.dF(top10ShareHolderInfo.getHoldVol() / (10 * 1000.00)) + "万股",
                                top10ShareHolderInfo.getHoldPct() + "%",
                                GlobalUtil.dF(top10ShareHolderInfo.getHoldVal() / (10 * 1000.00)) + "万元",
                                top10ShareHolderInfo.getEndDate(),
                                Utils.getContext().getString(R.string.import_share_sell));

                    }

                }

            }
            // The event link is hidden when the basic item lists no events.
            mView.setHideEvetSail(basicItem.getEventListCount() <= 0);
        }
    }

    @Override
    public void onErrorResponse(String action, String errMsg, String errCode, Throwable error) {
        super.onErrorResponse(action, errMsg, errCode, error);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onStart(Context context, Intent intent) {
    }

    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void companyButtonClick(String companyName) {
        // A null name sends no navigation. searchByLink marks the global search as started from a
        // link.
        if (companyName != null) {
            ARouter.getInstance().build("/rrphome/search/global_search")
                    .withBoolean("searchByLink", true)
                    .withString("searchkey", companyName)
                    .navigation();
        }
    }

    @Override
    public void handEventButtonClick() {
        // Only the basic item is null-checked here. The manager name and stock id come from the
        // same item that networkFinished shows.
        if (mModel != null && mModel.getBasicItem() != null) {
            String name = mModel.getBasicItem().getManagerInfo().getManagerName();
            String ticker = mModel.getBasicItem().getStockId();
            ARouter.getInstance().build("/search/executive/join/event/detail")
                    .withString("bundle_executive_name_info", name)
                    .withString("bundle_operat_ticker_info", ticker).navigation();
        }
    }
}
