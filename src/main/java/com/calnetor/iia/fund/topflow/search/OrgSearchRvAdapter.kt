/*
 * Binds each OrgSearchBean.Item from the org search results into one list row, using the org
 * search item layout unless another layout id is passed in.
 */
package com.calnetor.iia.fund.topflow.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.fund.R
import com.calnetor.irr.rrp_api.fund.bean.OrgSearchBean

/**
 * 机构搜索
 */
class OrgSearchRvAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.dy_fund_item_org_search_layout) :
    BaseQuickAdapter<OrgSearchBean.Item, BaseViewHolder>(
        layoutResId
    ) {
    /**
     * Runs once per bound row and sets the name and type text views from the item.
     */
    override fun convert(helper: BaseViewHolder, item: OrgSearchBean.Item) {
        helper.setText(R.id.tv_org_name, item.orgName)
            .setText(R.id.tv_org_type, item.orgType)
    }
}
