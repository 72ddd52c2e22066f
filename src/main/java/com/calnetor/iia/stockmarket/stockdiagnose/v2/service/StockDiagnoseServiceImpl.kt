/*
 * Provides the stock diagnose feature's service: it fetches and caches the user's diagnose
 * authorization, builds and caches friend-support share links and their QR code, and opens v1 or
 * v2 diagnose pages. Authorization is fetched through either an RxJava path or a coroutine path.
 * Both paths feed one LiveData cache and update the last-visit timestamp sent with the next fetch.
 * Support data lives in memory and is dropped on logout, which only works after init has
 * registered the instance on the bus. The last-visit timestamp, the chosen page version and the
 * closed-float flags are kept in shared preferences.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.service

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.common.IService
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.bean.FriendSupportBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.URLEncoder

class StockDiagnoseServiceImpl : IStockDiagnoseService {
    private val api by lazy { ApiServiceGenerator.createService(IService::class.java) }
    private val apiKt by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    /**
     * The getter falls back to the stored preference while the in-memory field is null, so the
     * value survives a restart. The setter writes both memory and preferences. The value is passed
     * to every auth fetch.
     */
    private var lastVisitTimestamp: Long? = null
        get() = field ?: SPUtils.getInstance()
            .get(Utils.getContext(), KEY_DIAGNOSE_LAST_VISIT_TIMESTAMP, null, StockMarket.INSTANCE) as Long?

        set(value) {
            field = value
            SPUtils.getInstance()
                .put(Utils.getContext(), KEY_DIAGNOSE_LAST_VISIT_TIMESTAMP, value, StockMarket.INSTANCE)
        }

    /**
     * Registering here is what lets onUserLogout receive LogoutEvent; without this call the
     * support cache outlives the account.
     */
    override fun init(context: Context?) {
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onUserLogout(event: LogoutEvent) {
        // Only the support cache is reset, so the next user gets a fresh share record.
        // Authorization in cacheAuthData is not touched here.
        cacheSupportBean = null
    }

    companion object {
        private const val KEY_DIAGNOSE_LAST_VISIT_TIMESTAMP = "KEY_DIAGNOSE_LAST_VISIT_TIMESTAMP"
        private const val KEY_DIAGNOSE_VERSION_FLAG = "KEY_DIAGNOSE_VERSION_FLAG"
    }


    /**
     * Shared by getFriendSupportData and getQrcode, and null until the first share record
     * succeeds.
     */
    private var cacheSupportBean: FriendSupportBean? = null

    /**
     * 获取好友助力的小程序链接和二维码
     */
    override fun getFriendSupportInfo(needQrcode: Boolean): Observable<FriendSupportBean> =
        when (needQrcode) {
            // With needQrcode true the result also carries a QR code, which may cost a second
            // request; otherwise only the links are built.
            true -> getQrcode()
            else -> getFriendSupportData()
        } as Observable<FriendSupportBean>

    /**
     * A cached bean is returned as is. Otherwise a share record is posted and its launchId and
     * signature become query parameters of the h5 support page. For example, launchId 5 gives
     * base/stock/diagnosis/support?launchId=5&signature=…, which is URL-encoded into
     * pages/h5/index?url=…&needAuth=1 for the mini program.
     */
    private fun getFriendSupportData(): Observable<FriendSupportBean?> = when (val friend = cacheSupportBean) {
        null ->
            api.postDiagnoseShareRecord(CommonConfig.INSTANCE.rrpMammonSubUrl).compose(RxJavaUtils.observableIo()).map {
                val data = it.data
                if (data == null) null
                else {
                    val h5 =
                        Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/support")
                            .buildUpon()
                            .appendQueryParameter("launchId", data.launchId.toString())
                            .appendQueryParameter("signature", data.signature.toString()).build()
                            .toString()
                    val mpUrl =
                        "pages/h5/index?url=${URLEncoder.encode(h5, "UTF-8")}&needAuth=1"
                    cacheSupportBean = FriendSupportBean(
                        data.qrCodeUrl,
                        mpUrl,
                        h5,
                        data.launchId,
                        data.signature
                    )
                    // The new bean is stored before it is emitted, so later callers and getQrcode
                    // reuse the same instance.
                    cacheSupportBean
                }
            }
        else ->
            Observable.just(friend)
    }

    /**
     * The cache is returned directly only when it already holds a non-blank qrcode. Otherwise the
     * links are fetched or reused first, and the QR request runs only if that bean still lacks
     * one.
     */
    private fun getQrcode(): Observable<FriendSupportBean?> = if (!cacheSupportBean?.qrcode.isNullOrBlank()) Observable.just(cacheSupportBean)
    else getFriendSupportData().compose(RxJavaUtils.observableIo()).flatMap { supportBean ->
        if (supportBean?.qrcode.isNullOrBlank()) {
            // The body sends launchId and supportUrl, the h5 link built in getFriendSupportData.
            val jsonRequest = JSONObject().apply {
                put("launchId", supportBean?.launchId)
                put("shareUrl", supportBean?.supportUrl)
            }.toString()
            val jsonBody = jsonRequest.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            api.postDiagnoseShareRecordQrcode(
                CommonConfig.INSTANCE.rrpMammonSubUrl,
                jsonBody
            )
                .compose(RxJavaUtils.observableIo())
                .map {
                    val data = it.data
                    if (data == null) null
                    else {
                        // supportBean came from getFriendSupportData, which emits the cached
                        // instance, so writing through cacheSupportBean keeps the QR code for
                        // later calls.
                        cacheSupportBean?.qrcode = data.qrCodeUrl
                        cacheSupportBean
                    }
                }
        } else Observable.just(supportBean)
    }


    /**
     * A null value means authorization has not been loaded since the last sync started;
     * getAuthFromCache uses this to decide whether to fetch.
     */
    private val cacheAuthData: MutableLiveData<DiagnoseAuthBean> by lazy { MutableLiveData<DiagnoseAuthBean>() }

    override val authLiveData: MutableLiveData<DiagnoseAuthBean> get() = cacheAuthData

    /**
     * 先发起网络请求，然后自动更新本地数据的授权信息
     */
    override fun syncAuthAndCache(): Observable<DiagnoseAuthBean> {
        // The cache is cleared before the request, and setValue requires the main thread. Readers
        // see null until innerSyncAuth posts the new data.
        cacheAuthData.value = null
        return api.fetchDiagnoseAuth(CommonConfig.INSTANCE.rrpMammonSubUrl, lastVisitTimestamp).compose(RxJavaUtils.observableIo())
            .map {
                val data = it.data
                innerSyncAuth(data)
                data
            }
    }

    override suspend fun syncAuthAndCacheKt(): DiagnoseAuthBean {
        cacheAuthData.value = null
        // The coroutine twin of syncAuthAndCache, with the same clearing and update steps, but
        // without thread switching.
        val data = apiKt.fetchDiagnoseAuth(CommonConfig.INSTANCE.rrpMammonSubUrl, lastVisitTimestamp).data
        innerSyncAuth(data)
        return data
    }

    private fun innerSyncAuth(data: DiagnoseAuthBean?) {
        // postValue is used because the Rx map runs on an IO thread. The value arrives
        // asynchronously, so an immediate getAuthFromCache may still see null and fetch again.
        cacheAuthData.postValue(data)
        // Server time is used rather than the device clock, so the next fetch reports when this
        // visit happened.
        lastVisitTimestamp = IiaTimeManager.getServerTimeStamp()
        if (data?.hasAuth == true) {
            // Once authorized, the user is pinned to version 2 for routing even without auth data.
            storeUsedVersion(2)
        }
    }

    /**
     * 从本地缓存（LiveData）中获取授权信息，如果缓存为空则同步调用一次
     */
    override fun getAuthFromCache(): Observable<DiagnoseAuthBean> =
        when (cacheAuthData.value) {
            // An empty cache triggers a full network sync, which also resets the cache and moves
            // the timestamp.
            null -> syncAuthAndCache()
            else -> Observable.just(cacheAuthData.value!!)
        }

    override suspend fun getAuthFromCacheKt(): DiagnoseAuthBean =
        when (cacheAuthData.value) {
            null -> syncAuthAndCacheKt()
            else -> cacheAuthData.value!!
        }

    /**
     * 跳转到个股诊断详情页
     */
    override fun jumpDiagnoseDetailPage(ticker: String, stockName: String) {
        // Authorized users always get v2. Unauthorized users get v1 only if version 1 was stored;
        // the default 0 and version 2 lead to v2. A failed auth lookup also falls back to v2.
        getAuthFromCache().compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<DiagnoseAuthBean>() {
                override fun onNext(t: DiagnoseAuthBean) {
                    if (t?.hasAuth == true) {
                        jumpDiagnoseDetailV2Page(ticker, stockName)
                        return
                    }

                    if (usedVersion == 1) jumpDiagnoseDetailV1Page(ticker, stockName)
                    else jumpDiagnoseDetailV2Page(ticker, stockName)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    jumpDiagnoseDetailV2Page(ticker, stockName)
                }
            })
    }

    private fun jumpDiagnoseDetailV1Page(ticker: String, stockName: String) {
        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
            .withString("ticker", ticker)
            .withString("stockName", stockName)
            .navigation()
    }

    private fun jumpDiagnoseDetailV2Page(ticker: String, stockName: String) {
        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2")
            .withString("ticker", ticker)
            .withString("stockName", stockName)
            .navigation()
    }

    /**
     * 跳转到个股诊断的商品详情
     */
    override fun jumpDiagnoseGoodsDetailPage() {
        ARouter.getInstance().build("/mall/goods/detail/tools")
            .withString("type", "SENIOR_DIAGNOSE")
            .navigation()
    }

    /**
     * 跳转到搜索界面，默认不提供AI选股功能
     */
    override fun jumpDiagnoseSearch() {
        // The same version rule picks the page opened after search, but without checking
        // authorization.
        val nextRouter = if (usedVersion == 1) "/stockmarket/stock/stockDiagnose"
        else "/stockmarket/stock/stockDiagnose/v2"
        ARouter.getInstance()
            .build("/selfstock/search")
            .withString("themeColor", EThemeColor.LIGHT.name)
            .withBoolean("hasAiScan", false)
            .withString("nextRouter", nextRouter)
            .navigation()
    }

    /**
     * Returns 0 when no version has been stored yet.
     */
    override val usedVersion: Int get() =
        SPUtils.getInstance().get(Utils.getContext(), KEY_DIAGNOSE_VERSION_FLAG, 0, StockMarket.INSTANCE) as Int

    override fun storeUsedVersion(version: Int) {
        SPUtils.getInstance().put(Utils.getContext(), KEY_DIAGNOSE_VERSION_FLAG, version, StockMarket.INSTANCE)
    }

    /**
     * 根据[version]判断是否需要显示浮层
     */
    override fun needFloatViewByVersion(version: Int): Observable<Boolean> {
        // Authorized users never see the float. Others see it unless they closed it for this
        // version. The key combines version and principal name, e.g. version 2 and user u1 give
        // diagnose_switch_version#2#u1.
        return getAuthFromCache().map {
            //如果本身已经有授权，那么强制不弹浮层
            if (it?.hasAuth == true) return@map false

            //用户关闭过该版本的浮层则不再显示
            val prefsKey = "diagnose_switch_version#${version}#${UserInfoManager.getPrincipalName()}"
            return@map !(SPUtils.getInstance()
                .get(Utils.getContext(), prefsKey, false, StockMarket.INSTANCE) as Boolean)
        }
    }

    override fun storeCloseFloatStatus(version: Int) {
        // This key must match the one read in needFloatViewByVersion, or closing the float would
        // not hide it.
        val prefsKey = "diagnose_switch_version#${version}#${UserInfoManager.getPrincipalName()}"
        SPUtils.getInstance().put(Utils.getContext(), prefsKey, true, StockMarket.INSTANCE)
    }
}
