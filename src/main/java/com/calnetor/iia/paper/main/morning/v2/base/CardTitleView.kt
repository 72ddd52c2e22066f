/*
 * A title bar for paper cards, with a background, an icon, a title, an optional description and an
 * optional action text with a trailing icon. Each property setter writes directly into the
 * inflated binding. The *Res setters resolve a resource into a Drawable and pass it through the
 * matching Drawable property. Every constructor runs initAttrs, which applies the
 * PaperCardTitleView XML attributes through those same setters.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.databinding.PaperCardTitleViewBinding

class CardTitleView : ConstraintLayout {

    /**
     * Initialised before any constructor body runs, so initAttrs can use it; the layout is
     * attached as this view's child.
     */
    private val mBinding = PaperCardTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    var cardBackground: Drawable? = null
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        set(value) = with(mBinding) {
            root.background = value
        }

    @get:DrawableRes
    var backgroundRes = 0
        set(value) {
            // Resolves the id and routes it through cardBackground, so both end up as the root
            // background.
            cardBackground = ContextCompat.getDrawable(Utils.getContext(), value)
        }

    var iconDrawable: Drawable? = null
        set(value) {
            // Goes to the Drawable overload, where null hides the icon.
            setIcon(value)
        }
    @get:DrawableRes
    var iconRes: Int = 0
        set(value) {
            iconDrawable = ContextCompat.getDrawable(Utils.getContext(), value)
        }

    var cardTitle: CharSequence? = ""
        set(value) {
            setTitle(value)
        }

    var cardDesc: CharSequence? = ""
        set(value) {
            setDesc(value)
        }

    var hasAction: Boolean? = false
        set(value) {
            // Only true shows the action; false and null both hide it.
            setActionVisible(value)
        }

    var cardActionTxt: CharSequence? = ""
        set(value) {
            setActionTxt(value)
        }

    var cardActionIcon: Drawable? = null
        set(value) {
            setActionIcon(value)
        }

    @get:DrawableRes
    var actionIconRes: Int = 0
        set(value) {
            cardActionIcon = ContextCompat.getDrawable(Utils.getContext(), value)
        }

    var onActionListener: ((view: View) -> Unit)? = null
        set(value) {
            // Passing null removes the click handler; the handler is on tvAction, so the whole
            // action text with its icon is the tap target.
            mBinding.tvAction?.setOnClickListener(
                if (value == null) null else View.OnClickListener { value.invoke(it) }
            )
        }

    constructor(context: Context) : super(context) {
        initAttrs(null, 0, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttrs(attributeSet, 0, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initAttrs(attributeSet, defStyleAttr, 0)
    }

    /**
     * defStyleRes is used only for the attribute lookup in initAttrs; super receives three
     * arguments.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initAttrs(attributeSet, defStyleAttr, defStyleRes)
    }


    private fun initAttrs(attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        attributeSet?.let { attrs ->
            val typeArray =
                context.obtainStyledAttributes(attrs, R.styleable.PaperCardTitleView, defStyleAttr, defStyleRes)
            // getIndex lists only attributes actually set, so unset attributes leave the inflated
            // layout's defaults.
            var i = 0
            val indexCount: Int = typeArray.indexCount
            while (i < indexCount) {
                val typeIndex = typeArray.getIndex(i)
                when (typeIndex) {
                    R.styleable.PaperCardTitleView_pct_background -> {
                        cardBackground = typeArray.getDrawable(typeIndex)
                    }
                    R.styleable.PaperCardTitleView_pct_iconRes -> {
                        iconDrawable = typeArray.getDrawable(typeIndex)
                    }
                    R.styleable.PaperCardTitleView_pct_title -> {
                        cardTitle = typeArray.getString(typeIndex)
                    }
                    R.styleable.PaperCardTitleView_pct_desc -> {
                        cardDesc = typeArray.getString(typeIndex)
                    }
                    R.styleable.PaperCardTitleView_pct_hasAction -> {
                        hasAction = typeArray.getBoolean(typeIndex, false)
                    }
                    R.styleable.PaperCardTitleView_pct_actionTxt -> {
                        cardActionTxt = typeArray.getString(typeIndex)
                    }
                    R.styleable.PaperCardTitleView_pct_actionIcon -> {
                        cardActionIcon = typeArray.getDrawable(typeIndex)
                    }
                    else -> {

                    }
                }
                ++i
            }
            // The TypedArray must be recycled after reading and not touched afterwards.
            typeArray.recycle()
        }
    }

    /**
     * Id 0 hides the icon; any other id sets the image and shows it.
     */
    fun setIcon(@DrawableRes drawableRes: Int) = with(mBinding) {
        ivIcon?.let {
            var icVisible = View.GONE
            if (drawableRes != 0) {
                it.setImageResource(drawableRes)
                icVisible = View.VISIBLE
            }
            ivIcon.visibility = icVisible
        }
        Unit
    }

    fun setIcon(drawable: Drawable?) = with(mBinding) {
        ivIcon?.let {
            var icVisible = View.GONE
            drawable?.let {
                ivIcon.setImageDrawable(drawable)
                icVisible = View.VISIBLE
            }
            ivIcon.visibility = icVisible
        }
        Unit
    }

    fun setTitle(title: CharSequence?) = with(mBinding) {
        tvTitle?.text = title
    }

    /**
     * Null or empty text hides the description and leaves its old text in place.
     */
    fun setDesc(desc: CharSequence?) = with(mBinding) {
        tvDesc?.let {
            var descVisible = View.GONE

            desc?.let {
                if (desc.isNotEmpty()) {
                    tvDesc.text = desc
                    descVisible = View.VISIBLE
                } else descVisible = View.GONE
            }

            tvDesc.visibility = descVisible
        }
        Unit
    }

    fun setActionVisible(visible: Boolean?) = with(mBinding) {
        var actionVisible = View.GONE

        tvAction?.let {
            if (visible == true) actionVisible = View.VISIBLE

            tvAction.visibility = actionVisible
        }
        Unit
    }

    /**
     * The text is set even while the action is hidden, so it shows once hasAction becomes true.
     */
    fun setActionTxt(txt: CharSequence?) = with(mBinding) {
        tvAction?.text = txt
    }

    fun setActionIcon(icon: Drawable?) = with(mBinding) {
        // The icon goes at the end side, right in left-to-right layouts and left in right-to-left
        // ones; null removes it.
        tvAction?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
        Unit
    }
}
