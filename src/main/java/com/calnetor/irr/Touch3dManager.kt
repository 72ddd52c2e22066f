/*
 * Keeps the app's dynamic launcher shortcuts in step with recent home usage and tracks launches
 * from them. After init resolves the ShortcutManager and the home-record service and registers on
 * the bus, each rebuild puts search first, then up to three recently used entries, then pads with
 * fixed defaults to four. Rebuilds happen at startup when privacy is already agreed, on a
 * privacy-agree event, and on a history change. Each shortcut opens MainActivity with a URI under
 * touch3dHost whose 3dtouch query value is its short label. checkTrack reads that value back to
 * send a delayed click event.
 */
package com.calnetor.irr

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.home.enter.HomeEnterHistoryChangeEvent
import com.calnetor.irr.rrp_api.home.enter.HomeRecordEnum
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent
import com.calnetor.irrpro.R

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Single-instance enum, so the bus registration and the cached manager and service are shared
 * process-wide.
 */
enum class Touch3dManager {
    INSTANCE;

    /**
     * Captured when the enum is first used, and used for every shortcut intent and icon.
     */
    private var context: Context = Utils.getContext()
    /**
     * Prefix of every shortcut URI; checkTrack ignores URIs without it, so changing it changes
     * which launches are tracked.
     */
    private val touch3dHost = "https://3d-touch.app.example"
    /**
     * Null until init; while it is null, a rebuild returns before touching shortcuts.
     */
    private var homeRecordService: IHomeRecordService? = null

    internal var shortcutManager: ShortcutManager? = null
    /**
     * Shortcuts can only appear after this runs. Without prior privacy consent nothing is built
     * here, and the first build waits for PrivacyAgreeEvent.
     */
    fun init() {
        Log.i("Shortcut", "初始化开始！")
        shortcutManager = Utils.getContext().getSystemService(ShortcutManager::class.java)
        homeRecordService = ARouter.getInstance().navigation(IHomeRecordService::class.java)
        BusManager.getBus().register(this)
        if (AppPrivacyManager.checkUserIsAgree()) {
            doChangeShortCutHandler(null)
        }
    }

