/*
 * A selectable block showing a name, a value and a down arrow whose look follows the view's
 * selected state. setSelected drives the repaint: refreshBg redraws the rounded background, the
 * arrow and the name colour, and onSelected recolours the value. Each picks between the select and
 * unselect skin colours.
 */
package com.calnetor.iia.stockmarket.marketv2.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class TwoValueSelectBtn(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), SkinCompatSupportable {

    private val selectContainer: View
    protected var tvValue: TextView
    private val tvName: TextView
    private val downArrowView: View

    init {
        inflate(context, R.layout.stockmarket_market_v2_common_select_btn,this)
        SkinCompatManager.addSkinView(context,this)

        selectContainer = findViewById(R.id.ll_container)
        downArrowView = findViewById(R.id.iv_down_arrow)
        tvValue = findViewById(R.id.tv_value)
        tvName = findViewById(R.id.tv_name)
        // Paints the background, arrow and name only. The value keeps its layout colour until
        // setSelected or setValueColor is called.
        refreshBg()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refreshBg()
        onSelected(selected)
    }

    private fun refreshBg(){
        val resId = if(isSelected) R.color.bg_tab_block_select else R.color.bg_tab_block_unselect
        // Rounded rectangle filled with the chosen colour resource, with 2 passed to ShapeUtils as
        // the radius.
        val bgDrawable = ShapeUtils.createRectRadius(resId, 2)
        selectContainer.background = bgDrawable

        // INVISIBLE keeps the arrow's space, so the text does not shift when the selection
        // toggles.
        downArrowView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        val nameTextColor = if(isSelected) SkinColorUtils.getSkinColor(context,"tc_tab_block_select") else SkinColorUtils.getSkinColor(context,"tc_tab_block_unselect")
        tvName.setTextColor(nameTextColor)
    }

    protected fun onSelected(select: Boolean){
        tvValue.setTextColor(SkinColorUtils.getSkinColor(context,if (select) "tc_tab_block_select" else "tc_tab_block_unselect"))
    }

    /**
     * A colour set here lasts only until the next setSelected, which repaints the value in a skin
     * colour.
     */
    fun setValueColor(color: Int){
        tvValue.setTextColor(color)
    }

    fun setName(name: String) {
        tvName.text = name
    }

    fun setValue(value: CharSequence) {
        tvValue.text = value
    }

    /**
     * Only refreshBg reruns here, so a skin change does not recolour the value text.
     */
    override fun applySkin() {
        refreshBg()
    }

}
