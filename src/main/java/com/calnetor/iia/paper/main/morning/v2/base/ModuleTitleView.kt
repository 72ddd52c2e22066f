/*
 * Section title bar with a title line, a description line and a two-entry color theme. Every
 * constructor inflates the binding, builds the theme map and then reads XML attributes, which are
 * applied through the property setters. Theme 0 colors both lines with color_W1; theme 1 uses
 * tc_title_light for the title and color_H22 for the description.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.databinding.PaperModuleTitleViewBinding

class ModuleTitleView: ConstraintLayout {

    private val mBinding: PaperModuleTitleViewBinding

    // The setters below only update the views; the stored values keep their initial ones.
    var mTheme: Int? = 0
        set(value) {
            // Any theme other than 0 or 1, including null, finds no entry and leaves the current
            // text colors unchanged.
            val textColorId = colorThemes[value]
            textColorId?.let { mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, it.get(0))) }
            textColorId?.let { mBinding.tvDesc.setTextColor(ContextCompat.getColor(context, it.get(1))) }
        }

    var mTitle: CharSequence? = ""
        set(value) {
            mBinding.tvTitle?.text = value
        }

    var mDesc: CharSequence? = ""
        set(value) {
            mBinding.tvDesc?.text = value
        }

    /**
     * Assigned in each constructor before initAttrs, because initAttrs can call the mTheme setter,
     * which reads this map; reading a lateinit property before assignment throws.
     */
    private lateinit var colorThemes: Map<Int?, List<Int>>

    constructor(context: Context) : super(context) {
        mBinding = PaperModuleTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        colorThemes = mapOf(
            0 to listOf(R.color.color_W1, R.color.color_W1),
            1 to listOf(R.color.tc_title_light, R.color.color_H22)
        )
        initAttrs(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = PaperModuleTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        colorThemes = mapOf(
            0 to listOf(R.color.color_W1, R.color.color_W1),
            1 to listOf(R.color.tc_title_light, R.color.color_H22)
        )
        initAttrs(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mBinding = PaperModuleTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        colorThemes = mapOf(
            0 to listOf(R.color.color_W1, R.color.color_W1),
            1 to listOf(R.color.tc_title_light, R.color.color_H22)
        )
        initAttrs(attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        mBinding = PaperModuleTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        colorThemes = mapOf(
            0 to listOf(R.color.color_W1, R.color.color_W1),
            1 to listOf(R.color.tc_title_light, R.color.color_H22)
        )
        initAttrs(attrs, defStyleAttr, defStyleRes)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // With no attributes the layout's own defaults stay, as in the one-argument constructor.
        if (attrs == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaperModuleTitleView, defStyleAttr, defStyleRes)
        // Only attributes that have values in the XML or style are visited, so unset ones never
        // touch the views.
        for (i in 0 until typedArray.indexCount) {
            when (val index = typedArray.getIndex(i)) {
                R.styleable.PaperModuleTitleView_pmt_theme -> mTheme = typedArray.getInt(index, 0)
                // getString can return null, which the nullable mTitle and mDesc setters accept.
                R.styleable.PaperModuleTitleView_pmt_title -> mTitle = typedArray.getString(index)
                R.styleable.PaperModuleTitleView_pmt_desc -> mDesc = typedArray.getString(index)
            }
        }
        // Returns the array to the framework for reuse, so it must not be read after this.
        typedArray.recycle()
    }
}
