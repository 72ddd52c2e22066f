/*
 * Holds the intraday time-sharing data and the list of event messages that a chart loader reads
 * together. The setters store the given references as they are. The message getter returns either
 * the stored list itself or a new filtered list.
 */
package com.calnetor.iia.module_chart.areachange;

import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

import java.util.ArrayList;
import java.util.List;

public class AreaChangeBean {
    private TimeSharingBean     mTimeSharingBean;
    private List<NewAreaMsg>    mNewAreaMsgs;

    public TimeSharingBean getTimeSharingBean() {
        return mTimeSharingBean;
    }

    public void setTimeSharingBean(TimeSharingBean timeSharingBean) {
        mTimeSharingBean = timeSharingBean;
    }

    /**
     * 传isAll:true
     * 不传isAll:false
     *
     * @param isAll 是否传substatus为19/20/21
     */
    public List<NewAreaMsg> getNewAreaMsgs(boolean isAll) {
        // With isAll true the stored list itself is returned, which is null if nothing was set,
        // and changes to it by a caller change this bean's list.
        if (isAll) {
            // 全部传
            return mNewAreaMsgs;
        }
        // Otherwise a new list is built, empty when nothing was set, leaving out messages whose
        // sub card type is 19, 20 or 21; for example types [5, 20, 7] give [5, 7].
        List<NewAreaMsg> newAreaMsgs = new ArrayList<>();
        if (mNewAreaMsgs != null) {
            for (NewAreaMsg newAreaMsg : mNewAreaMsgs) {
                if (newAreaMsg.getSubCardType() == 19
                        || newAreaMsg.getSubCardType() == 20
                        || newAreaMsg.getSubCardType() == 21) {
                    continue;
                }
                newAreaMsgs.add(newAreaMsg);
            }
        }
        return newAreaMsgs;
    }

    public void setNewAreaMsgs(List<NewAreaMsg> newAreaMsgs) {
        mNewAreaMsgs = newAreaMsgs;
    }
}
