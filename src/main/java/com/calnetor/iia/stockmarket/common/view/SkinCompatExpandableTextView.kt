/*
 * Shows text collapsed to a minimum number of lines, with a fading dot and an expand label at the
 * end when the text needs more lines, and toggles to the full text when the whole view is clicked.
 * setText resets the collapsed state and clears calcLineCountUsed, so the next onLayout reads the
 * real line count from the inner TextView and decides whether the dot and label appear. The click
 * handler compares curLineCount with that count to pick the next state, then calls
 * onTextClickListener. Colors come from resource ids read in the constructor and are resolved
 * through the skin library in applySkin.
 */
package com.calnetor.iia.stockmarket.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.calnetor.iia.stockmarket.R
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatHelper
import skin.support.widget.SkinCompatTextView

class SkinCompatExpandableTextView : SkinCompatFrameLayout {
    private val tvContent: SkinCompatTextView
    private val tvDot: SkinCompatTextView
    private val tvIndicator: SkinCompatTextView
    /**
     * The maxLines set by the last click, or 0 after setText, so the first click expands unless
     * the real count is also 0.
     */
    private var curLineCount = 0
    private var realLineCount = 0
    private var toExpandLabel = "展开"
    private var toCollapseLabel = "收起"
    /**
     * Lets onLayout read the real line count only once per setText, not on every layout pass.
     */
    private var calcLineCountUsed = false

    @Px
    private var contentTextSize = 20f
    private var minLineCount = 3
    private var curIndicatorLabel = ""
    /**
     * Called after every click, once the expand or collapse state has been applied.
     */
    var onTextClickListener: (View) -> Unit = {}

    @ColorRes
    private var contentTextColorResourceId = 0

    @ColorRes
    private var indicatorLabelColorResourceId = 0

    @ColorRes
    private var indicatorBackgroundColorResourceId = 0

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinCompatExpandableTextView)
            toExpandLabel = typedArray.getString(R.styleable.SkinCompatExpandableTextView_etv_to_expand_label) ?: "展开"
            toCollapseLabel = typedArray.getString(R.styleable.SkinCompatExpandableTextView_etv_to_collapse_label) ?: "收起"
            contentTextColorResourceId = typedArray.getResourceId(R.styleable.SkinCompatExpandableTextView_etv_text_color, 0)
            contentTextSize = typedArray.getDimension(R.styleable.SkinCompatExpandableTextView_etv_text_size, resources.getDimension(R.dimen.t3))
            minLineCount = typedArray.getInt(R.styleable.SkinCompatExpandableTextView_etv_min_line_count, 3)
            indicatorLabelColorResourceId = typedArray.getResourceId(R.styleable.SkinCompatExpandableTextView_etv_indicator_label_color, 0)
            indicatorBackgroundColorResourceId = typedArray.getResourceId(R.styleable.SkinCompatExpandableTextView_etv_indicator_background_color, 0)
            typedArray.recycle()
        }
        View.inflate(context, R.layout.stockmarket_view_expandable, this)
        tvContent = findViewById(R.id.tv_content)
        tvDot = findViewById(R.id.tv_dot)
        tvIndicator = findViewById(R.id.tv_indicator)
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
        tvContent.maxLines = minLineCount
        curIndicatorLabel = toExpandLabel
        tvIndicator.text = curIndicatorLabel
        tvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
        tvDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
        // Deferred instead of running in the constructor, because the dot gradient reads measured
        // sizes that are still zero here.
        tvDot.post {
            applySkin()
        }
        // Example with minLineCount 3 and 5 real lines: curLineCount 0 is below 5, so the first
        // click expands to 5 lines and hides the dot and label; then 5 >= 5 collapses back to 3
        // lines with both shown, and 3 < 5 expands again.
        this.setOnClickListener {
            if (isExpanded) {
                tvDot.visibility = if (realLineCount > minLineCount) View.VISIBLE else View.GONE
                tvIndicator.visibility = if (realLineCount > minLineCount) View.VISIBLE else View.GONE
                tvContent.maxLines = minLineCount
                curIndicatorLabel = toExpandLabel
            } else {
                tvDot.visibility = View.GONE
                tvIndicator.visibility = View.GONE
                tvContent.maxLines = realLineCount
                curIndicatorLabel = toCollapseLabel
            }
            curLineCount = tvContent.maxLines
            tvIndicator.text = curIndicatorLabel
            invalidate()
            setOnTextClickListener(it)
        }
    }

    fun setText(charSequence: CharSequence) {
        tvContent.text = charSequence
        resetLineCount()
    }

    fun setText(text: String) {
        tvContent.text = text
        resetLineCount()
    }

    private fun resetLineCount() {
        calcLineCountUsed = false
        tvContent.maxLines = minLineCount
        curLineCount = 0
        curIndicatorLabel = toExpandLabel
        tvIndicator.text = curIndicatorLabel
        invalidate()
    }

    private fun setOnTextClickListener(view: View) {
        if (!isClickable) {
            isClickable = true
        }
        onTextClickListener(view)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!calcLineCountUsed) {
            // Counts lines after the first layout of the current text; the dot and label show only
            // when this exceeds minLineCount.
            realLineCount = tvContent.lineCount
            if (realLineCount > minLineCount) {
                tvDot.visibility = View.VISIBLE
                tvIndicator.visibility = View.VISIBLE
            } else {
                tvDot.visibility = View.GONE
                tvIndicator.visibility = View.GONE
            }
            calcLineCountUsed = true
        }
    }

    /**
     * True once the applied max lines reach the real count; with 2 real lines and a minimum of 3,
     * clicks alternate maxLines between 2 and 3 while the dot and label stay hidden.
     */
    private val isExpanded: Boolean
        get() = curLineCount >= realLineCount

    /**
     * A zero id means the attribute was not given, and the colors from the layout are kept. Each
     * id is resolved against the active skin before its color is read.
     */
    override fun applySkin() {
        if (contentTextColorResourceId != 0) {
            val resourceId = SkinCompatHelper.checkResourceId(contentTextColorResourceId)
            val textColor = SkinCompatResources.getColor(context, resourceId)
            tvContent.setTextColor(textColor)
            tvDot.setTextColor(textColor)
        }
        if (indicatorLabelColorResourceId != 0) {
            val resourceId = SkinCompatHelper.checkResourceId(indicatorLabelColorResourceId)
            val textColor = SkinCompatResources.getColor(context, resourceId)
            tvIndicator.setTextColor(textColor)
        }
        if (indicatorBackgroundColorResourceId != 0) {
            val resourceId = SkinCompatHelper.checkResourceId(indicatorBackgroundColorResourceId)
            val backgroundColor = SkinCompatResources.getColor(context, resourceId)
            tvIndicator.setBackgroundColor(backgroundColor)
            // 根据背景色动态设置线性渐变背景色 end color
            val linearGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(ContextCompat.getColor(context, R.color.transparent),
                            SkinCompatResources.getColor(context, resourceId)))
            // Fills the dot from transparent on the left to the indicator background color on the
            // right, sized by the dot's measured width and this view's measured height.
            linearGradient.setBounds(0, 0, tvDot.measuredWidth, measuredHeight)
            tvDot.background = linearGradient
        }
    }
}
