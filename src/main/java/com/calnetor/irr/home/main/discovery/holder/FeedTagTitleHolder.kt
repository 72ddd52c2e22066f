/*
 * Binds a FeedParentTagBean's name into a bold list title.
 */
package com.calnetor.irr.home.main.discovery.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.rrp_api.feed.bean.FeedParentTagBean

class FeedTagTitleHolder (context: Context, view: View): BaseHolder<Any> (context, view) {
    override fun setContent(context: Context, bean: Any?) {
        // Non-matching beans return early and keep whatever text was shown before.
        if (bean !is FeedParentTagBean) {
            return
        }
        // A missing title view leaves the layout unchanged.
        layoutView?.findViewById<TextView>(R.id.tv_tag_list_title)?.apply {
            text = bean.name
            paint?.isFakeBoldText = true
        }
    }
}
