/*
 * Declares an ARouter IProvider service for a user's fund trading channels, plus the FundChannel
 * holder it returns. FundChannel keeps a list of FundChannelInfo entries and a current selection,
 * whose index, type and entry its two switch methods set together. Callback and suspend methods
 * hand back a FundChannel, and getCurrentChannel exposes the current entry as observable LiveData.
 */
package com.calnetor.irr.rrp_api.fund.trade

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.template.IProvider

interface IFundTradeUserService : IProvider {
    fun init()
    fun queryChannel(isSafe: Boolean = false, callBack: (FundChannel) -> Unit = {})
    fun getChannelsInfo(): FundChannel
    fun switchChannel(index: Int, callBack: (FundChannel) -> Unit = {})
    fun switchChannelByType(type: Int, callBack: (FundChannel) -> Unit = {})
    suspend fun getQuery(isSafe: Boolean = false): FundChannel
    suspend fun checkFundChannel(fundCode: String?): FundTrackCheckBean?
    fun getCurrentChannel() : MutableLiveData<FundChannelInfo>
    /**
     * currentChannel starts null and the index and type start at 0 until a switch method finds a
     * match.
     */
    class FundChannel(val channelInfo: AppTradeUserInfo) {
        //当前交易渠道的索引
        var currentChannelIndex = 0
        //当前的交易渠道类型
        var currentChannelType = 0
        //当前用户是否有正式的东方一级基金账户
        var hasDgAccount = false
        //当前用户是否有正式的华泰一级基金账户
        var hasThAccount = false
        //当前的交易渠道信息
        var currentChannel: FundChannelInfo? = null
        //当前用户的所有交易渠道
        var tradeChannels = 0
        //当前所有有交易权限的渠道，是否已申请了开户账号
        var realTradeChannels = 0
        var channels: MutableList<FundChannelInfo> = mutableListOf()
        fun switchChannelByType(type: Int) {
            val length = channels.size
            if (length > 0) {
                var i = 0
                // Scans every entry without stopping at a match, so with duplicate types the last
                // matching entry wins. No match or an empty list leaves the selection unchanged.
                while (true) {
                    val item = channels[i]
                    if (item.type == type) {
                        this.currentChannelIndex = i
                        this.currentChannelType = channels[i].type
                        this.currentChannel = channels[i]
                    }
                    if (i + 1 < length) {
                        i += 1
                    } else {
                        break
                    }
                }
            }
        }

        // Out-of-range indexes, including negatives, are ignored and keep the previous selection;
        // for example, index 2 on a 2-entry list does nothing.
        fun switchChannel(index: Int) {
            if (index >= 0 && index < channels.size) {
                this.currentChannelIndex = index
                this.currentChannelType = channels[index].type
                this.currentChannel = channels[index]
            }
        }

        override fun toString(): String {
            return "FundChannel(currentChannelIndex=$currentChannelIndex,currentChannelType=$currentChannelType, hasDgAccount=$hasDgAccount, hasThAccount=$hasThAccount, currentChannel=$currentChannel, channels=$channels)"
        }
    }

    /**
     * toString shows only channel and type and leaves out logo.
     */
    class FundChannelInfo(val logo: Int, val channel: String, val type: Int) {
        override fun toString(): String {
            return "FundChannelInfo(channel='$channel', type=$type)"
        }
    }
}
