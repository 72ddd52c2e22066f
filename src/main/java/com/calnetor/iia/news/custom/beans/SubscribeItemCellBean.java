/*
 * Holds one selectable keyword cell for the subscription grid: its label, whether it can be
 * operated, whether it is checked, an edit flag and an optional subscription bean. Its view type 4
 * is what the activity's wrapper maps to the checkbox row layout.
 */
package com.calnetor.iia.news.custom.beans;

import com.calnetor.iia.news.custom.IMultiBean;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;

public class SubscribeItemCellBean implements IMultiBean {
    private String mItemName;
    private boolean mCanOperate;
    /**
     * Checked state: the row's checkbox listener writes it, and the presenter reads it to decide
     * what to submit and whether the open button is selected.
     */
    private boolean mAlreadyAdded;
    private boolean mIsEdit;
    private NewsSubscriptionBean mSubscribeBean;

    /**
     * A cell made from a name alone is operable and unchecked.
     */
    public SubscribeItemCellBean(String name) {
        mCanOperate = true;
        mItemName = name;
    }

    /**
     * Delegates first so the name and default are set, then overrides both flags.
     */
    public SubscribeItemCellBean(String name, boolean canOperate, boolean checked) {
        this(name);
        mCanOperate = canOperate;
        mAlreadyAdded = checked;
    }

    public String getItemName() {
        return mItemName;
    }

    public boolean isCanOperate() {
        return mCanOperate;
    }

    public void setCanOperate(boolean canOperate) {
        mCanOperate = canOperate;
    }

    public boolean isAlreadyAdded() {
        return mAlreadyAdded;
    }

    public void setAlreadyAdded(boolean alreadyAdded) {
        mAlreadyAdded = alreadyAdded;
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

    public NewsSubscriptionBean getSubscribeBean() {
        return mSubscribeBean;
    }

    public void setSubscribeBean(NewsSubscriptionBean subscribeBean) {
        mSubscribeBean = subscribeBean;
    }

    @Override
    public int typeOf() {
        // Type 4 selects the checkbox layout and holder in the wrapper and gets a one-column span
        // from the presenter.
        return 4;
    }
}
