package com.calnetor.servicethirdparty

import android.app.Application
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.servicethirdparty.share.IShareApi
import com.calnetor.servicethirdparty.sina.Sina
import com.calnetor.servicethirdparty.weixin.WeiXin
import com.calnetor.servicethirdparty.weixin.WeiXinCompany
import com.calnetor.servicethirdparty.weixin.program.WxMiniProgram

/**
 * The app's third-party share and login targets (WeChat, its mini program, WeCom, Weibo) and the
 * switches that say which of them the share sheets offer. The Application sets them up once with
 * init; the share sheets, the share service and the WeChat subscription read them.
 */
object ServiceThirdParty {

    lateinit var weiXin: WeiXin
        private set

    lateinit var wxMiniProgram: WxMiniProgram
        private set

    var weiXinCompany: WeiXinCompany? = null
        private set

    var sina: Sina? = null
        private set

    /** No SMS target is set up in this app, so its row stays hidden (isSmsEnable). */
    var sms: IShareApi? = null
        private set

    /** The red robot-finance app uses its own two-button share sheet (RfShareDialog). */
    var isIRobot = false

    var isWeixinEnable = false
    var isWeixinCompanyEnable = false
    var isSinaEnable = false
    var isSmsEnable = false
    var isDownLoadImgEnable = false

    /** The picture a link share shows when the page gives none. */
    var shareIconRes = 0

    /** Which build of the mini program a shared card opens (release, test or preview). */
    var miniprogramType = 0

    val adventureSubUrl: String
        get() = CommonConfig.INSTANCE.adventureSubUrl

    val rrpPublicAccountSubUrl: String
        get() = CommonConfig.INSTANCE.rrpWechartPublicAccountSubUrl

    /**
     * Registers the app with WeChat (appId, and the mini program id the shared cards open) and
     * with WeCom (its app, agent and corp ids), and turns on the WeChat, WeCom, Weibo and
     * save-picture rows of the share sheets.
     */
    fun init(application: Application, wxAppId: String, wxMiniProgramId: String, weComAppId: String,
             weComAgentId: String, weComCorpId: String, shareIconRes: Int) {
        weiXin = WeiXin(application, wxAppId).apply { miniProgramId = wxMiniProgramId }
        wxMiniProgram = WxMiniProgram(weiXin, miniprogramType)
        weiXinCompany = WeiXinCompany(application, weComAppId, weComAgentId, weComCorpId)
        sina = Sina()
        this.shareIconRes = shareIconRes
        isWeixinEnable = true
        isWeixinCompanyEnable = true
        isSinaEnable = true
        isDownLoadImgEnable = true
    }
}
