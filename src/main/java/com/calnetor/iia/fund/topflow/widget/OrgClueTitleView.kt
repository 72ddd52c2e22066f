/*
 * Provides a title card that only supplies dy_fund_org_clue_title_layout as its layout, with empty
 * view-created and destroy hooks.
 */
package com.calnetor.iia.fund.topflow.widget

import android.content.Context
import android.view.View

import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

class OrgClueTitleView : BaseStatusCardView {

    constructor(ctx: Context) : super(ctx)

    override fun getLayout(): Int {
        return R.layout.dy_fund_org_clue_title_layout
    }

    override fun onViewCreated(view: View?) {

    }

    override fun destroy() {

    }
}
