/*
 * Keeps an applet's authorization scopes as a JSON list in SharedPreferences and asks the user
 * about scopes not yet decided. The preference file name joins appId with the user id, so each app
 * and user pair has its own store. requestScope with a ScopeRequest is the core path, and the
 * deprecated overloads build a one-scope request and delegate to it. Answers are read through
 * getAppletScopeList and written through updateAppletScope, which each dialog answer calls.
 */
package com.syvonix.lib.applet.modules.applet_scope

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.AppletProcessManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeDialog
import com.syvonix.lib.applet.modules.common.gSon
import com.google.gson.reflect.TypeToken

/**
 * @Description 小程序scope管理
 */
class AppletScopeManager(private val context: Context, private val appId: String) {

    companion object {
        private const val KEY_APPLET_SCOPE = "applet_scope"
    }

    /**
     * The user id comes from AppletProcessManager's config when it is initialized, otherwise from
     * FinAppClient. For example, appId "a1" with userId "u9" gives "a1u9", and a null userId gives
     * just "a1".
     */
    private val preferenceName: String = String.format("%s",
        if (AppletProcessManager.isInitialized()) {
            appId + (AppletProcessManager.getFinAppConfig().userId ?: "")
        } else {
            appId + (FinAppClient.finAppConfig?.userId ?: "")
        }
    )

    /**
     * 拉取保存的小程序授权scope list
     */
    fun getAppletScopeList(): List<AppletScopeBean> {
        val json = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS)
            .getString(KEY_APPLET_SCOPE, "")
        // A missing key and an empty string both give an empty list, and malformed JSON is printed
        // and also gives an empty list.
        if (json.isNullOrEmpty()) {
            return emptyList()
        }
        return try {
            val type = object : TypeToken<List<AppletScopeBean>>() {
            }.type
            gSon.fromJson<List<AppletScopeBean>>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 判断scope是否有效
     * @param scope
     */
    fun isScopeValid(context: Context, scope: String): AppletScopeBean? {
        // The lookup uses only the passed context and scope, not this manager's appId or stored
        // list.
        return AppletScopeBean.getBean(context, scope)
    }

    /**
     * 向用户申请授权
     * @param scope
     * @param requestCallback
     */
    @Deprecated(
        message = "将会在后续废弃",
        replaceWith = ReplaceWith("requestScope(scopeRequest, requestCallback)")
    )
    fun requestScope(scope: String, requestCallback: AppletScopeRequestCallback) {
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope(context, scope)
        // Adapts the callback interface to the boolean lambda of the core overload.
        requestScope(scopeRequest) { requestCallback.allow(it) }
    }

    /**
     * 向用户申请授权
     * @param scope
     * @param requestCallback
     */
    @Deprecated(
        message = "将会在后续废弃",
        replaceWith = ReplaceWith("requestScope(scopeRequest, requestCallback)")
    )
    fun requestScope(scope: String, requestCallback: ((isAuth: Boolean) -> Unit)) {
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope(context, scope)
        requestScope(scopeRequest) { requestCallback(it) }
    }

    /**
     * 向用户申请授权
     * @param scopeBean
     * @param requestCallback
     */
    @Deprecated(
        message = "将会在后续废弃",
        replaceWith = ReplaceWith("requestScope(scopeRequest, requestCallback)")
    )
    fun requestScope(scopeBean: AppletScopeBean, requestCallback: AppletScopeRequestCallback) {
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope(scopeBean)
        requestScope(scopeRequest) { requestCallback.allow(it) }
    }

    /**
     * 向用户申请授权，一次性完成所有权限颗粒的授权
     * @param scopeRequest
     * @param requestCallback
     */
    fun requestScope(scopeRequest: ScopeRequest, requestCallback: ((isAuth: Boolean) -> Unit)) {
        var globalAllow = true
        // A mutable copy, so scopes already stored can be removed from it without touching the
        // request. For example, with request [A, B] and A stored as disabled, A is dropped,
        // globalAllow becomes false, and only [B] is left to ask.
        val scopeRequestList = scopeRequest.getRequestScopeList().toMutableList()
        val appletScopeList = getAppletScopeList()
        scopeRequestList.listIterator().apply {
            while (hasNext()) {
                val scopeBean = next()
                val appletScopeBean =
                    appletScopeList.firstOrNull { it.scope == scopeBean.scope }
                if (appletScopeBean != null) {
                    globalAllow = globalAllow && appletScopeBean.enable
                    remove()
                }
            }
        }
        // Without alwaysRequest and with nothing left to ask, the result is the AND of the stored
        // enable flags, and an empty request gives true.
        if (!scopeRequest.alwaysRequest && scopeRequestList.isEmpty()) {
            // 没有需要再次请求的任务，直接回调
            requestCallback.invoke(globalAllow)
            return
        }
        // With alwaysRequest the full requested list is used again, including scopes already
        // decided, and only the new answers count.
        if (scopeRequest.alwaysRequest) {
            globalAllow = true
            scopeRequestList.clear()
            scopeRequestList.addAll(scopeRequest.getRequestScopeList())
        }

        // With auto-authorize every scope still to be asked is stored as enabled without asking, and the
        // result comes only from stored values.
        if (AppletProcessManager.getFinAppConfig().isAppletAutoAuthorize()) {
            // 自动授权
            scopeRequestList.forEach {
                globalAllow = globalAllow
                it.enable = true
                updateAppletScope(it)
            }
            requestCallback.invoke(globalAllow)
            return
        }

        val dialogList =
            arrayListOf<AppletScopeDialog>().apply {
                addAll(scopeRequestList.map { AppletScopeDialog(context, appId, it, null) })
            }
        val iterator = dialogList.iterator()
        // For example, two dialogs answered allow then deny take globalAllow from true to true and
        // then false, so requestCallback gets false.
        dialogList.forEach {
            it.setRequestCallback(object : AppletScopeRequestCallback {
                override fun allow(allow: Boolean) {
                    // With alwaysRequest and a single dialog its answer replaces the stored result;
                    // otherwise all must be allowed.
                    globalAllow = if (scopeRequest.alwaysRequest && dialogList.size == 1) {
                        // 如果是只有一个弹窗可能，直接走allow
                        allow
                    } else {
                        // 多个弹窗时，全部允许才为true
                        globalAllow && allow
                    }
                    // 更新颗粒缓存
                    it.scopeBean.enable = allow
                    // Each answer is stored at once, so earlier answers are kept even if later
                    // dialogs are never answered.
                    updateAppletScope(it.scopeBean)
                    // 如果后续还有弹窗，继续弹窗
                    if (iterator.hasNext()) {
                        iterator.next().show()
                    } else {
                        // 如果所有弹窗已结束，回调
                        requestCallback.invoke(globalAllow)
                    }
                }
            })
        }
        // Starts the chain: the shared iterator shows the first dialog here, each answer advances
        // it, and the last answer calls requestCallback exactly once.
        iterator.next().show()
    }

    /**
     * 更新或添加小程序授权scope
     * @param newBean
     */
    fun updateAppletScope(newBean: AppletScopeBean) {
        // Only the first entry with the same scope is removed before the new bean is appended, so
        // an updated scope moves to the end of the list. apply() updates memory at once and writes
        // to disk asynchronously.
        val scopeList = getAppletScopeList().toMutableList()
        val oldBean = scopeList.firstOrNull { it.scope == newBean.scope }
        if (oldBean != null) {
            scopeList.remove(oldBean)
        }
        scopeList.add(newBean)
        context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS).edit().apply {
            putString(KEY_APPLET_SCOPE, gSon.toJson(scopeList))
            apply()
        }
    }

}
