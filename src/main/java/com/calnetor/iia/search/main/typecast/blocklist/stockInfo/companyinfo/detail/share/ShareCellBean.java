package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of the shareholders page: a section head (headStr, the section's name: top ten
 * shareholders or top ten float shareholders) or a shareholder (first: the name, second: the
 * shares held in ten thousands).
 */
public class ShareCellBean extends HolderStringBean {

    private String headStr;

    public String getHeadStr() {
        return headStr;
    }

    public ShareCellBean setHeadStr(String headStr) {
        this.headStr = headStr;
        return this;
    }
}