    /**
     * Delivered on the IO thread mode; passes null because the rebuild never reads its argument.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    fun onPrivacyAgreeReceived(e: PrivacyAgreeEvent) {
        //该方法内部取异步线程
        doChangeShortCutHandler(null)
    }

    /**
     * Also called directly with null; the event only triggers a rebuild from the current
     * latest-used records.
     */
    @Subscribe(threadMode = ThreadMode.COMPUTATION)
    fun doChangeShortCutHandler(e: HomeEnterHistoryChangeEvent?) {
        try {
            // A var because the observer may replace it with its first four entries; search goes
            // in first, so it leads any published list.
            var infos = mutableListOf<ShortcutInfo>()
            if(homeRecordService==null) return
            infos.add(createSearchInfo())

            var infoMap: MutableMap<HomeRecordEnum, ShortcutInfo> = mutableMapOf()
            // The list is completed and published inside onNext, not by the time this method
            // returns, so the surrounding try only catches errors raised while setting up the
            // request.
            homeRecordService!!.getLatestUsed(3).compose(RxJavaUtils.observableIo())
                    .subscribe(object : NextObserver<List<HomeRecordEnum>>() {
                        override fun onNext(t: List<HomeRecordEnum>) {
                            // Records with no shortcut mapping yield null and are skipped; infoMap
                            // remembers which records are present for the padding step.
                            t.forEach {
                                val info = getHomeRecordShortCut(it)
                                if (info != null) {
                                    infos.add(info)
                                    infoMap[it] = info
                                }
                            }

                            // Pads with the defaults that are not already present, then trims to
                            // four. For example, records [DATA, WATCH_REPORT] give search, data
                            // and report (3 entries). Adding LITTLE_A_WATCH and STOCK_DIAGNOSE
                            // makes 5, and subList keeps search, data, report and LITTLE_A_WATCH.
                            // Three mapped records already make four, so no padding happens.
                            if (infos.size < 4) {
                                if (!infoMap.containsKey(HomeRecordEnum.LITTLE_A_WATCH)) {
                                    // The !! relies on getHomeRecordShortCut mapping all three
                                    // default records to non-null shortcuts.
                                    infos.add(getHomeRecordShortCut(HomeRecordEnum.LITTLE_A_WATCH)!!)
                                }
                                if (!infoMap.containsKey(HomeRecordEnum.WATCH_REPORT)) {
                                    infos.add(getHomeRecordShortCut(HomeRecordEnum.WATCH_REPORT)!!)
                                }
                                if (!infoMap.containsKey(HomeRecordEnum.STOCK_DIAGNOSE)) {
                                    infos.add(getHomeRecordShortCut(HomeRecordEnum.STOCK_DIAGNOSE)!!)
                                }
                                if (infos.size > 4) {
                                    infos = infos.subList(0, 4)
                                }
                            }

                            Log.i("Shortcut", "初始化成功！ 个数：${infos.size}")
                            try{
                                // Replaces the whole dynamic shortcut set; a null manager skips
                                // this, and an exception is printed, not rethrown.
                                shortcutManager?.dynamicShortcuts = infos
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    })
        }catch (e1:Exception){
            e1.printStackTrace()
        }
    }

    /**
     * Any record not listed returns null and is skipped by the rebuild, so a new record gets a
     * shortcut only through a branch here.
     */
    internal fun getHomeRecordShortCut(record: HomeRecordEnum): ShortcutInfo? {
        return when (record) {
            HomeRecordEnum.PICTURE_TECHNOLOGY -> createKeChuangInfo()         //一图看科创板
            HomeRecordEnum.LITTLE_A_WATCH -> createRobotForecastInfo()        //小A看盘
            HomeRecordEnum.WATCH_REPORT -> createReportInfo()                 //看研报
            HomeRecordEnum.STOCK_DIAGNOSE -> createZhengDuanInfo()            //个股诊断
            HomeRecordEnum.ANNOUNCE_FIND -> createJueJingInfo()               //掘金公告
            HomeRecordEnum.PICTURE_FINANCE_REPORT -> createPictureCaiBaoInfo()//一图看财报
            HomeRecordEnum.DATA -> createDataInfo()                           //数据
            HomeRecordEnum.RELATION_MAP -> createRelationMapInfo()            //关系图谱
            HomeRecordEnum.AI_STARE_MARKET -> createRobotMarketInfo()         //智能盯盘
            HomeRecordEnum.SMART_REPORT -> createSmartReportInfo()            //智能研报
            HomeRecordEnum.HOT_THEME -> createThemeInfo()                     //热门主题
            HomeRecordEnum.ORIGINAL_ANNOUNCE -> createAnnounceInfo()          //原始公告
            HomeRecordEnum.BIG_V_SAID -> createBitVInfo()                    //大V说
            HomeRecordEnum.CALENDAR -> createCalendarInfo()                   //日历
            else -> null
        }
    }

    /**
     * Each create helper passes a unique shortcut id, a short and a long label, an icon and a path
     * under touch3dHost; the short label is also the tracked 3dtouch value.
     */
    private fun createReportInfo(): ShortcutInfo {
        return createShortcutInfoByType("report", "萝卜看研报", "看研报", R.drawable.app_ic_3dtouch_yanbao, "${touch3dHost}/report/main/feed")

    }

    private fun createRobotForecastInfo(): ShortcutInfo {
        return createShortcutInfoByType("robotforecast", "小A看盘", "小A看盘", R.drawable.app_ic_3dtouch_forecast, "${touch3dHost}/robotforecast/main")
    }

    private fun createZhengDuanInfo(): ShortcutInfo {
        return createShortcutInfoByType("zhengduan", "个股诊断", "个股诊断", R.drawable.app_ic_3dtouch_zhengduan, "${touch3dHost}/stockmarket/stock/diagnosis/enter")
    }

    private fun createJueJingInfo(): ShortcutInfo {
        return createShortcutInfoByType("gonggaojuejing", "公告掘金", "公告掘金", R.drawable.app_ic_3dtouch_juejin, "${touch3dHost}/announce/event/main")

    }

    /**
     * No home record maps here; the rebuild adds it unconditionally as the first shortcut.
     */
    private fun createSearchInfo(): ShortcutInfo {
        return createShortcutInfoByType("search", "萝卜搜索", "萝卜搜索", R.drawable.app_ic_3dtouch_search, "${touch3dHost}/rrphome/search/global_search")
    }

    private fun createBitVInfo(): ShortcutInfo {
        return createShortcutInfoByType("bigv", "大V说", "大V说", R.drawable.app_ic_3dtouch_bigv, "${touch3dHost}/rrphome/v/said")
    }

    private fun createCalendarInfo(): ShortcutInfo {
        return createShortcutInfoByType("calendar", "萝卜日历", "日历", R.drawable.app_ic_3dtouch_rili, "${touch3dHost}/rrphome/search/function_calendar")
    }

    private fun createKeChuangInfo(): ShortcutInfo {
        return createShortcutInfoByType("kechuang", "图解科创板", "图解科创板", R.drawable.app_ic_3dtouch_kechuang, "${touch3dHost}/starmarket/home")
    }
    private fun createRelationMapInfo(): ShortcutInfo {
        return createShortcutInfoByType("relationmap", "关系图谱", "关系图谱", R.drawable.app_ic_3dtouch_relationmap, "${touch3dHost}/relationmap/main")
    }
    private fun createThemeInfo(): ShortcutInfo {
        return createShortcutInfoByType("theme", "热门主题", "热门主题", R.drawable.app_ic_3dtouch_theme, "${touch3dHost}/theme/newslist")
    }
    private fun createRobotMarketInfo(): ShortcutInfo {
        return createShortcutInfoByType("robotmarket", "智能盯盘", "智能盯盘", R.drawable.app_ic_3dtouch_robotdingpan, "${touch3dHost}/robotmarket/main")
    }
    private fun createSmartReportInfo(): ShortcutInfo {
        return createShortcutInfoByType("smartreport", "智能研报", "智能研报", R.drawable.app_ic_3dtouch_smart_yanbao, "${touch3dHost}/rrphome/search/function_intel_report/entrance")
    }
    private fun createPictureCaiBaoInfo(): ShortcutInfo {
        return createShortcutInfoByType("piccaibao", "一图看财报", "一图看财报", R.drawable.app_ic_3dtouch_piccaibao, "${touch3dHost}/announce/event/financial/report/main")
    }
    private fun createAnnounceInfo(): ShortcutInfo {
        return createShortcutInfoByType("announce", "原始公告", "原始公告", R.drawable.app_ic_3dtouch_announce, "${touch3dHost}/rrphome/announce/list")
    }
    private fun createDataInfo(): ShortcutInfo {
        return createShortcutInfoByType("data", "数据", "数据", R.drawable.app_ic_3dtouch_data, "${touch3dHost}/data/slot/main")
    }

    /**
     * The intent targets MainActivity with a fixed action and data set to the path plus ?3dtouch=
     * and the short label, so a tapped shortcut's label reaches checkTrack through the URI. For
     * example, createDataInfo yields touch3dHost + /data/slot/main?3dtouch= followed by its short
     * label.
     */
    private fun createShortcutInfoByType(id: String, shortLabel: String, longLabel: String, icon: Int, data: String): ShortcutInfo {
        val intent = Intent(context, com.calnetor.irr.MainActivity::class.java)
        intent.action = "com.calnetor.irr.BACK"
        intent.data = Uri.parse("$data?3dtouch=$shortLabel")
        return ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(Icon.createWithResource(context, icon))
                .setIntent(intent)
                .build();
    }

    /**
     * Tracks only URIs that start with touch3dHost and carry a non-empty 3dtouch parameter; null
     * and any other URI are ignored.
     */
    fun checkTrack(uri:Uri?){
        if(uri!=null &&uri.toString().startsWith(touch3dHost)){
            val type = uri.getQueryParameter("3dtouch")
            if(!TextUtils.isEmpty(type)){
                // Sends a single event after a 6000 ms timer, which RxJava's timer runs on its
                // computation scheduler by default. The info field is JSON of the form {"type":
                // label}, and tracking errors are printed, not rethrown.
                Observable.timer(6000,TimeUnit.MILLISECONDS).subscribe(object :NextObserver<Long>() {
                    override fun onNext(t: Long) {
                        try {
                            val json =  JSONObject()
                            json.put("type",type)
                            Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                                    .setModuleId(0L)
                                    .setPageId(1L)
                                    .setClickId(14L)
                                    .setInfo(json.toString())
                                    .build())
                            Log.i("Touch3dManager","打点内容："+type)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                })

            }
        }
    }
}
