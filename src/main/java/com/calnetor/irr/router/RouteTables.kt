package com.calnetor.irr.router

import android.util.Log

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers the route tables of com.alibaba.android.arouter.routes with ARouter. On a device the
 * arouter-register build plugin writes these calls into LogisticsCenter, or else ARouter finds the
 * tables by scanning the APK's dex files; neither exists here, so the program hands the tables to
 * the same registration path itself. It must run before ARouter.init, whose last step already
 * navigates to arouter-api's own interceptor service.
 */
object RouteTables {

    private const val TABLE_PREFIX = "com.alibaba.android.arouter.routes.ARouter\$\$"

    /**
     * One entry per module, the libraries first: a provider that a later module registers under the
     * same interface replaces the earlier one, as the upper module's does in the app.
     */
    private val MODULES = listOf(
        "arouterapi", "commontracking", "whoseyourdaddy", "modulecommon", "cloud", "pdf", "servicethirdparty",
        "modulehighpoint", "indic",
        "announce", "forecast", "fund", "servicestock", "my", "robotmarket", "search", "selfstock",
        "balance", "news", "paper", "report", "stockmarket", "gongyong", "home", "app"
    )

    private val KINDS = listOf("Root", "Interceptors", "Providers")

    /**
     * Registers every table that is on the class path and returns the names of those registered; a
     * module whose tables are not built is left out, so its routes stay unknown.
     */
    fun register(): List<String> {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        val registered = mutableListOf<String>()
        for (module in MODULES) {
            for (kind in KINDS) {
                val name = "$TABLE_PREFIX$kind\$\$$module"
                if (isPresent(name)) {
                    register.invoke(null, name)
                    registered.add(name)
                }
            }
        }
        Log.i("RouteTables", "registered ${registered.size} route tables")
        return registered
    }

    private fun isPresent(name: String): Boolean {
        return try {
            Class.forName(name, false, RouteTables::class.java.classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
