/*
 * Declares callbacks for tab changes, adding or deleting a subscription by name, and edit-mode
 * toggles.
 */
package com.calnetor.iia.news.custom;

import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;

interface IHostActivity {
    void onTabChanged(NewsSubscriptionBean oper);
    void onAddSubscribe(String subscribe);
    void onEdit(boolean onEditing);
    void onDeleteSubscribe(String subscribe);
}
