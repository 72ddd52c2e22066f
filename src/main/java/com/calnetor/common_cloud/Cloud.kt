package com.calnetor.common_cloud

import com.calnetor.common.net.Environment
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_storage.IStorage

/**
 * The cloud platform's settings: the environment the gateway and account hosts are chosen by, and
 * the identity the app gives the cloud (product, promotion, device, channel). CalneTorCloud fills
 * it at start; the requests read it.
 *
 * The setting `irr.server` (a system property, see README) names a stand-in for the company's
 * server: when it is set, every address built here, and every base URL passed through [serverUrl],
 * goes to that server with its path kept. The hosts below stay as the code states them.
 *
 * It is also the storage area of the user's token and account (User keeps them under its name).
 */
object Cloud : IStorage {

    override fun getName(): String = "calnetor_cloud"

    private const val GATE_WAY_URL_PRD = "https://gw.vendor.example/"
    private const val GATE_WAY_URL_STG = "https://gw.vendor-stg.example/"

    private const val APP_URL_PRD = "https://app.vendor.example/"
    private const val APP_URL_STG = "https://app.vendor-stg.example/"
    private const val APP_URL_QA = "http://app.cp.vendor-qa.example/"

    private const val FILE_URL_PRD = "https://static.production.example/v1/AUTH_tenant/"
    private const val FILE_URL_STG = "https://file.staging.example/v1/AUTH_tenant/"

    /**
     * The system property that points the app at a server stand-in, e.g. http://127.0.0.1:40123.
     */
    const val SERVER_SETTING = "irr.server"

    private var environment = Environment.PRD
    private var debug = false
    private var appVersion = ""
    private var deviceId = ""
    private var promotionId = ""
    private var product = ""

    /**
     * "1" is Android; CalneTorCloud sets it at start.
     */
    var mobileType = ""

    /**
     * Nothing sets the channel on Cloud: CalneTorCloud keeps a channel given at start in
     * CommonConfig, whose own default is this one.
     */
    private val channelId = "18"

    val isUserAgentChannelEnable = true

    /**
     * The product id, sent as the app's id to the account service.
     */
    val productId: String
        get() = product

    fun setEnvironment(environment: Environment) {
        this.environment = environment
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun getDeviceId(): String = deviceId

    fun setPromotionId(promotionId: String): Cloud {
        this.promotionId = promotionId
        return this
    }

    /**
     * Starts the user's account state: from here on the user manager refreshes the token while
     * the app is in the foreground.
     */
    fun init() {
        UserManager.INSTANCE
    }

    fun getPromotionId(): String = promotionId

    fun setProductId(productId: String) {
        product = productId
    }

    /**
     * The account service knows the app by its product id, for sign-in, registration and
     * deregistration alike.
     */
    fun getAppId(): String = product

    fun getAppSelect(): String = product

    fun getRegisterSource(): String = product

    fun getChannelId(): String = channelId

    fun getAppChannel(): String = channelId

    /**
     * The gateway every part's requests go to. QA and DEV share the staging gateway.
     */
    fun getGateWayBaseUrl(): String = serverUrl(
        when (environment) {
            Environment.PRD -> GATE_WAY_URL_PRD
            else -> GATE_WAY_URL_STG
        }
    )

    /**
     * The account host. DEV uses production, as the modules' own app hosts do.
     */
    fun getAppBaseUrl(): String = serverUrl(
        when (environment) {
            Environment.QA -> APP_URL_QA
            Environment.STG -> APP_URL_STG
            else -> APP_URL_PRD
        }
    )

    /**
     * The address of a picture on the file host (avatars, company logos), given by its path there;
     * a full address is kept as it is. Null or empty gives "".
     */
    fun getUserHeader(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return serverUrl(path)
        }
        val host = when (environment) {
            Environment.QA, Environment.STG -> FILE_URL_STG
            else -> FILE_URL_PRD
        }
        return serverUrl(host + path.removePrefix("/"))
    }

    /**
     * The address the app uses for [url]: the url itself, or, when the setting `irr.server` names a
     * server stand-in, the same path and query on that server. A url with no host is kept.
     */
    fun serverUrl(url: String): String {
        val server = System.getProperty(SERVER_SETTING)
        val hostStart = url.indexOf("://")
        if (server.isNullOrEmpty() || hostStart < 0) {
            return url
        }
        val pathStart = url.indexOf('/', hostStart + 3)
        val rest = if (pathStart < 0) "/" else url.substring(pathStart)
        return server.trimEnd('/') + rest
    }
}
