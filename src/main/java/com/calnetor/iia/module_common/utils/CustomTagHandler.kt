package com.calnetor.iia.module_common.utils

import android.widget.TextView

import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.bean.CommonTagsMessageBean

/**
 * Shows a tagged message: each "tag" placeholder of the message, in order, becomes the name of the
 * next tag in the highlight colour; a missing message leaves the view empty.
 */
object CustomTagHandler {

    @JvmStatic
    fun handleRichText(textView: TextView?, bean: CommonTagsMessageBean?) {
        textView ?: return
        val message = bean?.message
        if (message.isNullOrEmpty()) {
            textView.text = ""
            return
        }
        textView.text = RichTextUtils.ReplaceBuilder(textView.context, message).apply {
            bean.tags?.filterNotNull()?.forEach {
                if (hasNext()) {
                    replaceTagWithColor("tag", it.targetName ?: "", R.color.color_B13)
                }
            }
        }.build()
    }
}
