/*
 * Fills a product card from a HighPointItemBean and wires its click. Missing text fields show
 * "--". The rate is coloured red, green or grey by the sign of getShowValue. A click opens the
 * item's jumpUrl, or, when that is empty, a detail URL built from the configured web base URL, the
 * product id and the platform name.
 */
package com.calnetor.modulehighpoint.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.modulehighpoint.common.bean.HighPointItemBean
import com.calnetor.modulehighpoint.databinding.HightPointDetailNormalChildBinding
import com.calnetor.modulehighpoint.utils.HighPointManager
import com.calnetor.modulehighpoint.utils.Utils

class HighPointNormalChildView : FrameLayout {
    private val binding: HightPointDetailNormalChildBinding by lazy {
        val inflater = LayoutInflater.from(context)
        HightPointDetailNormalChildBinding.inflate(inflater)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        addView(binding.root)
    }

    /**
     * Can be called again to reuse the view for another item, because every field and the click
     * listener are overwritten.
     */
    fun setContent(item: HighPointItemBean) {
        binding.tvFundTitle.text = item.productName ?: "--"
        binding.tvFundRate.text = item.getShowValueStr()
        item.getShowValue().let {
            when {
                it > 0 -> {
                    //红涨
                    binding.tvFundRate.setTextColor(Color.parseColor("#ff4040"))
                }
                it < 0 -> {
                    //绿跌
                    binding.tvFundRate.setTextColor(Color.parseColor("#00b377"))

                }
                else -> {
                    //灰平
                    binding.tvFundRate.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
        binding.tvFundRateDesc.text = item.showFieldDesc ?: "--"
        binding.tvFundType.text = item.productStrategy ?: "--"
        // Both numbers default to 0, and startBuyMoney is divided as an integer, which truncates.
        // For example, 180 and 1500000 show "180天｜150万起｜…", and any amount under 10000 shows 0万.
        binding.tvFundTypeDes.text = "${item.holdingPeriod
                ?: 0}天｜${(item.startBuyMoney ?: 0).div(10000)}万起｜${Utils.toRiskLevel(item.riskLevel)}"
        binding.tvFundDes.text = item.recommendedReason ?: "--"
        binding.root.setOnClickListener {
            // Null and empty jumpUrl both take the built-URL path. For example, productId 123 adds
            // "&productCode=123&appName=" plus the platform name to the detail path. A null
            // productId appears as the text null.
            if (item.jumpUrl.isNullOrEmpty()) {
                //拼接跳转url
                val appName = HighPointManager.instance.platform.platform
                val appNameSuffix = "&productCode=${item.productId}&appName=${appName}"
                Utils.startArouter(CommonConfig.INSTANCE.rfWebBaseUrl + "/highend/detail?dyNewVC=1&hideNavBar=1" + appNameSuffix)
            } else {
                Utils.startArouter(item.jumpUrl)
            }
        }
    }
}
