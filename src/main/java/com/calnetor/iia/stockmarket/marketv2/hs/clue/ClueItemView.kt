/*
 * Shows one clue entry as a name, a change percentage and a volume over a rounded, skin-colored
 * background, and opens the stock detail route for its ticker when tapped. setBean stores the
 * entry and the volume visibility, fills in the texts and colors the percentage by the sign of pc.
 * Each constructor inflates the layout, registers the view with the skin manager and sets the
 * click handler. applySkin, called when the skin changes, rebuilds the background and replays
 * setBean so the colors follow the new skin.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.clue

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.HsMarketStarlingLastMsgBean
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class ClueItemView  : RelativeLayout, SkinCompatSupportable {

    private val tvName: TextView by lazy {
        findViewById<TextView>(R.id.tv_name)
    }
    private val tvChangePct: TextView by lazy {
        findViewById<TextView>(R.id.tv_change_pct)
    }
    private val tvVolume: TextView by lazy {
        findViewById<TextView>(R.id.tv_volume)
    }
    private val container: View by lazy {
        findViewById<View>(R.id.container)
    }

    private var clueBean : HsMarketStarlingLastMsgBean.FormatBean? = null
    /**
     * Volume visibility from the last setBean call with a non-null bean; applySkin passes it back
     * so a repaint keeps the row's setting.
     */
    private var visibilityState : Int = 0

    constructor(context : Context): super(context){
        LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_v2_clue_item, this)
        SkinCompatManager.addSkinView(context, this@ClueItemView)
        // Taps on a placeholder do nothing, because clueBean is null.
        RxJavaUtils.viewClick(this@ClueItemView) {
            clueBean?.let {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", it.msgBean.t)
                        .navigation()
            }
        }
        // The background setter needs API 16; older devices keep the layout's own background.
        if (android.os.Build.VERSION.SDK_INT >= 16){
            container.background = createRectRadius("stockmarket_clue_cluster_bg", 4)
        }
    }

    /**
     * Same setup as the one-argument constructor; this one is used when the view is inflated from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_v2_clue_item, this)
        SkinCompatManager.addSkinView(context, this@ClueItemView)
        RxJavaUtils.viewClick(this@ClueItemView) {
            clueBean?.let {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", it.msgBean.t)
                        .navigation()
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= 16){
            container.background = createRectRadius("stockmarket_clue_cluster_bg", 4)
        }
    }

    constructor(context : Context, attrs: AttributeSet, defStyleAttr : Int): super(context, attrs, defStyleAttr){
        LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_v2_clue_item, this)
        SkinCompatManager.addSkinView(context, this@ClueItemView)
        RxJavaUtils.viewClick(this@ClueItemView) {
            clueBean?.let {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", it.msgBean.t)
                        .navigation()
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= 16){
            container.background = createRectRadius("stockmarket_clue_cluster_bg", 4)
        }
    }

    /**
     * A null bean shows "--" in all three texts but leaves visibilityState and the percentage
     * color as they were.
     */
    fun setBean(bean: HsMarketStarlingLastMsgBean.FormatBean?, visibility: Int) {
        clueBean = bean
        bean?.let {
            visibilityState = visibility
            tvChangePct.text = bean.changePct
            tvName.text = bean.msgBean.sn
            tvVolume.text = bean.valuleBean.value
            tvVolume.visibility = visibility
            var pc = bean.msgBean.pc
            // A missing pc counts as 0 and gets the default color; for example, pc 1.2 uses
            // tc_market_zhang and -0.5 uses tc_market_die.
            pc = if (pc == null) 0.0 else pc
            if (pc > 0) {
                tvChangePct.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_zhang"))
            } else if (pc < 0) {
                tvChangePct.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_die"))
            } else {
                tvChangePct.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_default"))
            }
            // Skips the placeholder branch below.
            return
        }
        tvChangePct.text = "--"
        tvName.text = "--"
        tvVolume.text = "--"
        tvVolume.visibility = visibility
    }

    /**
     * Builds a filled rectangle whose color is looked up by skin color name and whose corner
     * radius is given in dp and converted to pixels.
     */
    private fun createRectRadius(color: String, radius: Int): GradientDrawable {
        var drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(SkinColorUtils.getSkinColor(Utils.getContext(), color))
        drawable.cornerRadius = ScreenUtils.dp2px(radius).toFloat()
        return drawable
    }

    override fun applySkin() {
        if (android.os.Build.VERSION.SDK_INT >= 16){
            container.background = createRectRadius("stockmarket_clue_cluster_bg", 4)
        }
        // Replaying setBean recolors the percentage for the new skin; a placeholder has nothing to
        // recolor.
        clueBean?.let {
            setBean(it, visibilityState)
        }

    }
}
