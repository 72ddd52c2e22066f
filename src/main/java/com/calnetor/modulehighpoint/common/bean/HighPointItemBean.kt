/*
 * Holds one recommended product's fields and derives two views of its comparison value: a number
 * parsed from a percent string, and display text with a sign added to positive percents.
 * Range-rate items skip both conversions.
 */
package com.calnetor.modulehighpoint.common.bean

data class HighPointItemBean(
        val holdingPeriod: Int? = null, // 持有期
        val jumpUrl: String? = null, // ": "xxx", 跳转url
        val productId: String? = null, // ": "xxx",产品id
        val productName: String? = null, // ": "xxx",产品名称
        val productStrategy: String? = null, // ": "xxx",产品策略
        val productType: String? = null, // ": "xxx",产品类型
        val recommendedReason: String? = null, // ": "xxx",推荐理由
        val showFieldData: String? = null, // ": "-11.36%",比较值
        val showFieldDesc: String? = null, // ": "最大回撤",比较值说明字段
        val rangeRate: Boolean? = false, // 是否是区间收益率
        val riskLevel: Int? = null, // ": 3,风险等级
        val startBuyMoney: Int? = null, // ": 360,起购金额
) {

    /**
     * Parses the percent text, so "-11.36%" gives -11.36. Range-rate items, text without "%", and
     * text that fails to parse all give 1.0.
     */
    fun getShowValue(): Double {
        return try {
            if (rangeRate == true) {
                1.0
            } else {
                if (showFieldData?.contains("%") == true) {
                    showFieldData.replace("%","").toDouble()
                } else {
                    1.0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            1.0
        }
    }

    /**
     * Range-rate items show the raw text. Other percents above zero get a leading "+", so "5.2%"
     * shows as "+5.2%". Zero, negative, non-percent or unparsable text falls through to the raw
     * text, and null shows as "--".
     */
    fun getShowValueStr(): String {
        try {
            if(rangeRate ==true){
                return showFieldData?:"--"
            } else {
                if (showFieldData?.contains("%") == true) {
                    var value = showFieldData.replace("%","").toDouble()
                    if(value>0){
                        return "+" + showFieldData
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return showFieldData ?: "--"
    }
}
