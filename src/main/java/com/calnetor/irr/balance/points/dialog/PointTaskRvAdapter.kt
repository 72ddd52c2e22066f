/*
 * Binds each PointsTaskBean to a row. The row shows the task name, a description and an icon
 * chosen by task type. Its action button shows a finished or to-do style. Type 2 tasks also show
 * their progress counts after the name.
 */
package com.calnetor.irr.balance.points.dialog

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.points.PointsTaskBean

class PointTaskRvAdapter(layoutResId: Int = R.layout.balance_item_point_task_layout) : BaseQuickAdapter<PointsTaskBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, info: PointsTaskBean) {
        var nameStr: String? = info.name
        // For example a name "Read" with 2 of 5 done becomes "Read(2/5)"; null counts appear as
        // "null" in the string template.
        if (info.type != null && info.type == 2) {
            nameStr = "${info.name}(${info.executedCount}/${info.maxTime})"
        }

        val haveFinished = info.executedCount ?: 0
        val totalTime = info.maxTime ?: 0
        // Finished only when maxTime is at least 1 and executedCount has reached it, for example
        // 5/5 but not 3/5. A null or 0 maxTime is always shown as not finished.
        if (1 <= totalTime && totalTime <= haveFinished) {
            holder.setText(R.id.btn_action, "已完成")
                    .setBackgroundRes(R.id.btn_action, R.drawable.balance_rect_solid_h1_corners_16)
                    .setTextColor(R.id.btn_action, colorH23)
        } else {
            holder.setText(R.id.btn_action, "去完成")
                    .setBackgroundRes(R.id.btn_action, R.drawable.balance_rect_solid_ffa225_corners_16)
                    .setTextColor(R.id.btn_action, Color.WHITE)
        }

        holder.setText(R.id.tv_risk_name, nameStr)
                .setText(R.id.tv_risk_intro, info.extraInfo?.desc ?: "")

        // Types 1 and 2 have their own icons; null or any other type uses the normal-task icon.
        when (info.type) {
            1 -> holder.setImageResource(R.id.iv_risk_img, R.drawable.balance_ic_pay_task)
            2 -> holder.setImageResource(R.id.iv_risk_img, R.drawable.balance_ic_daily_task)
            else -> holder.setImageResource(R.id.iv_risk_img, R.drawable.balance_ic_normal_task)
        }
    }

    /**
     * Resolved once on the first finished row and reused for later rows.
     */
    private val colorH23: Int by lazy {
        ContextCompat.getColor(Utils.getContext(), R.color.color_H23)
    }
}
