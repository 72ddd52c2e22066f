/*
 * Turns the executive item carried in the intent into calls on the view, and keeps that item for
 * the click handlers. The intent's bundle_info_type byte array is parsed as a
 * KMapExecutiveBasicItem; if the extra is missing or does not parse, nothing is shown and both
 * click handlers do nothing. The network callbacks are empty, so this presenter works only from
 * the intent's data.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.google.protobuf.InvalidProtocolBufferException;

class PersonInfoDetailPersenter implements IContract.IPersonInfoPresenter {

    private IContract.IPersonInfoView mView;
    private Context mContext;
    /**
     * Set by handIntent; null before that call or after a failed parse.
     */
    KMapExecutiveInfoProto.KMapExecutiveBasicItem mItem;

    PersonInfoDetailPersenter(IContract.IPersonInfoView view) {
        this.mView = view;
    }

    @Override
    public void onStart(Context context, Intent intent) {
        // The context is stored, but the code here reads its strings through Utils.getContext().
        this.mContext = context;
        if (intent != null) {
            handIntent(intent);
        }

    }

    @Override
    public void handIntent(Intent intent) {
        byte[] bytes = intent.getByteArrayExtra("bundle_info_type");
        KMapExecutiveInfoProto.KMapExecutiveBasicItem item = getItemByBytes(bytes);
        mItem = item;
        if (mItem != null) {
            KMapExecutiveInfoProto.ManagerInfo managerInfo = mItem.getManagerInfo();
            if (managerInfo != null) {
                mView.setPersonInfo(managerInfo.getManagerName(), mItem.getStockName(), managerInfo.getGender(), managerInfo.getBirthYear(), managerInfo.getEducation(), managerInfo.getPositions(), managerInfo.getBeginDate());
                mView.setPersonDetail(managerInfo.getBackgroundDesc());
            }
            KMapExecutiveInfoProto.Top10ShareHolderInfo mShareInfo = mItem.getTop10ShareHolderInfo();
            if (mShareInfo != null) {
                // Three cases. With shNum 0, only the end date and the event label are sent and
                // the rest are blanks. With a rank but holdVol 0, only the rank is sent. Otherwise
                // every figure is sent: for example, shNum 3, holdVol 25000 and holdPct 1.5 give
                // "3/10", dF(2.5) plus the share unit, and "1.5%".
                if (mShareInfo.getShNum() == 0) {
                    mView.setHoldSharesInfo("", "", "", "", mShareInfo.getEndDate(), Utils.getContext().getString(R.string.import_share_sell));
                } else {
                    if (mShareInfo.getHoldVol() == 0) {
                        mView.setHoldSharesInfo(String.valueOf(mShareInfo.getShNum()), "", "", "", mShareInfo.getEndDate(), Utils.getContext().getString(R.string.import_share_sell));
                    } else {
                        // shNum is non-zero in this branch, so the no_data text appears only for
                        // negative values.
                        String top10 = mShareInfo.getShNum() > 0 ? mShareInfo.getShNum() + "/10" : Utils.getContext().getString(R.string.no_data);
                        // Volume and value are divided by 10000.0 before dF formats them, and then
                        // a fixed unit suffix is added.
                        mView.setHoldSharesInfo(top10, GlobalUtil.dF(mShareInfo.getHoldVol() / 10000.0) + "\u4e07\u80a1", mShareInfo.getHoldPct() + "%", GlobalUtil.dF(mShareInfo.getHoldVal() / 10000.0) + "\u4e07\u5143", mShareInfo.getEndDate(), Utils.getContext().getString(R.string.import_share_sell));
                    }
                }
            }
            int size = mItem.getEventListCount();
            // An empty event list hides the share-event row.
            mView.setHideEvetSail(size > 0 ? false : true);
        }

    }

    private KMapExecutiveInfoProto.KMapExecutiveBasicItem getItemByBytes(byte[] bytes) {
        // Returns null for a missing extra or for bytes that fail to parse; the parse error is
        // only printed.
        if (bytes != null) {
            try {
                return KMapExecutiveInfoProto.KMapExecutiveBasicItem.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void companyButtonClick(String ticker) {
        // The ticker argument is not used: navigation uses the parsed item's stock id and is
        // skipped when that id is empty.
        if (mItem != null && !TextUtils.isEmpty(mItem.getStockId())) {
            ARouter.getInstance().build("/stock/detail").withString("ticker", mItem.getStockId()).navigation();
        }

    }

    @Override
    public void handEventButtonClick() {
        if (mItem != null) {
            String name = mItem.getManagerInfo().getManagerName();
            String ticker = mItem.getStockId();
            // Opens the join-event detail route with the manager name and the stock id as string
            // extras.
            ARouter.getInstance().build("/search/executive/join/event/detail").withString("bundle_executive_name_info", name).withString("bundle_operat_ticker_info", ticker).navigation();
        }


    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int code, String msg) {

    }

    @Override
    public void onErrorResponse(String url, String errorMsg, String errCode, Throwable throwable) {

    }
}
