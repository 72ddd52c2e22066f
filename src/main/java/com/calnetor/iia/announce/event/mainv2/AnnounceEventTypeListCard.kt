/*
 * Shows a card of twelve announcement event categories, each with today's event count and a button
 * that opens that category's listing. onViewCreated takes the activity-scoped
 * AnnounceEventMainV2ViewModel and binds the views in initView. It then observes
 * todayEventCountsData and only after that calls sendFetchEventDistributeRequest. Each incoming
 * item is matched by its Chinese event name to one count TextView through setTvCount. Clicks
 * bypass the view model and start AnnounceDataActivity with an EType code, except the 业绩预告 button,
 * which goes through an ARouter path.
 */
package com.calnetor.iia.announce.event.mainv2

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo
import com.calnetor.iia.announce.event.main.data.AnnounceDataActivity
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.rrp_api.announce.event.EType

class AnnounceEventTypeListCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * This is the same instance the sibling cards get, because it comes from the hosting
     * FragmentActivity's ViewModelProvider. It stays null until onViewCreated runs.
     */
    private var viewModel: AnnounceEventMainV2ViewModel? = null

    /**重要股东买卖*/
    private var tvCountGu: TextView? = null
    /**配股*/
    private var tvCountPei: TextView? = null
    /**业绩预告*/
    private var tvCountYe: TextView? = null
    /**分红送转*/
    private var tvCountFen: TextView? = null
    /**股票增发*/
    private var tvCountFa: TextView? = null
    /**限售股解禁*/
    private var tvCountXian: TextView? = null
    /**高管变化*/
    private var tvCountGao: TextView? = null
    /**董事会公告*/
    private var tvCountDong: TextView? = null
    /**定期财报*/
    private var tvCountCai: TextView? = null
    /**股权质押*/
    private var tvCountYa: TextView? = null
    /**权益变动*/
    private var tvCountQuan: TextView? = null
    /**大宗交易*/
    private var tvCountZhong: TextView? = null

    /**
     * The layout must contain every tv_count_* and ll_btn_* id that initView looks up. If a button
     * id is missing, findViewById returns null and the setOnClickListener call on it throws.
     */
    override fun getLayout(): Int {
        return R.layout.announce_event_main_card_type_list
    }

    override fun onViewCreated(view: View) {

        // The cast throws ClassCastException if the card's context is not a FragmentActivity.
        viewModel = ViewModelProvider(context as FragmentActivity).get(AnnounceEventMainV2ViewModel::class.java)

        initView(view)

        // The activity is the lifecycle owner, so updates stop when the activity is destroyed, not
        // when this card goes away.
        viewModel?.todayEventCountsData?.observe(context as FragmentActivity, Observer { eventDistributeInfo->
            eventDistributeInfo.originalList.forEach {item->
                when(item.eventName) {
                    "大宗交易" -> {
                        setTvCount(tvCountZhong, item)
                    }
                    "定期财报" -> {
                        setTvCount(tvCountCai, item)
                    }
                    "股权质押" -> {
                        setTvCount(tvCountYa, item)
                    }
                    "权益变动" -> {
                        setTvCount(tvCountQuan, item)
                    }
                    "业绩预告" -> {
                        setTvCount(tvCountYe, item)
                    }
                    "分红送转" -> {
                        setTvCount(tvCountFen, item)
                    }
                    "董事会公告" -> {
                        setTvCount(tvCountDong, item)
                    }
                    "股票增发" -> {
                        setTvCount(tvCountFa, item)
                    }
                    "限售股解禁" -> {
                        setTvCount(tvCountXian, item)
                    }
                    "高管变化" -> {
                        setTvCount(tvCountGao, item)
                    }
                    "重要股东买卖" -> {
                        setTvCount(tvCountGu, item)
                    }
                    "配股" -> {
                        setTvCount(tvCountPei, item)
                    }
                }
            }
        })

        // This is called after observe so the result reaches this card's observer.
        viewModel?.sendFetchEventDistributeRequest()
    }

    private fun initView(view: View) {
        tvCountYe = view.findViewById(R.id.tv_count_ye)
        tvCountZhong = view.findViewById(R.id.tv_count_zhong)
        tvCountQuan = view.findViewById(R.id.tv_count_quan)
        tvCountFen = view.findViewById(R.id.tv_count_fen)
        tvCountFa = view.findViewById(R.id.tv_count_fa)
        tvCountXian = view.findViewById(R.id.tv_count_xian)
        tvCountGao = view.findViewById(R.id.tv_count_gao)
        tvCountDong = view.findViewById(R.id.tv_count_dong)
        tvCountCai = view.findViewById(R.id.tv_count_cai)
        tvCountYa = view.findViewById(R.id.tv_count_ya)
        tvCountPei = view.findViewById(R.id.tv_count_pei)
        tvCountGu = view.findViewById(R.id.tv_count_gu)

        // 业绩预告 is the only button routed through ARouter to the category page instead of
        // AnnounceDataActivity, and it passes no EType.
        view.findViewById<View>(R.id.ll_btn_ye).setOnClickListener {
            ARouter.getInstance().build("/announce/event/category/main").navigation()
        }
        view.findViewById<View>(R.id.ll_btn_zhong).setOnClickListener {
            // The other buttons pass EType.type through gotoAnnounceTypePage. Changing a category
            // means editing this id-to-EType pairing and the name branch in onViewCreated
            // together.
            gotoAnnounceTypePage(EType.BLOCK_TRADING)
        }
        view.findViewById<View>(R.id.ll_btn_quan).setOnClickListener {
            gotoAnnounceTypePage(EType.RIGHTS_CHANGE)
        }
        view.findViewById<View>(R.id.ll_btn_fen).setOnClickListener {
            gotoAnnounceTypePage(EType.EQUDIV)
        }
        view.findViewById<View>(R.id.ll_btn_fa).setOnClickListener {
            gotoAnnounceTypePage(EType.VEQUSPO)
        }
        view.findViewById<View>(R.id.ll_btn_xian).setOnClickListener {
            gotoAnnounceTypePage(EType.SHARE_FLOATING_NEW)
        }
        view.findViewById<View>(R.id.ll_btn_gao).setOnClickListener {
            gotoAnnounceTypePage(EType.EXECUTIVE_CHANGES)
        }
        view.findViewById<View>(R.id.ll_btn_dong).setOnClickListener {
            gotoAnnounceTypePage(EType.BOARD_NOTICE)
        }
        view.findViewById<View>(R.id.ll_btn_cai).setOnClickListener {
            gotoAnnounceTypePage(EType.REGULAR_ACCOUNTING)
        }
        view.findViewById<View>(R.id.ll_btn_ya).setOnClickListener {
            gotoAnnounceTypePage(EType.SHARE_PLEDGE)
        }
        view.findViewById<View>(R.id.ll_btn_pei).setOnClickListener {
            gotoAnnounceTypePage(EType.RATIONED_SHARES)
        }
        view.findViewById<View>(R.id.ll_btn_gu).setOnClickListener {
            gotoAnnounceTypePage(EType.IMPORTANT_TRADING)
        }
    }

    private fun setTvCount(textView: TextView?, info: EventDistributeInfo.ItemEventInfo) {
        val count = info.eventCount
        // A count of zero or less leaves the view unchanged, so it keeps whatever it showed
        // before: the layout default or an earlier positive count.
        if(count>0) {
            // The count is wrapped in full-width parentheses, so a count of 5 shows as （5）.
            val countText = "（$count）"
            textView?.text = countText
        }
    }

    private fun gotoAnnounceTypePage(type: EType) {
        val intent = Intent(context, AnnounceDataActivity::class.java)
        // The treemap card uses the same "dataType" key when it opens AnnounceDataActivity, so
        // both entry points hand over the category the same way.
        intent.putExtra("dataType", type.type)
        context.startActivity(intent)
    }

    /**
     * There is nothing to release, because the LiveData observer is bound to the activity
     * lifecycle rather than to this card.
     */
    override fun destroy() {

    }

}
