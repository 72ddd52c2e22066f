package com.syvonix.lib.applet.config

import android.content.Context
import android.net.Uri
import com.syvonix.lib.applet.model.TabItemInfo
import org.json.JSONObject
import java.io.File

/**
 * An applet's own config, read from app-config.json at the root of its package:
 *
 *     { "entryPagePath": "pages/index/index.html",
 *       "window": { "navigationBarTitleText": "...", "navigationBarBackgroundColor": "#ffffff",
 *                   "navigationBarTextStyle": "black", "navigationStyle": "default",
 *                   "backgroundColor": "#ffffff", "backgroundTextStyle": "dark",
 *                   "pageOrientation": "portrait", ... },
 *       "page": { "<page path>": { "window": { ...the same keys, for that page } } },
 *       "tabBar": { "position": "bottom", "color": "#999999", "selectedColor": "#000000",
 *                   "backgroundColor": "#ffffff",
 *                   "list": [ { "pagePath": "...", "text": "..." } ] } }
 *
 * A page's window settings override the global ones. Page paths are relative to the package and
 * end in ".html"; a query or a leading "/" is ignored when a page is looked up.
 */
class AppConfig private constructor(private val appId: String, val appletDir: File, private val json: JSONObject) {

    private var showBackToHomePage = false

    fun getAppId(): String = appId

    fun getEntryPagePath(): String = json.optString("entryPagePath")

    private fun pageKey(path: String?): String = Uri.parse(path ?: "").path.orEmpty().trimStart('/')

    private fun window(path: String?): JSONObject? =
        json.optJSONObject("page")?.optJSONObject(pageKey(path))?.optJSONObject("window")

    private fun windowString(path: String?, key: String, default: String): String {
        val pageValue = window(path)?.optString(key, "")
        if (!pageValue.isNullOrEmpty()) {
            return pageValue
        }
        val globalValue = json.optJSONObject("window")?.optString(key, "")
        return if (globalValue.isNullOrEmpty()) default else globalValue
    }

    private fun windowBoolean(path: String?, key: String): Boolean {
        val page = window(path)
        if (page != null && page.has(key)) {
            return page.optBoolean(key)
        }
        return json.optJSONObject("window")?.optBoolean(key) ?: false
    }

    fun getNavigationStyle(path: String?): String = windowString(path, "navigationStyle", "default")

    fun getNavigationBarTitleText(path: String?): String = windowString(path, "navigationBarTitleText", "")

    fun isNavigationBarTitleFixed(path: String?): Boolean = windowBoolean(path, "navigationBarTitleFixed")

    fun getNavigationBarBackgroundColor(context: Context, path: String?): String =
        windowString(path, "navigationBarBackgroundColor", "#ffffff")

    /**
     * "black", "white" or a colour.
     */
    fun getNavigationBarTextStyle(context: Context, path: String?): String =
        windowString(path, "navigationBarTextStyle", "black")

    fun isHideNavigationBarMoreButton(path: String?): Boolean = windowBoolean(path, "hideNavigationBarMoreButton")

    fun isHideNavigationBarCloseButton(path: String?): Boolean = windowBoolean(path, "hideNavigationBarCloseButton")

    fun isDisableNavigationBack(path: String?): Boolean = windowBoolean(path, "disableNavigationBack")

    fun getBackgroundColor(context: Context, path: String?): String = windowString(path, "backgroundColor", "#ffffff")

    /**
     * The colour of the pull-down text: "light" is a translucent white, anything else grey.
     */
    fun getBackgroundTextStyle(context: Context, path: String?): String =
        if (windowString(path, "backgroundTextStyle", "dark") == "light") "#99ffffff" else "#cc888888"

    fun getPageOrientation(path: String?): String = windowString(path, "pageOrientation", "portrait")

    fun isRootPath(path: String?): Boolean = pageKey(path) == pageKey(getEntryPagePath())

    fun setShowBackToHomePage(show: Boolean) {
        showBackToHomePage = show
    }

    fun isTopTabBar(): Boolean = json.optJSONObject("tabBar")?.optString("position") == "top"

    fun getTabItemList(): List<TabItemInfo>? {
        val list = json.optJSONObject("tabBar")?.optJSONArray("list") ?: return null
        return (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map {
            TabItemInfo().apply {
                pagePath = it.optString("pagePath").trimStart('/')
                text = it.optString("text")
                iconPath = it.optString("iconPath")
                selectedIconPath = it.optString("selectedIconPath")
            }
        }
    }

    fun isTabPage(path: String?): Boolean = getTabItemList()?.any { it.pagePath == pageKey(path) } == true

    fun getTabBarColor(): String = json.optJSONObject("tabBar")?.optString("color", "#999999") ?: "#999999"

    fun getTabBarSelectedColor(): String = json.optJSONObject("tabBar")?.optString("selectedColor", "#000000") ?: "#000000"

    fun getTabBarBackgroundColor(): String = json.optJSONObject("tabBar")?.optString("backgroundColor", "#ffffff") ?: "#ffffff"

    companion object {
        const val FILE_NAME = "app-config.json"

        /**
         * Null when the folder holds no readable config.
         */
        @JvmStatic
        fun load(appletDir: File, appId: String): AppConfig? {
            val file = File(appletDir, FILE_NAME)
            if (!file.isFile) {
                return null
            }
            return try {
                AppConfig(appId, appletDir, JSONObject(file.readText()))
            } catch (e: Exception) {
                null
            }
        }
    }
}
