/*
 * Holds the signed-in user's fund trading channels: which channels exist, which one is selected,
 * and the current one published through LiveData for observers. Bus events drive refreshes: login
 * and return from background re-fetch, and logout resets to the default and clears the cache.
 * getQuery is the single place that fetches, rebuilds through initFundChannel, saves JSON to
 * shared preferences and updates the LiveData. The switch methods apply a selection locally first,
 * then tell the server and re-fetch to confirm it. LiveData values are set directly, so these
 * paths run on Dispatchers.Main.
 */
package com.calnetor.modulehighpoint.common.manager

import android.accounts.NetworkErrorException
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.event.AppFromBackGroundEvent
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.rrp_api.fund.trade.AppTradeUserInfo
import com.calnetor.irr.rrp_api.fund.trade.FundTrackCheckBean
import com.calnetor.irr.rrp_api.fund.trade.IFundTradeUserService
import com.calnetor.irr.rrp_api.fund.trade.IFundTradeUserService.FundChannel
import com.calnetor.irr.rrp_api.fund.trade.IFundTradeUserService.FundChannelInfo
import com.calnetor.modulehighpoint.R
import com.calnetor.modulehighpoint.common.net.IRequestService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FundTradeUserServiceImpl: IFundTradeUserService {

    companion object{
        /**
         * Preference key for the JSON copy of the FundChannel: written by save, emptied on logout
         * and read once by getCache.
         */
        private const val CacheKey = "AppFundChannelManagerCacheKey"
    }

    /**
     * Serialises queryChannel calls so that refreshes from login and from foreground events cannot
     * interleave their fetch, save and LiveData updates.
     */
    private val mutex = Mutex()

    /**
     * Goes through initFundChannel so that its channel list and current channel are filled like
     * server data. It must stay declared above channelsInfoData, because getCache reads it during
     * construction.
     */
    private val defaultChannelInfo = initFundChannel(IFundTradeUserService.FundChannel(AppTradeUserInfo(0, 0, null, null, 0, 2, false, 2)))

    private val service: IRequestService by lazy {
        ApiServiceGenerator.createService(IRequestService::class.java)
    }

    /**
     * Working snapshot returned by getChannelsInfo. It is replaced wholesale by getQuery and by
     * logout, and mutated in place by the switch methods.
     */
    private var channelsInfoData:IFundTradeUserService.FundChannel = getCache()

    private val curChannelLiveData = MutableLiveData<IFundTradeUserService.FundChannelInfo>()

    override fun getChannelsInfo(): IFundTradeUserService.FundChannel = channelsInfoData

    override fun getCurrentChannel(): MutableLiveData<IFundTradeUserService.FundChannelInfo> = curChannelLiveData

    override fun init() {
        BusManager.getBus().register(this)
    }

    override fun init(context: Context?) {
        BusManager.getBus().register(this)
    }

    private fun initInfo(){
        queryChannel(true){}
    }

    @Subscribe
    fun onUserLogin(e: LoginEvent) {
        initInfo()
    }

    @Subscribe
    fun onUserLoginOut(e: LogoutEvent) {
        channelsInfoData = defaultChannelInfo
        SPUtils.getInstance().put(Utils.getContext(), CacheKey, "", ModuleCommon)
    }

    @Subscribe
    fun onFromBackGround(e: AppFromBackGroundEvent) {
        initInfo()
    }

    /**
     * When nobody is logged in, it falls back to the default and skips the network entirely. A
     * failed reply throws, and nothing is saved or posted in that case.
     */
    override suspend fun getQuery(isSafe: Boolean): IFundTradeUserService.FundChannel{
        if (!User.INSTANCE.isLogin()){
            channelsInfoData = defaultChannelInfo
            getCurrentChannel().apply {
                value = channelsInfoData.currentChannel
            }
            return defaultChannelInfo
        }

        // A non-forced call still fetches while the snapshot equals the default, so the first
        // query after startup without a cache reaches the server.
        if (isSafe || channelsInfoData == defaultChannelInfo){
            val bean = service.appTradeUserInfo(CommonConfig.INSTANCE.roboWmSubUrl)
            if ((bean.isSucceed && bean.data != null).not()) {
                throw NetworkErrorException(bean.message)
            } else {
                channelsInfoData = initFundChannel(IFundTradeUserService.FundChannel(bean.data))
                save(channelsInfoData)
                getCurrentChannel().apply {
                    value = channelsInfoData.currentChannel
                }
            }
        }else{
            // Re-posts only on a difference, so observers are not notified again with the same
            // channel.
            if(getCurrentChannel().value != getChannelsInfo().currentChannel){
                getCurrentChannel().apply {
                    value = getChannelsInfo().currentChannel
                }
            }
        }
        return getChannelsInfo()
    }

    override fun queryChannel(isSafe: Boolean, callBack: (FundChannel) -> Unit) {
        GlobalScope.launch(Dispatchers.Main){
            // Errors are swallowed by the empty catch, so callBack runs only when getQuery
            // succeeds.
            mutex.withLock {
                 flow{
                    emit(getQuery(isSafe))
                }.catch {
                }
                .collect {
                    callBack.invoke(it)
                }
            }
        }
    }

    /**
     * The model picks the channel by list position, and the type it resolves to is what gets sent
     * to the server.
     */
    override fun switchChannel(index: Int, callBack: (FundChannel) -> Unit) {
        getChannelsInfo().switchChannel(index)
        switch(getChannelsInfo().currentChannelType,callBack)
    }

    override fun switchChannelByType(type: Int, callBack: (FundChannel) -> Unit) {
        // Only the low two bits count as channel flags: 1 and 2 both pass, 4 gives 0 and is
        // rejected, and 6 gives 2 and passes, though the full value 6 is still what gets passed
        // on.
        val info = type and 3 // 0001或者 0010 的组合
        if (info == 0 ){
            LogUtils.e("渠道异常")
            return
        }
        getChannelsInfo().switchChannelByType(type)
        switch(type,callBack)
    }

    private fun switch(type: Int, callBack: (FundChannel) -> Unit) {
        GlobalScope.launch(Dispatchers.Main){
            // The local switch is published at once, and callBack fires before any server round
            // trip when the channel actually changed.
            getChannelsInfo().currentChannel?.run {
                if(getCurrentChannel().value != this){
                    getCurrentChannel().apply {
                        value = this@run
                    }
                    callBack.invoke(getChannelsInfo())
                }
            }
            // Captured after the local switch, so later comparisons are against the user's new
            // choice.
            val channelType = getChannelsInfo().currentChannelType
            if(!User.INSTANCE.isLogin()){
                // Logged and the coroutine ends here, not at the caller, after the local switch
                // has already been applied.
                LogUtils.e("未登录，无法获取数据")
                return@launch
            }
            flow{
                emit(service.switchChannel(CommonConfig.INSTANCE.roboWmSubUrl,type))
            }.map {
                // Both a successful reply and data.success being true are needed. Otherwise the
                // server result is dropped without a re-fetch.
                if (!it.isSucceed || it.data == null) {
                    throw NetworkErrorException(it.message)
                }
                it.data.success
            }.filter {
                it
            }.flatMapMerge{
                flow{emit(getQuery(true))}
            }.catch {
            }.collect {
                // callBack fires again only if the server's selection differs from the local
                // choice, for example when the server kept the old channel.
                if(channelType != it.currentChannelType){
                    callBack(it)
                }
            }
        }
    }

    /**
     * Returns null when the reply has no data. Missing rate values are shown as 0.0 rounded by
     * number2Round, with a percent sign appended.
     */
    override suspend fun checkFundChannel(fundCode : String?): FundTrackCheckBean? {
        return service.checkFundTradeV4(CommonConfig.INSTANCE.roboWmSubUrl,fundCode)
            .data?.apply {
                zzTradeItem?.apply {
                    discountRateValueStr =  "${NumberFormatUtils.number2Round(discountRateValue ?: 0.0)}%"
                    rateValueStr = "${NumberFormatUtils.number2Round(rateValue?:0.0)}%"
                }
            }
    }

    private fun save(fundChannel: FundChannel){
        SPUtils.getInstance().put(Utils.getContext(),CacheKey,Gson().toJson(fundChannel),ModuleCommon)
    }

    /**
     * The cache is read only for a logged-in user. The default's JSON is the fallback value, and a
     * parse failure keeps the default.
     */
    private fun getCache(): FundChannel{
        var fundChannel = defaultChannelInfo
        if(User.INSTANCE.isLogin()){
            try {
                fundChannel = Gson().fromJson(SPUtils.getInstance().get(Utils.getContext(),CacheKey,Gson().toJson(defaultChannelInfo),ModuleCommon) as String,
                        FundChannel::class.java)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        return fundChannel
    }

    private fun initFundChannel(fundChannel: FundChannel): FundChannel{
        // Clearing first keeps repeated rebuilds of the same object from duplicating entries.
        fundChannel.channels.clear()
        // Keeps the server's raw value before a 0 is replaced by 2 below.
        fundChannel.realTradeChannels = fundChannel.channelInfo.tradeChannels
        //返回0时默认DG
        if (fundChannel.channelInfo.tradeChannels == 0){
            fundChannel.channelInfo.tradeChannels = 2
        }
        fundChannel.tradeChannels = fundChannel.channelInfo.tradeChannels

        //DG：2
        if(fundChannel.channelInfo.selectedTradeChannel == 0){
            fundChannel.channelInfo.selectedTradeChannel = 2
        }

        // tradeChannels is a bit mask. With 3 the list becomes [DG type 2, TH type 1], so DG is
        // always at index 0 when present.
        if (fundChannel.channelInfo.tradeChannels and 2 != 0) {
            fundChannel.hasDgAccount = true
            fundChannel.channels.add(FundChannelInfo(R.drawable.rf_common_zz_logo, "中正达广",2))
        }
        if (fundChannel.channelInfo.tradeChannels and 1 != 0) {
            fundChannel.hasThAccount = true
            fundChannel.channels.add(FundChannelInfo(R.drawable.rf_common_th_logo, "通华财富",1))
        }

        // With tradeChannels 3 and selected 1, the index is 1 and the type is 1. If the selected
        // type is not in the list, the current fields are left as they were.
        fundChannel.channels.forEachIndexed { index, fundChannelInfo ->
            if(fundChannelInfo.type == fundChannel.channelInfo.selectedTradeChannel){
                fundChannel.currentChannelIndex = index
                fundChannel.currentChannel = fundChannelInfo
                fundChannel.currentChannelType = fundChannelInfo.type
            }
        }

        return fundChannel
    }
}
