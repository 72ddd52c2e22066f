/*
 * Binds a DiagnoseAuthBean to a bottom-sheet tips panel, choosing between a friend-help view with
 * a supporter list and a plain guide text. bindData is the entry point: it asks
 * shouldDisplaySupporters, which compares the current supporter count with a count and timestamp
 * kept in SPUtils, then renders one of the two states and toggles the friend-help Group.
 * renderFriendHelp rewrites that stored count and server timestamp each time it runs, so later
 * decisions depend on what was last shown. Both labels show the same text; clicking one expands
 * the sheet and clicking the other collapses it.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.main

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.Locale

class DiagnoseTipsWrapper(rootView: View) {
    private val tipsLabel1: AppCompatTextView = rootView.findViewById(R.id.stock_tv_tips_label)
    private val tipsLabelContainer: View = rootView.findViewById(R.id.stock_cl_tips_container)
    private val tipsLabel2: AppCompatTextView = rootView.findViewById(R.id.stock_tv_container_title)

    private val groupFriendsHelp: Group = rootView.findViewById(R.id.stock_group_diagnose_friends_help)
    private val rvFriends: RecyclerView = rootView.findViewById(R.id.stock_rv_friends)
    private val tvFriendsTips: AppCompatTextView = rootView.findViewById(R.id.stock_tv_tips)
    private val tvFriendsTitle: AppCompatTextView = rootView.findViewById(R.id.stock_tv_label)

    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mIsExpand = false

    companion object {
        /**
         * Keys in the StockMarket-scoped preferences; renderFriendHelp writes both keys together.
         */
        private const val KEY_SUPPORT_DISPLAY_LAST_SIZE = "KEY_SUPPORT_DISPLAY_LAST_SIZE"
        private const val KEY_SUPPORT_DISPLAY_LAST_TM = "KEY_SUPPORT_DISPLAY_LAST_TM"
    }

    private fun getLastSupportersSize(): Int {
        return SPUtils.getInstance().get(Utils.getContext(), KEY_SUPPORT_DISPLAY_LAST_SIZE, 0, StockMarket.INSTANCE) as Int
    }

    private fun setLastSupportersSize(value: Int) {
        SPUtils.getInstance().put(Utils.getContext(), KEY_SUPPORT_DISPLAY_LAST_SIZE, value, StockMarket.INSTANCE)
    }

    /**
     * If nothing is stored, this falls back to the current server time. When no size is stored
     * either, the default size of 0 lets any positive count win before this value is read.
     */
    private fun getLastDisplaySupportTm(): Long {
        return SPUtils.getInstance().get(Utils.getContext(), KEY_SUPPORT_DISPLAY_LAST_TM,
            IiaTimeManager.getServerTimeStamp(), StockMarket.INSTANCE) as Long
    }

    private fun setLastDisplaySupportTm(value: Long) {
        SPUtils.getInstance().put(Utils.getContext(), KEY_SUPPORT_DISPLAY_LAST_TM, value, StockMarket.INSTANCE)
    }

    init {
        // tipsLabelContainer must carry a BottomSheetBehavior, because BottomSheetBehavior.from
        // throws when the view's layout params have none.
        mBottomSheetBehavior = BottomSheetBehavior.from(tipsLabelContainer)
        tipsLabel1.setOnClickListener { setExpand(true) }
        tipsLabel2.setOnClickListener { setExpand(false) }
        rvFriends.addItemDecoration(HorizontalDividerItemDecoration.Builder(Utils.getContext())
            .color(Color.TRANSPARENT).size(ScreenUtils.dp2px(2f)).build())
    }

    private fun setExpand(isExpand: Boolean) {
        mIsExpand = isExpand
        if (isExpand) {
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun bindData(bean: DiagnoseAuthBean?) {
        // A null bean or null supporters counts as zero, and a count of zero never displays
        // supporters.
        val friendsSize = bean?.supporters?.size ?: 0
        val isDisplaySupporters = shouldDisplaySupporters(friendsSize)
        if (isDisplaySupporters) {
            // bean is non-null here because shouldDisplaySupporters returns true only for a
            // positive count, which requires bean.supporters.
            renderFriendHelp(bean!!)
        } else {
            renderNotHelpful(bean)
            // In the display branch, renderFriendHelp sets this visibility instead, based on
            // whether any supporter bought.
            tvFriendsTips.visibility = View.GONE
        }

        groupFriendsHelp.visibility = if (isDisplaySupporters) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 好友数增加，或上次展示在同一天时，展示好友助力
    private fun shouldDisplaySupporters(friendsSize: Int) : Boolean {
        // Example: a stored size of 3 with 4 supporters now returns true. A stored size of 3 with
        // still 3 returns true only if the last display was on the same day as the server time, so
        // an unchanged list stops showing once that day has passed.
        if (friendsSize <= 0) {
            return false;
        }
        val lastSize = getLastSupportersSize()
        LogUtils.i("lastSize=$lastSize, curSize=$friendsSize")
        if (friendsSize > lastSize) {
            return true;
        }

        val lastTm: Long = getLastDisplaySupportTm()
        LogUtils.i("lastTm=$lastTm, serviceTm=${IiaTimeManager.getServerTimeStamp()}")
        return TimeUtils.isSameDay(lastTm, IiaTimeManager.getServerTimeStamp())
    }

    private fun renderNotHelpful(bean: DiagnoseAuthBean?) {
        // experienced == true picks the first guide string; false or null picks the second.
        val helpGuide: CharSequence = if (bean?.experienced == true) {
            Utils.getContext().getString(R.string.stock_diagnose_friend_help_1)
        } else {
            Utils.getContext().getString(R.string.stock_diagnose_friend_help_2)
        }
        tipsLabel1.text = helpGuide
        tipsLabel2.text = helpGuide
    }

    private fun renderFriendHelp(bean: DiagnoseAuthBean) {
        // Recording the count and time here is what lets an unchanged count keep showing for the
        // rest of the same day.
        setLastSupportersSize(bean?.supporters?.size ?: 0)
        val upgradeTm: Long = IiaTimeManager.getServerTimeStamp()
        setLastDisplaySupportTm(upgradeTm)
        LogUtils.i("upgradeTm=$upgradeTm")

        // Reads back the count just stored, so the title matches supporters.size, including any
        // null entries.
        tvFriendsTitle.text = "${getLastSupportersSize()}位好友通过了您的分享获得七天体验"
        // Uses the first supporter's nickname, or "--" when the list is empty or that nickname is
        // null.
        val friendName: String = bean?.supporters?.firstOrNull()?.nickname ?: "--"
        tipsLabel1.text = Utils.getContext().getString(R.string.stock_diagnose_friend_helped, friendName)
        tipsLabel2.text = tipsLabel1.text

        // A null rewardDays gives "--天", and a null expiry is formatted from 0.
        val rewards: String = "${bean?.rewardDays ?: "--"}天"
        val expireTm: String = IiaTimeManager.safeFormat(Locale.CHINA, "yyyy.MM.dd",
            bean?.authExpireTime ?: 0)

        // Null entries are dropped so the adapter's convert only receives non-null supporters.
        val adapter = FriendsHelpAdapter(bean?.supporters?.filterNotNull()?.toMutableList())
        rvFriends.adapter = adapter

        val boughtFriends = bean?.supporters?.filter { it?.bought == true }
        val boughtSize = boughtFriends?.size ?: 0
        tvFriendsTips.apply {
            // The extra-reward sentence appears only when at least one supporter bought. For
            // example, 2 buyers out of 5 yields a sentence naming 2, with the reward and expiry
            // colored color_R7.
            visibility = if (boughtSize > 0) {
                val builder = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendText("其中${boughtSize}位好友通过您分享的深研个股升级了尊享版，您额外获赠")
                    .appendColorSpan(rewards, R.color.color_R7)
                    .appendText("使用期限，已将您的有效期限延长至")
                    .appendColorSpan(expireTm, R.color.color_R7)
                    .appendText("，感谢您的分享")

                text = builder.build()
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private class FriendsHelpAdapter(friends: MutableList<DiagnoseAuthBean.Supporter>?)
        : BaseQuickAdapter<DiagnoseAuthBean.Supporter, BaseViewHolder>(R.layout.stock_item_diagnose_friends_help,
        friends) {
        /**
         * A buyer's status is colored color_R7 and others color_H20; a missing nickname or content
         * shows "--".
         */
        override fun convert(holder: BaseViewHolder, bean: DiagnoseAuthBean.Supporter) {
            val color = ContextCompat.getColor(Utils.getContext(),
                if (bean.bought == true) R.color.color_R7 else R.color.color_H20)

            holder.setText(R.id.stock_tv_text, bean.nickname ?: "--")
                .setText(R.id.stock_tv_status, bean.content ?: "--")
                .setTextColor(R.id.stock_tv_status, color)
        }
    }
}
