/*
 * Describes one followed-institution row for the report lists. It adds a name, a logo address and
 * a click action to the item type and index held by BaseCellBean.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import android.view.View;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

/**
 * One followed institution row: its name, its logo's address and what a tap on its button does.
 */
public class InstitutionItemBean extends BaseCellBean {

    private String orgName;
    private String orgPictureUrl;
    /**
     * Stored with the data, so the adapter only has to attach this listener to the row's button.
     * When it is null, the button has no action of its own.
     */
    private View.OnClickListener onClickListener;

    public InstitutionItemBean() {
    }

    /**
     * Passes the type up to BaseCellBean, where it picks this row's view holder.
     */
    public InstitutionItemBean(EItemType itemType) {
        super(itemType);
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgPictureUrl() {
        return orgPictureUrl;
    }

    public void setOrgPictureUrl(String orgPictureUrl) {
        this.orgPictureUrl = orgPictureUrl;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
