/*
 * Binds a fund-type banner item into the fund card layout. The card shows the name, a coloured
 * change value, the strategy, and a summary line of holding period, minimum purchase and risk
 * level. It also sets the button label and a tap that routes to the item's jumpUrl.
 */
package com.calnetor.modulehighpoint.widget.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calnetor.modulehighpoint.R
import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.calnetor.modulehighpoint.databinding.HighPointCommonItemFundBannerBinding
import com.calnetor.modulehighpoint.utils.Utils

class RfCommonFundHolder(parent: ViewGroup, isRound: Boolean = true) :
    RfCommonBaseHolder<CommonBannerBean.BannerShowItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.high_point_common_item_fund_banner,parent,false),
        isRound
    ) {
    var parent: ViewGroup = parent

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun setContent(position: Int, result: CommonBannerBean.BannerShowItem) {
        // The binding is rebuilt from itemView on every bind rather than stored in a field.
        val bind = HighPointCommonItemFundBannerBinding.bind(itemView)

        bind.tvFundName.text = result.productName ?: "--" //基金名称

        bind.tvFundRate.text = result.showValueStr //净值涨跌
        //净值涨跌 颜色
        result.showValue.let {
            // A positive change is shown red, a negative one green and zero grey.
            if (it > 0) {
                bind.tvFundRate.setTextColor(Color.parseColor("#ff4040"))
            } else if (it < 0) {
                bind.tvFundRate.setTextColor(Color.parseColor("#00b377"))
            } else {
                bind.tvFundRate.setTextColor(Color.parseColor("#999999"))
            }
        }

        bind.tvFundRateDesc.text = result.valueRemark ?: "--" //净值涨跌 描述
        bind.tvFundType.text = result.productStrategy ?: "--" //基金类型

        //持有期（天）｜ 起购金额（万）｜风险等级
        val holdingPeriod = result.holdingPeriod?.let {it.toInt().toString() + "天"} ?: "--"
        // The amount is divided by 10000 before truncating, so 1500000 gives 150万起 and 5000 gives
        // 0万起.
        val startAmount = result.startBuyMoney?.let {(it / 10000).toInt().toString() + "万起" } ?: "--"
        val riskLevel = Utils.toRiskLevel(result.riskLevel)
        // Parts are joined with full-width bars, and each missing part keeps its slot as --.
        bind.tvFundTypeDesc.text = "$holdingPeriod｜$startAmount｜$riskLevel"
        // Unlike the other fields, a null button mark leaves the label empty instead of showing
        // --.
        bind.tvBuy.text = result.buttonMark ?: ""
        bind.root.setOnClickListener {
            Utils.startArouter(result.jumpUrl)
        }
    }




}
