/*
 * Binds the shared row list to views by item type. Switch rows show a title, an optional subtitle
 * and a switch wired to RemindSettingsViewModel.setRemindItem; the column push row shows a count;
 * the divider types only inflate their layouts.
 */
package com.calnetor.irr.my.notification.settings

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.VibrateHelper
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.irr.my.R
import com.calnetor.irr.my.utils.MyTrackUtils
import com.calnetor.irr.rrp_api.notification.RemindTypeEnum

class RvAdapter(data: List<RemindViewBean>, private val viewModel: RemindSettingsViewModel) :
    BaseMultiItemQuickAdapter<RemindViewBean, BaseViewHolder>(data) {
    /**
     * These four codes are the only view types given layouts, so each enum entry's itemType has to
     * equal one of them.
     */
    init {
        addItemType(0, R.layout.my_item_remind_settings_0)
        addItemType(
            1,
            R.layout.my_item_remind_settings_1
        )
        addItemType(-1, R.layout.common_merge_line_h1_10dp)
        addItemType(-2, R.layout.common_merge_line_h2_1px)
    }

    override fun convert(helper: BaseViewHolder, item: RemindViewBean) {
        when (helper.itemViewType) {
            // when takes the first branch whose value matches, so an entry sharing an itemType
            // with these is bound as a switch row.
            RemindTypeEnum.CHIEF_CHOICE_CLUE.itemType,
            RemindTypeEnum.SELFSTOCK_PAPER.itemType,
            RemindTypeEnum.STOCK_STARE.itemType,
            RemindTypeEnum.EVENT_INFORMATION.itemType,
            RemindTypeEnum.CALENDAR_REMIND.itemType,
            RemindTypeEnum.DATA_REMIND.itemType,
            RemindTypeEnum.INDU_ROTATE.itemType,
            RemindTypeEnum.MESSAGE_FREE.itemType -> {
                helper.setText(R.id.tv_title, item.remindTypeEnum.title)
                    .setText(R.id.tv_subtitle, item.remindTypeEnum.subtitle)
                    .setGone(R.id.tv_subtitle, item.remindTypeEnum.subtitle.isNotEmpty())
                // Clearing the old listener first keeps setChecked on a recycled holder from
                // firing a network update for the previously bound item.
                helper.getView<SwitchButton>(R.id.btn_switch).setOnCheckedChangeListener { _, _ -> }
                helper.setChecked(R.id.btn_switch, item.showRemind)
                helper.getView<SwitchButton>(R.id.btn_switch).apply {
                    // Each user toggle sends id 0 with the new state and the row's type string,
                    // then vibrates for 100 ms and records the click.
                    setOnCheckedChangeListener { _, isChecked ->
                        viewModel.setRemindItem(
                            0,
                            isChecked,
                            item.remindTypeEnum.serviceEnum
                        )
                        VibrateHelper.simpleVibrate(mContext, 100L)
                        MyTrackUtils.clickNoticeSettings(item.remindTypeEnum.title, isChecked)
                    }
                }
            }
            RemindTypeEnum.CLUE_COLUMN_PUSH.itemType -> {
                helper.setText(R.id.tv_title, item.remindTypeEnum.title)
                // A count of 0 shows empty text instead of "0"; a count of 3 shows "3".
                val countText = if (item.remindCount == 0) "" else item.remindCount.toString()
                helper.setText(R.id.tv_entrance, countText)
            }
        }
    }
}
