package com.calnetor.iia.news.main_v2.recommend;

import com.calnetor.iia.news.main_v2.common.CellBean;

/**
 * The "refresh" row of the recommended list, placed where the older items begin.
 */
public class RefreshBtnBean extends CellBean {

    public RefreshBtnBean() {
        super(-1);
    }
}
