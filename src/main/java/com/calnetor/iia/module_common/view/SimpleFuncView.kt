/*
 * Shows a row of up to five tappable slots, each with an icon above its label, from a layout
 * inflated in the constructor. initFuncList fills slot i from list item i, hides any slot without
 * an item, and can set the container background.
 */
package com.calnetor.iia.module_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.module_common.R

/**
 * @Description: 简单的功能列表View
 */
class SimpleFuncView constructor(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {



    init {
        LayoutInflater.from(context).inflate(R.layout.common_simple_func_view, this, true)
    }

    data class SimpleFuncInfo(
        var iconRes: Int,
        var funcName: String,
        var jumpBlock: (View) -> Unit
    )
    
    /**
     * 初始化功能列表数据
     * 最好是5个
     */
    @JvmOverloads
    fun initFuncList(funcList: List<SimpleFuncInfo>, backgroudRes: Int? = null) {
        
        /**
         * Only five slots exist, so list items past index 4 are ignored. With three items, slots 4
         * and 5 get nothing and are hidden.
         */
        for (index in 0 .. 4) {
            val itemFuncInfo = funcList.getOrNull(index)
            getItemFuncView(index)?.apply {
                if (itemFuncInfo == null) {
                    this.visibility = GONE
                    return@apply
                }
                this.visibility = VISIBLE
                this.text = itemFuncInfo.funcName

                // setCompoundDrawables draws nothing without bounds, so the drawable is first
                // sized to its minimum width and height and then placed above the text.
                val drawable = ContextCompat.getDrawable(context, itemFuncInfo.iconRes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                this.setCompoundDrawables(null, drawable, null, null)

                this.setOnClickListener(itemFuncInfo.jumpBlock)
            }
        }
        
        backgroudRes?.let { 
            findViewById<View?>(R.id.ll_container)?.setBackgroundResource(it)
        }
        
    }
    
    /**
     * Maps a slot index to its button id. Any index outside 0..4 yields null, which initFuncList
     * skips.
     */
    private fun getItemFuncView(index: Int): TextView? {
        when(index) {
            0 -> return findViewById(R.id.btn_func_1)
            1 -> return findViewById(R.id.btn_func_2)
            2 -> return findViewById(R.id.btn_func_3)
            3 -> return findViewById(R.id.btn_func_4)
            4 -> return findViewById(R.id.btn_func_5)
            else -> {}
        }
        return null
    }
    


}
