package com.calnetor.rrp.cloud.user.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnetor.rrp.cloud.R

/**
 * The head of the account screens: back, a large title with a line below it, and "跳过" (skip) where
 * a step may be left out. Back and skip close the screen unless a listener is set.
 */
class UserRelativeTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val ivBack: View
    private val tvTitle: TextView
    private val tvSubtext: TextView
    private val tvJump: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.cloud_view_user_top, this, true)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvSubtext = findViewById(R.id.tv_subtext)
        tvJump = findViewById(R.id.tv_jump)
        ivBack.setOnClickListener { (context as? Activity)?.finish() }
        tvJump.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setSubtext(subtext: String?) {
        tvSubtext.text = subtext
    }

    fun setJumpVisible(visible: Boolean) {
        tvJump.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnBackListener(listener: OnClickListener) {
        ivBack.setOnClickListener(listener)
    }

    /** Puts the back button at the very top, for a page that has no status bar above it. */
    fun dismissBackTopMargin() {
        (ivBack.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 0
            ivBack.layoutParams = it
        }
    }
}
