/*
 * Holds a diagnosis tool's authorization state: auth start and expiry times, remaining, reward and
 * trial day counts, and trial, purchase and auth flags, plus the tool's price options and
 * supporter list. Every property is nullable, so each must be checked for null when it is read.
 */
package com.calnetor.irr.rrp_api.selfstock.bean

data class DiagnoseAuthBean(val authExpireTime: Long?,
                            val authStartTime: Long?,
                            val daysOfBuy: Int?,
                            val daysOfShare: Int?,
                            val experienced: Boolean?,
                            val goodsId: Long?,
                            val experienceDays: Int?,
                            val hasAuth: Boolean?,
                            val purchased: Boolean?,
                            val restDays: Int?,
                            val rewardDays: Int?,
                            val slideShows: List<Any?>?,
                            val toolId: Long?,
                            val toolName: String?,
                            val prices: List<Price>?,
                            val supporters: List<Supporter?>?){

    /**
     * Supporter describes one entry in the supporters list, and that list may itself contain null
     * entries.
     */
    data class Supporter(val avatar: String?, val nickname: String?, val content: String?, val bought: Boolean?, val openid: String?,
                         val unionid: String?)
    /**
     * Price is one purchase option. The prices list, unlike supporters, holds non-null entries,
     * but every field on an entry may still be null.
     */
    data class Price(val goodsId:Long?, val id:Long?, val num:Long?, val orderLimit: Int?, val orderedTimes: Int?, val price: Int?, val referPrice: Int?, val status: Boolean?, val timeUnit: String?, val type: String?)
}
