/*
 * Stateless helpers that convert dp to pixels, open ARouter routes from URL strings, and turn a
 * numeric risk grade into a display label.
 */
package com.calnetor.modulehighpoint.utils

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue

import com.alibaba.android.arouter.launcher.ARouter

object Utils {

    /**
     * Uses the given context's display metrics, or the system metrics when no context is passed. A
     * null value gives 0f; for example, 8dp at density 2 gives 16f.
     */
    fun dp2px(value: Float?, context: Context? = null): Float {
        return if (value == null) 0f
        else
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                if (context == null) Resources.getSystem().displayMetrics else context.resources.displayMetrics

            )
    }

    //通过arouter跳转，仅处理以"/"开头的路径
    fun startArouter(url: String?) {
        url?.let {
            val uri = Uri.parse(it)
            uri?.let { u ->
                if (u.path.let { path -> path.isNullOrEmpty() || !path.startsWith("/") }) {
                    null
                } else {
                    u
                }
            }?.let {
                ARouter.getInstance().build(it).navigation()
            }

        }
    }

    /**
     * Grades 1 to 5 map to labels from low to high risk, and null or any other number gives "--".
     */
    fun toRiskLevel(risk: Int?): String {
        return when (risk) {
            1 -> "低风险"
            2 -> "中低风险"
            3 -> "中风险"
            4 -> "中高风险"
            5 -> "高风险"
            else -> "--"
        }
    }
}
