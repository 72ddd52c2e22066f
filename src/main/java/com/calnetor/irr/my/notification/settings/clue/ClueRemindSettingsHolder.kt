/*
 * Binds one ClueRemindViewBean to a row: the texts come straight from the bean, the logo is loaded
 * through Glide, and the switch sends each change to the activity's list view model. The switch
 * state is also kept in the bean, so a row that is bound again after scrolling shows what the user
 * last chose.
 */
package com.calnetor.irr.my.notification.settings.clue

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.irr.my.R

/**
 * One clue column of the column push settings: its logo, name, summary and followers, and the
 * switch that turns its pushes on or off on the server.
 */
class ClueRemindSettingsHolder(
    view: View,
    private val activity: ClueRemindSettingsActivity,
    context: Context
) : BaseHolder<ClueRemindViewBean>(context, view) {

    private val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
    private val tvTitle: TextView = view.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView = view.findViewById(R.id.tv_subtitle)
    private val tvFollows: TextView = view.findViewById(R.id.tv_follows)
    private val btnSwitch: SwitchButton = view.findViewById(R.id.btn_switch)

    override fun setContent(context: Context, bean: ClueRemindViewBean) {
        tvTitle.text = bean.title
        tvSubtitle.text = bean.subtitle
        tvFollows.text = bean.follows
        if (bean.icon.isNotEmpty()) {
            Glide.with(context).load(bean.icon).into(ivIcon)
        }
        // Removing the listener before setting isChecked keeps the bind itself from counting as a
        // user toggle and calling togglePush on a reused row.
        btnSwitch.setOnCheckedChangeListener(null)
        btnSwitch.isChecked = bean.showRemind
        btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            bean.showRemind = isChecked
            activity.getListViewModel().togglePush(bean.id.toString(), isChecked)
            activity.getListViewModel().checkToggleState()
        }
    }
}
