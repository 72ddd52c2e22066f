/*
 * Shows a row that pairs an optional tag icon with a TagContainerLayout, both inflated from
 * common_view_unify_tag into this layout by every constructor. setTags forwards items straight to
 * the container, and setIconVisible toggles only the icon.
 */
package com.calnetor.iia.module_common.view.unifytags.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.calnetor.common_view.widget.tag.TagContainerLayout
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.iia.module_common.R

class UnifyTagLayout : LinearLayout {
    private val ivTag: AppCompatImageView
    /**
     * Public, so callers can reach the container beyond what setTags forwards.
     */
    val tagContainer: TagContainerLayout

    constructor(context: Context) : super(context) {
        // inflate attaches the layout to this view, so the findViewById calls search the inflated
        // children.
        View.inflate(context, R.layout.common_view_unify_tag, this).apply {
            ivTag = this.findViewById(R.id.iv_tag)
            tagContainer = this.findViewById(R.id.tag_container)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.common_view_unify_tag, this).apply {
            ivTag = this.findViewById(R.id.iv_tag)
            tagContainer = this.findViewById(R.id.tag_container)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.common_view_unify_tag, this).apply {
            ivTag = this.findViewById(R.id.iv_tag)
            tagContainer = this.findViewById(R.id.tag_container)
        }
    }

    fun setTags(tagItems: List<TagView.TagItem>) {
        tagContainer.setTags(tagItems)
    }

    fun setIconVisible(isVisible: Boolean) {
        if (isVisible) {
            ivTag.visibility = VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
            ivTag.visibility = GONE
        }
    }
}
