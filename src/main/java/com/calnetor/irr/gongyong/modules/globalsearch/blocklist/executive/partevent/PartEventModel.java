/*
 * Fetches executive event data and reshapes it for the list UI. sendProductInfoRequest replaces a
 * null ticker or name with "" and requests a page, passing this model along. getInfoList turns
 * each stored event into a five-column Info row under a single titled group bean.
 * getPartSellDetailList returns just those rows for the paged activity, and getTotalCount exposes
 * the server total.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class PartEventModel extends BaseModel implements IContact.IModel {
    protected GlobalSearchRequestManager mRequestManager = new GlobalSearchRequestManager();
    /**
     * The latest event response; null until one is stored.
     */
    private KMapExecutiveInfoProto.KMapExecutiveEventInfo mEventInfo;

    PartEventModel(Context context) {
        super(context);
    }

    @Override
    public List<BaseTitleListViewHoldBean> getInfoList() {
        // Returns null, not an empty list, when there is no response or the response has zero
        // events.
        if (mEventInfo != null && mEventInfo.getEventItemsCount() > 0) {
            List<BaseTitleListViewHoldBean> infoList = new ArrayList<>();
            // All events go into one group bean, so they share a single title and more flag.
            BaseTitleListViewHoldBean baseInfo = new BaseTitleListViewHoldBean();
            baseInfo.setMoreEnable(true);
            baseInfo.setTitle(mContext.getString(R.string.import_share_sell));

            for (int i = 0; i < mEventInfo.getEventItemsCount(); i++) {
                KMapExecutiveInfoProto.KMapExecutiveEventItem eventItem = mEventInfo.getEventItems(i);
                // The columns are 0 change director, 1 holder name, 2 是 or 否 for the plan flag, 3
                // summary text, and 4 announcement id. Both presenters read index 4 to decide
                // whether a row is clickable.
                BaseTitleListViewHoldBean.Info[] info = new BaseTitleListViewHoldBean.Info[5];
                info[0] = new BaseTitleListViewHoldBean.Info(eventItem.getChangeDirector());
                info[1] = new BaseTitleListViewHoldBean.Info(eventItem.getHolderName());
                info[2] = new BaseTitleListViewHoldBean.Info(eventItem.getIsChgPlan() ? "是" : "否");
                // The change date must have at least ten characters, because only its first ten
                // are kept. The share change is divided by 10000 to express it in 万 (ten-thousand)
                // shares; for example, 250000 gives 25 before dF formats it.
                String str = "变动截止日期:" + eventItem.getChangeDate().substring(0, 10) + ";" +
                        "交易均价:" + GlobalUtil.dF(eventItem.getAvgPrice()) + "元;" +
                        "变动数量:" + GlobalUtil.dF(Double.valueOf(eventItem.getShareChanges()) / 10000.0) + "万股;" +
                        "变动后持股比例:" + GlobalUtil.dF(eventItem.getSharePntAf()) + "%";
                info[3] = new BaseTitleListViewHoldBean.Info(str);
                String announcementId;
                // An id of zero or less becomes "", which marks the row as having no announcement
                // to open.
                if (eventItem.getAnnouncementId() > 0) {
                    announcementId = String.valueOf(eventItem.getAnnouncementId());
                } else {
                    announcementId = "";
                }
                info[4] = new BaseTitleListViewHoldBean.Info(announcementId);
                baseInfo.getDatas().add(info);
            }
            infoList.add(baseInfo);
            return infoList;
        }
        return null;
    }

    @Override
    public void sendProductInfoRequest(NetCallBack callback, String ticker, String name, int from, int size) {
        ticker = ticker == null ? "" : ticker;
        name = name == null ? "" : name;
        mRequestManager.getExecutiveEventInfo(callback, this, ticker, name, from, size, getLifecycleProvider());
    }


    @Override
    public int getTotalCount() {
        if (mEventInfo != null) {
            return mEventInfo.getTotal();
        }
        return 0;
    }

    @Override
    public String getCellTitle() {
        // The title is the part_event string.
        return Utils.getContext().getString(R.string.part_event);
    }

    @Override
    public boolean getMoreEnable() {
        // Always returns false for this model.
        return false;
    }

    @Override
    public List<BaseTitleListViewHoldBean.Info[]> getPartSellDetailList() {
       // Returns the rows of the single group bean, or null when getInfoList has nothing.
       if (!GlobalUtil.checkListEmpty(getInfoList())){
           return getInfoList().get(0).getDatas();
       }
        return null;
    }
}
