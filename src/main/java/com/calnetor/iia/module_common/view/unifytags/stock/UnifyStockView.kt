/*
 * Shows one stock tag as a key/value view, with its layout taken from common_view_unify_stock and
 * the rest of its behavior from BaseKeyValueView. TagBean carries the data that
 * UnifyStockGroupView shows in it.
 */
package com.calnetor.iia.module_common.view.unifytags.stock

import android.content.Context
import android.util.AttributeSet
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.view.BaseKeyValueView

class UnifyStockView : BaseKeyValueView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.common_view_unify_stock
    }

    /**
     * UnifyStockGroupView reads only key, value and valueColor, and passes the whole bean back to
     * its click callback.
     */
    data class TagBean(
            var key: String = "",
            var value: String = "",
            var valueColor: Int = 0, // 颜色资源
            var type: Int = 0,
            var suspension: Int = 0,
            var targetName: String = "",// 目标名字
            var targetId: String = "") {
    }
}
