/*
 * Shows an industry card: a title with icon, a time, an expandable intro whose links route through
 * ARouter, a list of rows of up to three industry tiles, and a jump button. onViewCreated installs
 * a vertical list with InnerRvAdapter and a tile click handler that opens the plate detail route.
 * onDataChanged picks the morning or evening card info by bean type, stamps it with the bean's
 * title and date, and passes it to setData. setData fills the views and hands the rows to the
 * adapter. onViewCreated must run first, or setData finds no InnerRvAdapter and the rows stay
 * empty.
 */
package com.calnetor.irr.selfstock.monitor.main.card.industry

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.calnetor.common_utils.Utils
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.EMonitorCard

@SuppressLint("CheckResult")
class IndustryGridCard(context: Context): BaseMonitorCard(context) {

    override fun onViewCreated(view: View?) {
        findViewById<RecyclerView>(R.id.rv_industry)?.run {
            layoutManager = LinearLayoutManager(context)
            val rvAdapter = InnerRvAdapter()
            // The position comes from the adapter, and the row at that position supplies the three
            // tiles. If getItem returns null, the click does nothing.
            rvAdapter.setOnItemChildClickListener { _, view, position ->
                rvAdapter.getItem(position)?.run {
                    // A null tile is ignored. Otherwise the route receives the tile's industryId
                    // as "id", the fixed type "industry", and the tile's industryName under the
                    // "market" key.
                    val jump = fun(item: IndustryGridCardInfo.ItemTop3.ItemIndustry?){
                        item?.run {
                            ARouter.getInstance().build("/market/plate/detail")
                                .withString("id", this.industryId)
                                .withString("type", "industry")
                                .withString("market", this.industryName)
                                .navigation()
                        }
                    }
                    // Only the three tile ids registered in convert through addOnClickListener
                    // reach this handler, and each id maps to the matching gridItem. Any other id
                    // falls through without action.
                    when(view.id){
                        R.id.cardView1-> {
                            jump(gridItem1)
                        }
                        R.id.cardView2->{
                            jump(gridItem2)
                        }
                        R.id.cardView3->{
                            jump(gridItem3)
                        }
                    }
                }
            }
            adapter = rvAdapter
        }
    }

    override fun getLayout() = R.layout.selfstock_card_industry_grid_layout

    /**
     * Only the INDUSTRY_AM and INDUSTRY_PM types are handled. Any other type, or a matching type
     * whose cardInfo is null, leaves the card showing its previous content.
     */
    override fun onDataChanged(bean: MonitorBean) {
        if (bean.type == EMonitorCard.INDUSTRY_AM.key){
            if (null != bean.industryMorning?.cardInfo){
                // title and timeStr are set from the bean before setData, so they override
                // whatever the card info already carried.
                setData(bean.industryMorning?.cardInfo!!.apply {
                    title = bean.title
                    timeStr = bean.date
                })
            }
        } else if (bean.type == EMonitorCard.INDUSTRY_PM.key){
            if (null != bean.industryEvening?.cardInfo){
                setData(bean.industryEvening?.cardInfo!!.apply {
                    title = bean.title
                    timeStr = bean.date
                })
            }
        }

    }

