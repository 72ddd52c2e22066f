/*
 * Shows a horizontal row of key/value stock tags that starts hidden and pre-creates three
 * UnifyStockView children for reuse. Each setView call clears the row, then fills it by index from
 * that cache, creating new views past the third. It sets each view's text, its optional value
 * color and a click callback, and gives every view but the last a 5dp right margin.
 */
package com.calnetor.iia.module_common.view.unifytags.stock

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_utils.sys.ScreenUtils

class UnifyStockGroupView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        visibility = GONE

        for (i in 0 until MAX_SIZE) {
            cachedViews.add(UnifyStockView(context))
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        visibility = GONE

        for (i in 0 until MAX_SIZE) {
            cachedViews.add(UnifyStockView(context))
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        visibility = GONE

        for (i in 0 until MAX_SIZE) {
            cachedViews.add(UnifyStockView(context))
        }
    }

    companion object {
        /**
         * Number of views cached by each constructor; with 4 tags the fourth is created new on
         * every setView call and never cached.
         */
        private const val MAX_SIZE = 3
    }

    private val cachedViews = mutableListOf<UnifyStockView>()
    private val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    var onTagClickListener:(index:Int, data:UnifyStockView.TagBean) -> Unit = { _, _ -> }

    fun setView(tags:List<UnifyStockView.TagBean>){
        // Old children must be detached first so cached views can be added again, since a view
        // that still has a parent can't be added.
        clear()

        // An empty list leaves the row GONE from clear().
        if(!CollectionUtils.isEmpty(tags)){
            visibility = VISIBLE
        }

        tags.forEachIndexed { index, item ->
            val key = item.key
            val value = item.value

            val childView = if (cachedViews.size > index){
                cachedViews[index]
            }else{
                UnifyStockView(context)
            }

            childView.setKeyAndValue(key, value)
            // Zero marks no color, and any other valueColor is resolved as a color resource id,
            // not used as a color int.
            if (item.valueColor != 0) {
                childView.setValueColor(ContextCompat.getColor(context, item.valueColor))
            }
            childView.setOnClickListener { onTagClickListener.invoke(index, item) }

            // For 3 tags the right margins are 5dp, 5dp and 0.
            if(index != tags.size -1){
                layoutParams.setMargins(0, 0, ScreenUtils.dp2px(5f), 0)
            }else{
                layoutParams.setMargins(0, 0, 0, 0)
            }
            addView(childView, layoutParams)
        }
    }


    fun clear() {
        removeAllViews()
        visibility = GONE
    }
}
