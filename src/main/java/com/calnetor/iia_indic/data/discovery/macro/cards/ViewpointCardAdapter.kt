/*
 * A BaseQuickAdapter that inflates the viewpoint item layout unless given another one, and binds
 * each ViewpointBean in convert.
 */
package com.calnetor.iia_indic.data.discovery.macro.cards

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.beans.MacroViewsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Locale

/** The viewpoints of a viewpoint card, one page each: title, organisation, analysts and time. */
class ViewpointCardAdapter(layoutResId: Int = R.layout.indic_item_macro_viewpoint_layout) :
    BaseQuickAdapter<MacroViewsBean.ViewpointBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MacroViewsBean.ViewpointBean) {
        // The setters chain on the helper; authNames is shown as set on the bean, and publishTime
        // is formatted as month/day hour:minute in the China locale.
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_org_name, item.orgName)
            .setText(R.id.tv_authors, item.authNames)
            .setText(R.id.tv_time, IiaTimeManager.safeFormat(Locale.CHINA, "MM/dd HH:mm", item.publishTime))
    }
}
