package com.syvonix.lib.applet.modules.applet_scope

import android.content.Context
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

/**
 * The scopes to ask for in one go; alwaysRequest asks again even for scopes already decided.
 */
class ScopeRequest {

    var alwaysRequest = false

    private val scopes = ArrayList<AppletScopeBean>()

    /**
     * An unknown scope is left out.
     */
    fun addScope(context: Context, scope: String) {
        AppletScopeBean.getBean(context, scope)?.let { addScope(it) }
    }

    fun addScope(scopeBean: AppletScopeBean) {
        if (scopes.none { it.scope == scopeBean.scope }) {
            scopes.add(scopeBean)
        }
    }

    fun getRequestScopeList(): List<AppletScopeBean> = scopes
}
