/*
 * A title-and-list bean for one category of works that adds an isHot flag, which starts false.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;

public class MediaWorksBean extends BaseTitleListViewHoldBean<BaseTitleListViewHoldBean.Info> {
    private boolean isHot = false;

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }
}
