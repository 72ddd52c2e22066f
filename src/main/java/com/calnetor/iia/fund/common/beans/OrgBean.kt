/*
 * Nullable organisation record plus mutable display fields filled in after construction.
 */
package com.calnetor.iia.fund.common.beans

/**
 * Body properties such as position are outside equals, hashCode and copy, so beans differing only
 * there compare equal.
 */
data class OrgBean(
        val avatar: String?,
        val description: String?,
        val fresh: Boolean?,
        val fundName: String?,
        val label: String?,
        val operation: String?,
        val orgId: Long?,
        val orgName: String?,
        val orgType: String?,
        val predictRet: Double?,
        val publishDate: String?,
        val tickerSymbol: String?,
        val tradeDate: String?,
        val tags: List<String>?) {


    // 绑定UI的属性，不用的不要设置
    var position: Int? = null
    var predictRetStr: String? = "" // 翻转后的税后预测年化
    var tagsStr: String? = "" // tags翻转合并为一个串   没来的要过滤掉


}
