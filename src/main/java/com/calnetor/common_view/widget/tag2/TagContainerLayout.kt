/*
 * A ConstraintLayout that hosts a FlexboxLayout from its inflated binding and fills it with one
 * TagView per TagItem, so the tags wrap into rows. The constructor reads styled attributes into
 * fields, and initTagView copies those fields onto each TagView when it is created, so changing a
 * field later only affects tags added afterwards. mChildViews is kept in the same order as the
 * flexbox children, and each child's view tag holds its current index, renumbered on every insert
 * or removal. Each tag's colors come from mColorArrayList when it lines up with the tag list, and
 * otherwise from the theme through ColorFactory.
 */
package com.calnetor.common_view.widget.tag2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calnetor.common_view.R
import com.calnetor.common_view.databinding.CommonViewTagLayoutBinding
import com.calnetor.common_view.widget.tag.ColorFactory
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.common_view.widget.tag.TagView.TagItem
import com.google.android.flexbox.FlexboxLayout

/**
 * Only the (Context, AttributeSet?) constructor exists, so the view is built by XML inflation or
 * from code with a null attribute set.
 */
class TagContainerLayout : ConstraintLayout {
    companion object {
        private const val DEFAULT_INTERVAL = 5f
    }

    private var mViewPos: IntArray? = null
    private var enableCross = false
    private var crossAreaWidth = 0f
    private var mRectF: RectF? = null
    private var mPaint: Paint? = null
    private var mTagViewState = 0

    // item之间间隔
    private var verticalInterval = 0
    /**
     * Both intervals are margins applied to every tag on both opposite sides, so the gap between
     * neighbours is twice the value: the 5dp default at density 2 gives 10px per side and a 20px
     * gap.
     */
    private var horizontalInterval = 0
    /**
     * Each IntArray is read as background, border and text color at indices 0, 1 and 2; a list is
     * only used when its size equals the size of mTags.
     */
    private var mColorArrayList: List<IntArray>? = null
    private var binding: CommonViewTagLayoutBinding

    /**
     * The binding root is inflated unattached and then added by hand, so it becomes this layout's
     * child; initAttrs must run before initView because the edit-mode sample tag reads the
     * attribute fields.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        binding =
            CommonViewTagLayoutBinding.inflate(LayoutInflater.from(ctx), this, false)
        addView(binding.root)
        initAttrs(ctx, attrs)
        initView()
    }

    fun getVerticalInterval(): Int = verticalInterval

    /**
     * Like the other setters here, this does not restyle existing tags; it only affects tags built
     * later by initTagView.
     */
    fun setVerticalInterval(verticalInterval: Int) {
        this.verticalInterval = verticalInterval
    }

    fun getMColorArrayList(): List<IntArray>? = mColorArrayList

    /**
     * Takes effect on the next rebuild through setTags or the next addTag, not on tags already
     * shown.
     */
    fun setMColorArrayList(mColorArrayList: List<IntArray>?) {
        this.mColorArrayList = mColorArrayList
    }

    fun getHorizontalInterval(): Int = horizontalInterval;
    fun setHorizontalInterval(horizontalInterval: Int) {
        this.horizontalInterval = horizontalInterval
    }

    /**
     * Holds the last list given to setTags; addTag and removeTag do not update it, so its size can
     * differ from mChildViews, which matters for the color check in initTagView.
     */
    private var mTags: List<TagItem>? = null

    var isTagViewClickable = false
    /**
     * -1 means no default image; any other value is passed to the TagView constructor.
     */
    var mDefaultImageDrawableID = -1

    // 是否开启长按，拖动item来改变位置
    var dragEnable = false

    var borderWidth = 0.5f
    var borderRadius = 10f
    var sensitivity = 1f
    var childHeight //子view高度
            = 0
        private set
    var borderColor = Color.parseColor("#22FF0000")
    var gravity = Gravity.LEFT
    var maxLines = 0
    /**
     * Passed to every TagView through setTagMaxLength.
     */
    var tagMaxLength = 23

