/*
 * A skinnable row with a title and a "more" label that can carry a trailing icon. The constructor
 * reads the styled attributes once into text, a size and resource ids. applySkin turns those ids
 * into colours and a drawable from the active skin. The view registers itself with
 * SkinCompatManager so skin updates can reach applySkin. The setters only swap text, and the click
 * listener covers the whole row.
 */
package com.calnetor.iia.stockmarket.marketv2.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.stockmarket.R
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatHelper
import skin.support.widget.SkinCompatSupportable

class TitleMoreView(context: Context?, attrs: AttributeSet?) : SkinCompatFrameLayout(context, attrs), SkinCompatSupportable {

    private var titleText: String? = null
    /**
     * Zero means no colour was given, so applySkin leaves the colour from the layout. The same
     * rule holds for the more-text colour and drawable ids.
     */
    private var titleTextColorResourceId = 0
    /**
     * Kept in pixels, because getDimension returns px, which is why setTextSize uses
     * COMPLEX_UNIT_PX. Without attributes, this 20 is also applied as 20 px.
     */
    private var titleTextSize: Float = 20f
    private var moreText: String? = null
    private var moreTextColorResourceId = 0
    private var moreDrawableResourceId = 0

    private val tvTitle: TextView
    private val btnMore: TextView

    init {
        if(attrs != null) {
            val ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleMoreView)
            titleText = ta.getString(R.styleable.TitleMoreView_tmv_title_text)
            titleTextColorResourceId = ta.getResourceId(R.styleable.TitleMoreView_tmv_title_text_color, 0)
            titleTextSize = ta.getDimension(R.styleable.TitleMoreView_tmv_title_text_size, resources.getDimension(R.dimen.t5))
            moreText = ta.getString(R.styleable.TitleMoreView_tmv_more_text)
            moreTextColorResourceId = ta.getResourceId(R.styleable.TitleMoreView_tmv_more_text_color, 0)
            moreDrawableResourceId = ta.getResourceId(R.styleable.TitleMoreView_tmv_drawable,0)
            // The TypedArray must not be read after recycle, so every value is copied into fields
            // first.
            ta.recycle()
        }
        // Inflation comes after the attributes are read because the fields filled above are
        // applied to the inflated views right away.
        inflate(context, R.layout.stockmarket_market_v2_common_title_more,this)
        tvTitle = findViewById(R.id.tv_title)
        btnMore = findViewById(R.id.btn_more)
        tvTitle.text = titleText
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        btnMore.text = moreText
        // Registers for skin updates, then applies the current skin once so the first draw already
        // uses skin colours.
        SkinCompatManager.addSkinView(context,this)
        applySkin()
    }

    fun setTitleStr(title: String){
        tvTitle.text = title
    }

    fun setMoreStr(more: String){
        btnMore.text = more
    }

    fun setMoreListener(listener: View.OnClickListener){
        // The listener goes on this whole view, not on btnMore, so a tap anywhere in the row
        // triggers it.
        setOnClickListener(listener)
    }

    override fun applySkin() {
        if(titleTextColorResourceId != 0) {
            // The stored id is resolved through the skin helpers so the colour comes from the
            // active skin.
            val resId = SkinCompatHelper.checkResourceId(titleTextColorResourceId)
            tvTitle.setTextColor(SkinCompatResources.getColor(context, resId))
        }

        if(moreTextColorResourceId !=0){
            val resId = SkinCompatHelper.checkResourceId(moreTextColorResourceId)
            btnMore.setTextColor(SkinCompatResources.getColor(context,resId))
        }
        if(moreDrawableResourceId !=0){
            val resId = SkinCompatHelper.checkResourceId(moreDrawableResourceId)
            val drawable = SkinCompatResources.getDrawable(context,resId)
            // setCompoundDrawables needs explicit bounds. Here they are the drawable's intrinsic
            // size, with a 5 dp gap between the text and the icon.
            drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
            btnMore.compoundDrawablePadding = ScreenUtils.dp2px(5f)
            btnMore.setCompoundDrawables(null,null,drawable ,null)
        }
    }
}
