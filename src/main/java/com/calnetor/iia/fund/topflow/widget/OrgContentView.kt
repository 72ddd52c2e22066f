/*
 * Renders one organization card with avatar, name, tags, description, an operation and fund line,
 * and a predicted return colored by its sign. onViewCreated builds the binding from the ll_content
 * child and wires the tips icon to a fixed text bubble. bindData then fills the views and sets
 * click listeners that capture the bound bean, so each rebind replaces them. Tapping the card
 * opens the organization info web page; tapping the fund name opens either the stock page or the
 * mall tool page.
 */
package com.calnetor.iia.fund.topflow.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.Utils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.fund.databinding.DyFundOrgContentLayoutBinding
import com.calnetor.iia.fund.topflow.utils.TopFlowUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.rrp_api.balance.EMallToolKit

class OrgContentView : BaseStatusCardView {

    /**
     * Stays null until onViewCreated finds ll_content; bindData does nothing while it is null.
     */
    private var binding: DyFundOrgContentLayoutBinding? = null

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    override fun getLayout(): Int = R.layout.dy_fund_org_content_layout

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.ll_content)?.let {
            DyFundOrgContentLayoutBinding.bind(it)?.apply {
                // Set once here rather than in bindData, because the bubble text does not depend
                // on the bound item; the bubble anchors to the tapped icon.
                ivTipsIcon.setOnClickListener {
                    TopFlowUtils.showBriefBubble("\u9884\u4e8f\u6d6e\u76c8\u662f\u4e00\u4e2a\u4f30\u7b97\u503c\uff0c\u5e76\u4e0d\u5b8c\u5168\u7b49\u4e8e\u771f\u5b9e\u7684\u673a\u6784\u6301\u4ed3\u76c8\u4e8f\uff0c\u4ec5\u4f5c\u4e3a\u53c2\u8003\uff0c\u5e02\u573a\u6709\u98ce\u9669\uff0c\u6295\u8d44\u9700\u8c28\u614e\uff01\n\u5982\u679c\u5728\u5b63\u62a5\u62ab\u9732\u7684\u516c\u544a\uff0c\u53d6\u8be5\u5b63\u5ea6\u7684\u5e73\u5747\u4ef7\u4f5c\u4e3a\u673a\u6784\u7684\u5e73\u5747\u6210\u672c\uff1b\u82e5\u662f\u51fa\u81ea\u5b9a\u589e\u516c\u544a\uff0c\u5219\u6309\u5b9a\u589e\u4ef7\u4f5c\u4e3a\u6210\u672c\uff1b\u591a\u6b21\u4e70\u5165\u5219\u6839\u636e\u80a1\u672c\u8fdb\u884c\u52a0\u6743\u5e73\u5747\u3002", it)
                }
            }
        }
    }

    fun bindData(position: Int, bean: OrgBean?) {
        // A null bean leaves the views and listeners from the previous bind unchanged.
        val bean = bean ?: return
        binding?.apply {
            root.setOnClickListener {
                // Without an orgId the tap does nothing. Otherwise the URL joins the configured
                // mRobotWebBaseUrl, the orgId and hideNavBar=1, and is parsed into a Uri for
                // routing.
                if (bean.orgId != null) {
                    ARouter.getInstance()
                            .build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/organization/info?id=${bean.orgId}&hideNavBar=1"))
                            .navigation()
                }
            }
            // Like the card click, this listener captures the bean from this bind.
            tvInfoValue1.setOnClickListener {
                // Opens the stock page only with an orgId and a fund name without "***" (and a ticker
                // to open); otherwise it opens the mall tool detail for RENOWNED_ORG.
                if (bean.orgId != null && bean.fundName?.contains("***") != true) {
                    // 跳转个股页面
                    if (!bean.tickerSymbol.isNullOrEmpty()) ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", bean.tickerSymbol ?: "")
                            .navigation()
                } else {
                    // 跳转商城工具详情页
                    ARouter.getInstance()
                            .build("/mall/goods/detail/tools")
                            .withString("type", EMallToolKit.RENOWNED_ORG.name)
                            .navigation()
                }
            }
            //是否提示
            ivTipsIcon.visibility = if (position == 0) View.VISIBLE else View.GONE
            Imageloader.showImageView(context, R.drawable.dy_fund_ic_default_org_header, bean.avatar, ivImg, null, null)
            // fresh is nullable; both null and false hide the new tag.
            tvNewTag.visibility = if (bean.fresh == true) View.VISIBLE else View.GONE
            tvName.text = bean.orgName
            tvDesc.text = bean.tagsStr
            tvContent.text = bean.description
            tvInfoKey1.text = bean.operation
            tvInfoValue1.text = bean.fundName
            tvInfoValue2.text = bean.predictRetStr
            // The text comes from predictRetStr but the color from predictRet. The resource id is
            // resolved with the application context from Utils; for example, predictRet 2.1 gives
            // color_R7 and null gives color_H22.
            tvInfoValue2.setTextColor(ContextCompat.getColor(Utils.getContext(), TopFlowUtils.getColorByChgPct(bean.predictRet)))
        }
    }

    override fun destroy() {
    }

}