    /**
     * Each view is looked up under rootView, and a missing view is skipped through the safe call.
     * Calling this again replaces the texts, the intro, the rows and the button's click target.
     */
    @SuppressLint("SetTextI18n")
    fun setData(cardInfo: IndustryGridCardInfo) {
        rootView?.run {
            findViewById<TextView>(R.id.tv_title)?.run {
                text = cardInfo.title
                ContextCompat.getDrawable(context, cardInfo.titleIcon)?.also {
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first. Without bounds, the icon would not appear
                    // beside the title.
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    setCompoundDrawables(it, null, null, null)
                }
            }
            findViewById<TextView>(R.id.tv_time)?.run {
                text = cardInfo.timeStr
            }
            findViewById<ExpandableTextView>(R.id.tv_industry_intro)?.run {
                setContent(cardInfo.intro)
                // Only links of type SELF are routed, and their selfContent is parsed as a Uri for
                // ARouter. Parse or routing failures are printed and swallowed so that a bad link
                // cannot crash the card.
                setLinkClickListener { type, content, selfContent ->
                    try {
                        if (type == LinkType.SELF) {
                            val uri = Uri.parse(selfContent)
                            val routeIntent = ARouter.getInstance().build(uri)
                            routeIntent.navigation()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            (findViewById<RecyclerView>(R.id.rv_industry)?.adapter as? InnerRvAdapter)?.run {
                setNewData(cardInfo.list)
            }
            findViewById<TextView>(R.id.btn_jump)?.run {
                text = cardInfo.jumpPair.first
                // The listener captures this cardInfo, so each setData call replaces the jump
                // target. A failing Uri or route is printed and swallowed.
                setOnClickListener {
                    try {
                        val uri = Uri.parse(cardInfo.jumpPair.second)
                        val routeIntent = ARouter.getInstance().build(uri)
                        routeIntent.navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun destroy() {

    }

    /**
     * Binds one ItemTop3 row, which has a title and up to three optional tiles. Each tile shows a
     * name, a change percentage, an up or down icon and matching colors.
     */
    internal class InnerRvAdapter(layoutResId:Int = R.layout.selfstock_item_industry_grid_layout
    ): BaseQuickAdapter<IndustryGridCardInfo.ItemTop3, BaseViewHolder>(layoutResId){
        override fun convert(helper: BaseViewHolder, item: IndustryGridCardInfo.ItemTop3) {
            helper.setText(R.id.tv_title, item.title)
                    .addOnClickListener(R.id.cardView1, R.id.cardView2, R.id.cardView3)
            // A tile is made visible again whenever it has data, because a recycled holder may
            // have been hidden for an earlier row.
            if (null != item.gridItem1){
                helper.setVisible(R.id.cardView1, true)
                    .setText(R.id.tv_industry_1, item.gridItem1!!.industryName)
                    .setText(R.id.tv_change_pct_1, item.gridItem1!!.chgPctStr)
                // The sign is read from the text only. "-1.23%" gets the down icon with the G4
                // background and G3 text, while "+0.50%" and "0.00%" both get the up icon with R4
                // and R7. Both branches set every color, so a recycled holder never keeps the
                // previous row's colors.
                if (item.gridItem1!!.chgPctStr.startsWith("-")){
                    helper.setImageResource(R.id.iv_status_1, R.drawable.selfstock_ic_down)
                    val cardView = helper.getView<CardView>(R.id.cardView1)
                    cardView?.setCardBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G4))
                    helper.setTextColor(R.id.tv_change_pct_1, ContextCompat.getColor(Utils.getContext(), R.color.color_G3))
                } else {
                    helper.setImageResource(R.id.iv_status_1, R.drawable.selfstock_ic_up)
                    val cardView = helper.getView<CardView>(R.id.cardView1)
                    cardView?.setCardBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R4))
                    helper.setTextColor(R.id.tv_change_pct_1, ContextCompat.getColor(Utils.getContext(), R.color.color_R7))
                }
            } else {
                helper.setVisible(R.id.cardView1, false)
            }
            // Tile 2 follows the same visibility and sign rules as tile 1.
            if (null != item.gridItem2){
                helper.setVisible(R.id.cardView2, true)
                    .setText(R.id.tv_industry_2, item.gridItem2!!.industryName)
                    .setText(R.id.tv_change_pct_2, item.gridItem2!!.chgPctStr)
                if (item.gridItem2!!.chgPctStr.startsWith("-")){
                    helper.setImageResource(R.id.iv_status_2, R.drawable.selfstock_ic_down)
                    val cardView = helper.getView<CardView>(R.id.cardView2)
                    cardView?.setCardBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G4))
                    helper.setTextColor(R.id.tv_change_pct_2, ContextCompat.getColor(Utils.getContext(), R.color.color_G3))
                } else {
                    helper.setImageResource(R.id.iv_status_2, R.drawable.selfstock_ic_up)
                    val cardView = helper.getView<CardView>(R.id.cardView2)
                    cardView?.setCardBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R4))
                    helper.setTextColor(R.id.tv_change_pct_2, ContextCompat.getColor(Utils.getContext(), R.color.color_R7))
                }
            } else {
                helper.setVisible(R.id.cardView2, false)
            }
            // Tile 3 follows the same visibility and sign rules as tile 1.
            if (null != item.gridItem3){
                helper.setVisible(R.id.cardView3, true)
                    .setText(R.id.tv_industry_3, item.gridItem3!!.industryName)
                    .setText(R.id.tv_change_pct_3, item.gridItem3!!.chgPctStr)
                if (item.gridItem3!!.chgPctStr.startsWith("-")){
                    helper.setImageResource(R.id.iv_status_3, R.drawable.selfstock_ic_down)
                    val cardView = helper.getView<CardView>(R.id.cardView3)
                    cardView?.setCardBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G4))
                    helper.setTextColor(R.id.tv_change_pct_3, ContextCompat.getColor(Utils.getContext(), R.color.color_G3))
                } else {
                    helper.setImageResource(R.id.iv_status_3, R.drawable.selfstock_ic_up)
                    val cardView = helper.getView<CardView>(R.id.cardView3)
                    cardView?.setCardBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R4))
                    helper.setTextColor(R.id.tv_change_pct_3, ContextCompat.getColor(Utils.getContext(), R.color.color_R7))

                }
            } else {
                helper.setVisible(R.id.cardView3, false)
            }
        }
    }
}