    var tagBorderWidth = 0.5f
    var tagBorderRadius = 15f
    var tagTextSize = 14f
    var tagTextDirection = 3
    var tagSupportLettersRTL = false
    var tagHorizontalPadding = 10
    var tagVerticalPadding = 8
    var tagBorderColor = Color.parseColor("#88F44336")
    /**
     * The three custom tag colors are only used when theme is not 0, 1 or 2.
     */
    var tagBackgroundColor = Color.parseColor("#33F44336")
    var tagTextColor = Color.parseColor("#FF666666")
    private var tagBackgroundResource = 0
    var tagTypeface: Typeface? = Typeface.DEFAULT
    /**
     * Holds pixels after initAttrs has run; passed to each tag through setBdDistance.
     */
    var tagBdDistance = 2.75f


    // 配色主题: 0为随机, 1为CYAN, 2为TEAL, 其他为自定义颜色
    private var theme = 1
    private var rippleDuration = 500
    private var rippleAlpha = 128
    private var rippleColor = 0
    private var crossAreaPadding = 10f
    private var crossColor = Color.BLACK
    private var crossLineWidth = 1f


    /**
     * Same order as the flexbox children; the index in this list is also the value stored with
     * setTag on each view.
     */
    private val mChildViews: ArrayList<View> by lazy { ArrayList<View>() }

