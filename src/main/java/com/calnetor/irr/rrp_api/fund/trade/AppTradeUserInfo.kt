package com.calnetor.irr.rrp_api.fund.trade

/**
 * The three Int confirmation flags default to 0 and tradeChannels also defaults to 0. The nullable
 * Boolean and channel fields have no default, so callers must pass them.
 */
data class AppTradeUserInfo(
    var bindCardConfirm: Int = 0,   //绑卡确认
    var firstInvestConfirm: Int = 0,   //首投确认
    var inviterSuccess: Boolean?,           //被邀请用户确认
    var isNewUser: Boolean?,           //判断是否为新用户 true-新客 false-老客
    var riskConfirm: Int = 0,   //风险测评
    var selectedTradeChannel: Int?,    //默认交易渠道
    var showNewUserExclusiveCard: Boolean = false,           //展示新老用户专享卡片， true 展示，false 不展示
    var tradeChannels: Int = 0,       //交易渠道
)
