package com.calnetor.irr.application

import com.baidu.ocr.BaiduOcr
import com.calnetor.common.net.Environment
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.log.DYLog
import com.calnetor.common_push.CommonPush
import com.calnetor.common_push.alyun.AlYunPush
import com.calnetor.common_view.base.BaseApp
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.module_common.ModuleManager
import com.calnetor.iia.news.News
import com.calnetor.iia.servicestock.ServiceStock
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.paper.Paper
import com.calnetor.irr.Touch3dManager
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.gongyong.Gongyong
import com.calnetor.irr.home.Home
import com.calnetor.irr.launch.splash.SplashActivity
import com.calnetor.irr.my.My
import com.calnetor.irr.selfstock.SelfStock
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager
import com.calnetor.irr.router.RouteTables
import com.calnetor.irrpro.BuildConfig
import com.calnetor.irrpro.R
import com.calnetor.modulehighpoint.common.bean.PRR
import com.calnetor.modulehighpoint.utils.HighPointManager
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.servicethirdparty.ServiceThirdParty
import com.meituan.android.walle.WalleChannelReader

/**
 * The app's Application: the start-up work that the parts leave to the app, in the order they
 * need it. The crash and debug tools come first so that start-up faults are caught (the APM after ARouter,
 * whose service it looks up); the route
 * tables are handed to ARouter before CalneTorCloud starts it (with Utils, the environment, Cloud,
 * ModuleManager and the activity lifecycle); the modules register after ARouter, since they look up
 * services through it; tracking, push, one-tap login, the web view and OCR follow; the
 * launcher shortcuts, which use the services, come last. The SDKs that need
 * the user's consent wait for the privacy agreement themselves (PrivacyAgreeEvent).
 */
class IrrApplication : BaseApp() {

    private var push: AlYunPush? = null

    override fun onCreate() {
        super.onCreate()
        val environment = environmentOf(BuildConfig.ENVIRONMENT)
        val debug = BuildConfig.DEBUG
        val channel: String? = WalleChannelReader.getChannel(this, "")

        DYLog.init(debug)
        // Crashes are recorded and handed on; the crash protection (safe mode, which keeps the main
        // thread looping after a crash) stays off: on this host it would hold the main thread for good.
        WhoseYourDaddy.INSTANCE.init(this, false, debug)

        RouteTables.register()
        CalneTorCloud.INSTANCE.init(this, environment, PRODUCT_ID, channel, debug)
        CalneTorCloud.INSTANCE.initAgreementUrl(getString(R.string.calnetor_user_protocol), getString(R.string.app_user_privacy_protocol))
        CalneTorCloud.INSTANCE.initDeregisterNoticeUrl(getString(R.string.app_deregister_notice_url))
        // The APM asks ARouter for its reporting service, so it starts once ARouter has.
        WhoseYourDaddy.INSTANCE.initApm(this, debug, debug, SplashActivity::class.java.name)

        // SelfStock registers after tracking, whose helper its init uses.
        for (module in listOf(Gongyong.INSTANCE, Home.INSTANCE, My.INSTANCE, News.INSTANCE, Paper.INSTANCE, DyFund.INSTANCE,
                StockMarket.INSTANCE, Balance)) {
            ModuleManager.register(module)
        }
        // The stock quote services: the stock table store and its table service.
        ModuleManager.register(ServiceStock.INSTANCE)
        // The old contact and analyst store (irr.db) and the managers that read it.
        IrrOldSqlitManager.INSTANCE.init(this)

        Tracking.INSTANCE.init(this, environment, debug, AppTrackInfo { push })
        Tracking.INSTANCE.initUmeng(this, UMENG_APP_KEY, channel ?: "", debug)
                .initGrowingIO(this, channel ?: "", debug)
        // The watch list module reports the stored watch list through the tracking helper.
        ModuleManager.register(SelfStock.INSTANCE)
        push = CommonPush.init(this, PUSH_APP_KEY, PUSH_APP_SECRET, true, debug, true) { }
        CalneTorCloud.INSTANCE.initOneBtnLogin(this, debug)
        CalneTorCloud.INSTANCE.initWebView(this)
        ServiceThirdParty.init(this, WX_APP_ID, WX_MINI_PROGRAM_ID, WECOM_APP_ID, WECOM_AGENT_ID, WECOM_CORP_ID,
                com.calnetor.servicethirdparty.R.drawable.servicethirdparty_ic_wechat)
        HighPointManager.instance.addHighPointLayout(com.calnetor.modulehighpoint.R.layout.hight_point_detail_activity)
        // The app's platform for the high-end fund requests; this also starts the fund trade user service.
        HighPointManager.instance.initPlatform(PRR())
        BaiduOcr.init(this, OCR_API_KEY, OCR_SECRET_KEY)

        Touch3dManager.INSTANCE.init()
    }

    companion object {
        /** The product id that the cloud account service knows the app by. */
        private const val PRODUCT_ID = "9"

        /** The vendors' console keys (Umeng, Aliyun push, Baidu OCR); none is given here. */
        private const val UMENG_APP_KEY = ""
        private const val PUSH_APP_KEY = ""
        private const val PUSH_APP_SECRET = ""
        private const val OCR_API_KEY = ""
        private const val OCR_SECRET_KEY = ""

        /** The app's WeChat and WeCom registrations (app, mini program, agent and corp ids); none is given here. */
        private const val WX_APP_ID = ""
        private const val WX_MINI_PROGRAM_ID = ""
        private const val WECOM_APP_ID = ""
        private const val WECOM_AGENT_ID = ""
        private const val WECOM_CORP_ID = ""

        /** BuildConfig.ENVIRONMENT ("prd", "stg", "qa", "dev") as the Environment the parts read. */
        fun environmentOf(name: String): Environment {
            return Environment.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Environment.PRD
        }
    }
}