    /**
     * Each dimension default treats the field's initial value as dp and converts it with the
     * system display metrics, so the field holds pixels afterwards: tagBorderRadius 15 at density
     * 3 becomes 45px when the attribute is absent. With a null attrs nothing here runs and the
     * fields keep their literal initial values.
     */
    private fun initAttrs(ctx: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                ctx.obtainStyledAttributes(attrs, R.styleable.AndroidTagView, 0, 0)
            if (typedArray != null) {
                verticalInterval = typedArray.getDimension(
                    R.styleable.AndroidTagView_vertical_interval,
                    dp2px(DEFAULT_INTERVAL).toFloat()
                ).toInt()
                horizontalInterval = typedArray.getDimension(
                    R.styleable.AndroidTagView_horizontal_interval,
                    dp2px(DEFAULT_INTERVAL).toFloat()
                ).toInt()
                borderWidth = typedArray.getDimension(
                    R.styleable.AndroidTagView_container_border_width,
                    dp2px(borderWidth).toFloat()
                )
                borderRadius = typedArray.getDimension(
                    R.styleable.AndroidTagView_container_border_radius,
                    dp2px(borderRadius).toFloat()
                )
                tagBdDistance = typedArray.getDimension(
                    R.styleable.AndroidTagView_tag_bd_distance,
                    dp2px(tagBdDistance).toFloat()
                )
                borderColor = typedArray.getColor(
                    R.styleable.AndroidTagView_container_border_color,
                    borderColor
                )
                // Defaults to color 0, which is fully transparent.
                setBackgroundColor(
                    typedArray.getColor(R.styleable.AndroidTagView_container_background_color, 0)
                )
                dragEnable = typedArray.getBoolean(
                    R.styleable.AndroidTagView_container_enable_drag,
                    false
                )
                sensitivity =
                    typedArray.getFloat(R.styleable.AndroidTagView_container_drag_sensitivity, sensitivity)
                gravity = typedArray.getInt(R.styleable.AndroidTagView_container_gravity, gravity)
                maxLines = typedArray.getInt(R.styleable.AndroidTagView_container_max_lines, maxLines)
                tagMaxLength = typedArray.getInt(R.styleable.AndroidTagView_tag_max_length, tagMaxLength)
                // The int chosen here decides the palette used by onUpdateColorFactory.
                theme = typedArray.getInt(R.styleable.AndroidTagView_tag_theme, theme)
                tagBorderWidth = typedArray.getDimension(
                    R.styleable.AndroidTagView_tag_border_width,
                    dp2px(tagBorderWidth).toFloat()
                )
                tagBorderRadius = typedArray.getDimension(
                    R.styleable.AndroidTagView_tag_corner_radius,
                    dp2px(tagBorderRadius).toFloat()
                )
                // getDimension returns a float, and toInt truncates it: 27.5px becomes 27.
                tagHorizontalPadding = typedArray.getDimension(
                    R.styleable.AndroidTagView_tag_horizontal_padding,
                    dp2px(tagHorizontalPadding.toFloat()).toFloat()
                ).toInt()
                tagVerticalPadding = typedArray.getDimension(
                    R.styleable.AndroidTagView_tag_vertical_padding,
                    dp2px(tagVerticalPadding.toFloat()).toFloat()
                ).toInt()
                // The default is converted from sp, so it follows the system font scale.
                tagTextSize = typedArray.getDimension(
                    R.styleable.AndroidTagView_tag_text_size,
                    sp2px(tagTextSize).toFloat()
                )
                tagBorderColor = typedArray.getColor(
                    R.styleable.AndroidTagView_tag_border_color,
                    tagBorderColor
                )
                tagBackgroundColor = typedArray.getColor(
                    R.styleable.AndroidTagView_tag_background_color,
                    tagBackgroundColor
                )
                tagTextColor =
                    typedArray.getColor(R.styleable.AndroidTagView_tag_text_color, tagTextColor)
                tagTextDirection = typedArray.getInt(
                    R.styleable.AndroidTagView_tag_text_direction,
                    tagTextDirection
                )
                isTagViewClickable =
                    typedArray.getBoolean(R.styleable.AndroidTagView_tag_clickable, false)
                // Unlike most fields, the default here is a fixed color and not the field's
                // current value.
                rippleColor = typedArray.getColor(
                    R.styleable.AndroidTagView_tag_ripple_color,
                    Color.parseColor("#EEEEEE")
                )
                rippleAlpha = typedArray.getInteger(
                    R.styleable.AndroidTagView_tag_ripple_alpha,
                    rippleAlpha
                )
                rippleDuration = typedArray.getInteger(
                    R.styleable.AndroidTagView_tag_ripple_duration,
                    rippleDuration
                )
                enableCross =
                    typedArray.getBoolean(R.styleable.AndroidTagView_tag_enable_cross, enableCross)
                crossAreaWidth =
                    typedArray.getDimension(R.styleable.AndroidTagView_tag_cross_width,
                        dp2px(crossAreaWidth).toFloat()
                    )
                crossAreaPadding =
                    typedArray.getDimension(R.styleable.AndroidTagView_tag_cross_area_padding,
                        dp2px(crossAreaPadding).toFloat()
                    )
                crossColor =
                    typedArray.getColor(R.styleable.AndroidTagView_tag_cross_color, crossColor)
                crossLineWidth =
                    typedArray.getDimension(R.styleable.AndroidTagView_tag_cross_line_width,
                        dp2px(crossLineWidth).toFloat()
                    )
                tagSupportLettersRTL = typedArray.getBoolean(
                    R.styleable.AndroidTagView_tag_support_letters_rlt,
                    tagSupportLettersRTL
                )
                tagBackgroundResource = typedArray.getResourceId(
                    R.styleable.AndroidTagView_tag_background,
                    tagBackgroundResource
                )
                // Must come after every read; a recycled TypedArray cannot be read again.
                typedArray.recycle()
            }
        }
    }

    /**
     * The Paint and RectF are built once here, not on each draw.
     */
    private fun initView() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mRectF = RectF()
        // ViewGroups skip onDraw by default; this turns drawing back on.
        this.setWillNotDraw(false)
        // Gives the layout editor a visible tag to preview.
        if (isInEditMode) addTag(TagItem("sample tag", null))
    }

    /**
     * Replaces the whole set; a null or empty list leaves the container empty.
     */
    fun setTags(tags: List<TagItem>?) {
        mTags = tags
        onSetTag()
    }

    /**
     * The colors are stored before onSetTag so initTagView can match them by position.
     */
    fun setTags(tags: List<TagItem>?, colorArrayList: List<IntArray>?) {
        mTags = tags
        mColorArrayList = colorArrayList
        onSetTag()
    }

    fun setTags(vararg tags: TagItem) {
        mTags = tags.toList()
        onSetTag()
    }

    /**
     * Clears first, then appends each item at the current end, so the tags keep list order and tag
     * i is matched with color entry i.
     */
    private fun onSetTag() {
        removeAllTags()
        if (mTags == null || mTags?.isEmpty() == true) return

        mTags?.forEach { onAddTag(it, mChildViews.size) }

        binding.run { ->
            flTagLayout?.postInvalidate()
        }
    }

    /**
     * Appends, since an index equal to the size is a valid insert position.
     */
    fun addTag(item: TagItem) {
        val length = mChildViews.size
        addTag(item, length)
    }

    /**
     * An out-of-range position is silently ignored by onAddTag.
     */
    fun addTag(item: TagItem, position: Int) {
        onAddTag(item, position)
        postInvalidate()
    }

    /**
     * Valid positions are 0 to size inclusive; a position equal to the size appends.
     */
    private fun onAddTag(item: TagItem, position: Int) {
        if (position < 0 || position > mChildViews.size) return

        // 生成tagView, 初始化属性和点击事件
        val tagView: TagView =
            if (mDefaultImageDrawableID != -1) TagView(context, item, mDefaultImageDrawableID) else TagView(
                context, item
            )
        // Styling uses the position for the color lookup, so it must happen before the view is
        // inserted.
        initTagView(tagView, position)
        mChildViews.add(position, tagView)

        // 更新position
        if (position < mChildViews.size) {
            // Renumbers from the insert point to the end: inserting X at 1 into [A,B,C] gives
            // [A,X,B,C], and B's tag goes from 1 to 2.
            val len = mChildViews.size
            var i = position
            do {
                mChildViews[i].setTag(i)
                ++i
            } while (i < len)
        } else {
            tagView.setTag(position)
        }
        // Inserting at the same index keeps the flexbox order equal to mChildViews.
        binding.flTagLayout.addView(tagView, position)
    }

    fun removeTag(position: Int) {
        onRemoveTag(position)
        postInvalidate()
    }

    /**
     * An out-of-range position is ignored; otherwise both lists lose the same index.
     */
    private fun onRemoveTag(position: Int) {
        if (position < 0 || position >= mChildViews.size) return

        mChildViews.removeAt(position)
        binding.flTagLayout.removeViewAt(position)

        // 更新position
        var i = position
        val len = mChildViews.size
        // Shifts the indices after the removed one: removing B from [A,B,C] changes C's tag from 2
        // to 1.
        while (i < len) {
            mChildViews[i].setTag(i)
            i++
        }
    }

    /**
     * Empties both the list and the flexbox, but leaves mTags as it was.
     */
    fun removeAllTags() {
        mChildViews.clear()
        binding.run {
            flTagLayout?.removeAllViews()
            flTagLayout?.postInvalidate()
        }
    }

    /**
     * Per-tag colors come from mColorArrayList only when both lists are non-empty, have equal
     * sizes, and the entry at this position has at least three ints; otherwise the theme palette
     * is used. Example: three tags with three arrays give tag 1 arrays[1]; a tag later appended by
     * addTag at index 3 finds no entry, so getOrNull yields null, the elvis gives 0, and the theme
     * is used.
     */
    private fun initTagView(tv: TagView, position: Int) {
        val colorFactoryArray: IntArray
        if (mColorArrayList == null || mColorArrayList?.isEmpty() == true ||
            mTags == null || mTags?.isEmpty() == true ||
            mColorArrayList?.size != mTags?.size
            || mColorArrayList?.getOrNull(position)?.size ?: 0 < 3
        ) {
            colorFactoryArray = onUpdateColorFactory()
        } else {
            colorFactoryArray = mColorArrayList?.getOrNull(position) ?: onUpdateColorFactory()
        }
        // This order of indices must match how ColorFactory and mColorArrayList lay out their
        // arrays.
        val backgroundColor = colorFactoryArray[0]
        val borderColor = colorFactoryArray[1]
        val textColor = colorFactoryArray[2]
        tv.setTagBackgroundColor(backgroundColor)
        tv.setTagBorderColor(borderColor)
        tv.setTagTextColor(textColor)
        tv.setTagMaxLength(tagMaxLength)
        tv.setTextDirection(tagTextDirection)
        tv.setTypeface(tagTypeface)
        tv.setBorderWidth(tagBorderWidth)
        tv.setBorderRadius(tagBorderRadius)
        tv.setTextSize(tagTextSize)
        tv.setHorizontalPadding(tagHorizontalPadding)
        tv.setVerticalPadding(tagVerticalPadding)
        tv.setIsViewClickable(isTagViewClickable)
        tv.setBdDistance(tagBdDistance)
        // 使用外部传入的点击事件监听
        tv.setOnTagClickListener(mOnTagClickListener)
        tv.setRippleAlpha(rippleAlpha)
        tv.setRippleColor(rippleColor)
        tv.setRippleDuration(rippleDuration)
        tv.setEnableCross(enableCross)
        tv.setCrossAreaWidth(crossAreaWidth)
        tv.setCrossAreaPadding(crossAreaPadding)
        tv.setCrossColor(crossColor)
        tv.setCrossLineWidth(crossLineWidth)
        tv.setTagSupportLettersRTL(tagSupportLettersRTL)
        // Called after the color setters, so it runs last among the styling calls.
        tv.setBackgroundResource(tagBackgroundResource)
        // The parent is the FlexboxLayout, so its own LayoutParams type is used; each tag wraps
        // its content.
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            horizontalInterval,
            verticalInterval,
            horizontalInterval,
            verticalInterval
        )
        tv.layoutParams = params
    }

    /**
     * Assigning this property directly does not update existing tags; setOnTagClickListener does.
     */
    var mOnTagClickListener: TagView.OnTagClickListener? = null
    fun setOnTagClickListener(listener: TagView.OnTagClickListener) {
        mOnTagClickListener = listener
        invalidateTags()
    }

    private fun invalidateTags() {
        // Pushes the current listener onto every existing TagView so they all share one listener.
        mChildViews.forEach { if (it is TagView) it.setOnTagClickListener(mOnTagClickListener) }
    }

    /**
     * 由theme决定使用随机的或者预设配色
     *
     */
    private fun onUpdateColorFactory(): IntArray {
        // With theme 0 every call builds a new random palette, so each tag can get different
        // colors; 1 and 2 use fixed preset palettes, and any other value uses the three custom
        // fields.
        val colorFactoryArray: IntArray
        when (theme) {
            0 -> colorFactoryArray = ColorFactory.onRandomBuild()
            2 -> colorFactoryArray = ColorFactory.onPureBuild(ColorFactory.PURE_COLOR.TEAL)
            1 -> colorFactoryArray = ColorFactory.onPureBuild(ColorFactory.PURE_COLOR.CYAN)
            else -> colorFactoryArray = intArrayOf(
                tagBackgroundColor,
                tagBorderColor,
                tagTextColor
            )
        }
        return colorFactoryArray
    }

    /**
     * Uses the system display metrics, not this view's context, and truncates toward zero: 5dp at
     * density 2.75 gives 13.75, which becomes 13.
     */
    fun dp2px(dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * Scales by the system scaled density, so font size settings apply: 14sp at a scaled density
     * of 3 gives 42px.
     */
    fun sp2px(spVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spVal, Resources.getSystem().displayMetrics
        ).toInt()
    }


}
