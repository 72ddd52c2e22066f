/*
 * Renders one item of an organization clue list as a card and opens its detail route on tap.
 * onViewCreated builds the binding from the ll_content child and attaches the click listener once.
 * bindData then stores the item, its index and whether it is last, and render fills texts, image
 * and corners from that stored state. The listener reads the stored bean at tap time, so it
 * follows whatever was bound most recently.
 */
package com.calnetor.iia.fund.topflow.widget

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.OrgClueBean
import com.calnetor.iia.fund.databinding.DyFundItemOrgClueBinding
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

class OrgClueView(ctx: Context) : BaseStatusCardView(ctx) {

    /**
     * Corner radius in pixels, used only for the top corners of the first item and the bottom
     * corners of the last.
     */
    private val radius6 = ScreenUtils.dp2px(6f)
    /**
     * Stays null until onViewCreated finds ll_content; every use goes through ?. so earlier calls
     * change nothing.
     */
    private var binding: DyFundItemOrgClueBinding? = null

    private var bean: OrgClueBean? = null
    private var position: Int = 0
    private var isLast: Boolean = false

    override fun getLayout(): Int = R.layout.dy_fund_item_org_clue

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.ll_content)?.let {
            DyFundItemOrgClueBinding.bind(it)
        }
        initView()
    }

    private fun initView() {
        binding?.apply {
            // A null bean or null feedId makes the tap do nothing.
            shadowLayout.setOnClickListener {
                bean?.feedId?.let {
                    ARouter.getInstance()
                            .build("/news/clue/detail")
                            .withLong("id", it)
                            .navigation()
                }
            }
        }
    }

    fun bindData(position: Int, bean: OrgClueBean?, isLast: Boolean = false) {
        this.position = position
        this.bean = bean
        this.isLast = isLast
        LogUtils.i("org_clue_index i=$position last=$isLast")
        render()
    }

    private fun render() {
        // A null bean keeps the previous item's content on screen, although position and isLast
        // were already updated.
        val bean = bean ?: return
        binding?.apply {
            // Position 0 hides the divider and rounds the top corners. An item that is both first
            // and last, such as a single-item list, gets all four corners rounded.
            line1.visibility = if (position == 0) View.GONE else View.VISIBLE
            val topRadius = if (position == 0) radius6 else 0
            val bottomRadius = if (isLast) radius6 else 0
            shadowLayout.setSpecialCorner(topRadius, topRadius, bottomRadius, bottomRadius)

            tvContent.text = bean.titleStr
            tvTime.text = bean.publishTimeStr
            tvChannel.text = bean.columnName

            // The image frame shows only when there is at least one URL, and only the first URL is
            // loaded.
            slImg.visibility = if (bean.imgUrls.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!bean.imgUrls.isNullOrEmpty()) {
                Imageloader.showImageView(ivImg.context, R.drawable.dy_funds_rect_solid_f5f8ff_corners_4, bean.imgUrls?.firstOrNull(), ivImg, null, null)
            }
        }
    }

    override fun destroy() {
    }
}
