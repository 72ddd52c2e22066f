package com.calnetor.iia.module_common.view

import android.content.Context
import android.util.AttributeSet

/**
 * The tag text view of the skinned screens: the same clickable tags as TagsTextViewNoSkin (its
 * colours come from resources, which the skin gives).
 */
open class TagsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TagsTextViewNoSkin(context, attrs, defStyleAttr) {

    class TagBinder() : TagsTextViewNoSkin.TagBinder() {
        constructor(tag: String?, clickListener: OnTagClickListener?) : this() {
            this.tag = tag
            this.clickListener = clickListener
        }
    }

    fun interface OnTagClickListener : TagsTextViewNoSkin.OnTagClickListener
}
