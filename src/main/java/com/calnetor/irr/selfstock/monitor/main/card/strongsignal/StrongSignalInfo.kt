/*
 * Holds the strong-signal card data: the header date, status and count, plus optional detail
 * content.
 */
package com.calnetor.irr.selfstock.monitor.main.card.strongsignal

/**
 * Description:强信号卡片信息
 */
data class StrongSignalInfo(
    //上方时间日期-状态
    val dateStr:String,
    val status: String,
    //监控到的信号数量
    val count:Int,
    val contentInfo: SignalContentInfo? = null,
) {

    /**
     * When null, the card hides its detail row and shows a placeholder.
     */
    data class SignalContentInfo(
        val timeStr:String,
        val titleContent: String,//标题内容
        val jumpPath:String?,//标题跳转路径

        val summary:String, //内容主体
        val subTitle: String? = null //副标题
    )
}
