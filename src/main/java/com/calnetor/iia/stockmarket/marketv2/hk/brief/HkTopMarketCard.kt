/*
 * Shows a card with two Hong Kong market quote panels, one fed by the hk entry and one by the
 * hk100 entry of a brief held in MarketHkViewModel. onViewCreated binds the child views. Then,
 * once per card and only when the card is hosted in a FragmentActivity, it gets the view model and
 * observes its brief. Each emission fills the text, picks up or down colors and flashes a status
 * strip through startColorAnimator. applySkin recolors backgrounds, outlines, text and strips from
 * the last brief the view model holds, without starting any animation.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.brief

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.ShadowLayout
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkViewModel
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextView
import skin.support.widget.SkinCompatView

class HkTopMarketCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    BaseStatusCardView(context, attrs), SkinCompatSupportable {
    private var tvHkLabel: SkinCompatTextView? = null
    private var tvHkPrice: SkinCompatTextView? = null
    private var tvHkChg: SkinCompatTextView? = null
    private var tvHkPct: SkinCompatTextView? = null
    private var tvNorthFunds: SkinCompatTextView? = null
    private var tvNorthRemainAmount: SkinCompatTextView? = null
    private var hkStatusView: SkinCompatView? = null

    private var tvHk100Label: SkinCompatTextView? = null
    private var tvHk100Price: SkinCompatTextView? = null
    private var tvHk100Chg: SkinCompatTextView? = null
    private var tvHk100Pct: SkinCompatTextView? = null
    private var tvHk100NorthFunds: SkinCompatTextView? = null
    private var tvHk100NorthRemainAmount: SkinCompatTextView? = null
    private var hk100StatusView: SkinCompatView? = null

    private var hkCard: ShadowLayout? = null
    private var hk100Card: ShadowLayout? = null

    /**
     * These text colors are resolved once, when the card is built. colorR7 marks rises and
     * positive funds, and colorG3 marks falls and non-positive funds. applySkin reuses these same
     * values rather than resolving them again.
     */
    private val colorR7 = ContextCompat.getColor(context, R.color.color_R7)
    private val colorG3 = ContextCompat.getColor(context, R.color.color_G3)
    private val colorH3 = ContextCompat.getColor(context, R.color.color_H3)

    private var viewModel: MarketHkViewModel? = null

    /**
     * Skin color names for the status strip. They are passed to SkinColorUtils.getSkinColor on
     * every use rather than cached, so the result follows whatever skin is active at that moment.
     */
    private val upColorResName = "stockmarket_10r7_r4"
    private val downColorResName = "stockmarket_10g3_g4"

    override fun getLayout(): Int {
        return R.layout.stockmarket_hk_top_market_card_layout
    }

    /**
     * Registers the card with SkinCompatManager, which is what leads to applySkin running when the
     * skin changes.
     */
    init {
        SkinCompatManager.addSkinView(context, this)
    }

    override fun onViewCreated(view: View?) {
        // A null view leaves every reference null, and the later safe calls then skip those views
        // without error.
        if (view != null) {
            tvHkLabel = view.findViewById(R.id.tvHkLabel)
            tvHkPrice = view.findViewById(R.id.tvHkPrice)
            tvHkChg = view.findViewById(R.id.tvHkChg)
            tvHkPct = view.findViewById(R.id.tvHkPct)
            tvNorthFunds = view.findViewById(R.id.tvNorthFunds)
            tvNorthRemainAmount = view.findViewById(R.id.tvNorthRemainAmount)
            hkStatusView = view.findViewById(R.id.hkStatusView)

            tvHk100Label = view.findViewById(R.id.tvHk100Label)
            tvHk100Price = view.findViewById(R.id.tvHk100Price)
            tvHk100Chg = view.findViewById(R.id.tvHk100Chg)
            tvHk100Pct = view.findViewById(R.id.tvHk100Pct)
            tvHk100NorthFunds = view.findViewById(R.id.tvHk100NorthFunds)
            tvHk100NorthRemainAmount = view.findViewById(R.id.tvHk100NorthRemainAmount)
            hk100StatusView = view.findViewById(R.id.hk100StatusView)

            hkCard = view.findViewById(R.id.hkCard)
            hk100Card = view.findViewById(R.id.hk100Card)
        }

        // The null check attaches the observer only once, even if onViewCreated runs again.
        // Outside a FragmentActivity no view model is fetched, so no data is ever bound.
        if (viewModel == null && context is FragmentActivity) {
            // The view model is scoped to the activity, so this card shares one instance with
            // anything else that requests it from the same activity.
            viewModel = ViewModelProvider(context as FragmentActivity).get(
                MarketHkViewModel::class.java
            )
            val hkCardLayout = view?.findViewById<ShadowLayout>(R.id.hkCard)
            val hk100CardLayout = view?.findViewById<ShadowLayout>(R.id.hk100Card)
            // Outlines are cleared here only for non-light skins; light skins get their outline
            // color from applySkin.
            if (!SkinColorUtils.isLight()) {
                hkCardLayout?.setStrokeColor(0)
                hk100CardLayout?.setStrokeColor(0)
            }
            hkCardLayout?.setLayoutBackground(SkinColorUtils.getSkinColor(Utils.getContext(),"color_h21_h14"))
            hk100CardLayout?.setLayoutBackground(SkinColorUtils.getSkinColor(Utils.getContext(),"color_h21_h14"))

            viewModel?.hkMarketBriefResource?.observe(context as FragmentActivity) {
                val hkData = it?.hk
                // If the hk or hk100 entry is missing, that panel keeps whatever it showed before.
                if (hkData != null) {
                    tvHkLabel?.text = hkData.name
                    tvHkPrice?.text = hkData.price
                    tvHkChg?.text = hkData.chg
                    tvHkPct?.text = hkData.chgPct
                    tvNorthFunds?.text = hkData.northFunds
                    tvNorthRemainAmount?.text = hkData.remainAmount
                    // Price, change and percent share one color chosen from isUp. The north funds
                    // color follows fundsPositive on its own, so the two colors can differ.
                    if (hkData.isUp) {
                        tvHkPrice?.setTextColor(colorR7)
                        tvHkChg?.setTextColor(colorR7)
                        tvHkPct?.setTextColor(colorR7)
                    } else {
                        tvHkPrice?.setTextColor(colorG3)
                        tvHkChg?.setTextColor(colorG3)
                        tvHkPct?.setTextColor(colorG3)
                    }
                    if (hkData.fundsPositive) {
                        tvNorthFunds?.setTextColor(colorR7)
                    } else {
                        tvNorthFunds?.setTextColor(colorG3)
                    }

                    // changeType, not isUp, decides the strip color on the flashing path and
                    // whether the strip flashes at all.
                    startColorAnimator(hkData.isUp, hkData.changeType, hkStatusView)
                }

                val hk100Data = it?.hk100
                if (hk100Data != null) {
                    tvHk100Label?.text = hk100Data.name
                    tvHk100Price?.text = hk100Data.price
                    tvHk100Chg?.text = hk100Data.chg
                    tvHk100Pct?.text = hk100Data.chgPct
                    tvHk100NorthFunds?.text = hk100Data.northFunds
                    tvHk100NorthRemainAmount?.text = hk100Data.remainAmount
                    if (hk100Data.isUp) {
                        tvHk100Price?.setTextColor(colorR7)
                        tvHk100Chg?.setTextColor(colorR7)
                        tvHk100Pct?.setTextColor(colorR7)
                    } else {
                        tvHk100Price?.setTextColor(colorG3)
                        tvHk100Chg?.setTextColor(colorG3)
                        tvHk100Pct?.setTextColor(colorG3)
                    }
                    if (hk100Data.fundsPositive) {
                        tvHk100NorthFunds?.setTextColor(colorR7)
                    } else {
                        tvHk100NorthFunds?.setTextColor(colorG3)
                    }

                    startColorAnimator(hk100Data.isUp, hk100Data.changeType, hk100StatusView)
                }
            }
        }
    }

    /**
     * The strip is colored by the sign of changeType. On API 21 or later with a nonzero
     * changeType, it fades alpha from 0 to 1 and back over 1500 ms, peaking at 750 ms, so it ends
     * invisible. A zero changeType or an older API shows a steady strip at full alpha, colored by
     * isUp. For example, changeType 0.4 flashes the up color, -0.4 flashes the down color, and 0.0
     * with isUp true shows the up color solid.
     */
    private fun startColorAnimator(isUp: Boolean, changeType: Double, statusView: View?) {
        val endColor = if (changeType > 0) {
            SkinColorUtils.getSkinColor(Utils.getContext(), upColorResName)
        } else {
            SkinColorUtils.getSkinColor(Utils.getContext(), downColorResName)
        }
        // Set before the branch so the animated path already has its color; the steady path then
        // overrides it with the isUp color.
        statusView?.setBackgroundColor(endColor)
        if (Build.VERSION.SDK_INT >= 21 && changeType != 0.0) {
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f)
            valueAnimator.duration = 1500
            valueAnimator.interpolator =
                LinearInterpolator()
            valueAnimator.addUpdateListener { valueAnimator2: ValueAnimator ->
                val alphaFloat = valueAnimator2.animatedValue as Float
                statusView?.alpha = alphaFloat
            }
            valueAnimator.start()
        } else {
            val res = if (isUp) {
                upColorResName
            } else {
                downColorResName
            }

            val changeColor = SkinColorUtils.getSkinColor(Utils.getContext(),res)
            statusView?.alpha = 1f
            statusView?.setBackgroundColor(changeColor)
        }
    }

    /**
     * With no brief loaded yet, only the card backgrounds and outlines are updated.
     */
    override fun applySkin() {

        val briefBean = viewModel?.hkMarketBriefResource?.value
        hkCard?.setLayoutBackground(SkinColorUtils.getSkinColor(context, "color_h21_h14"))
        hk100Card?.setLayoutBackground(SkinColorUtils.getSkinColor(context, "color_h21_h14"))
        val upColor = SkinColorUtils.getSkinColor(Utils.getContext(), upColorResName)
        val downColor = SkinColorUtils.getSkinColor(Utils.getContext(), downColorResName)

        if(briefBean?.hk != null) {
            // Alpha is reset to 1 so that a strip left at 0 by a finished flash becomes visible
            // again, in the new skin's color chosen by isUp.
            if (briefBean.hk.isUp) {
                tvHkPrice?.setTextColor(colorR7)
                tvHkChg?.setTextColor(colorR7)
                tvHkPct?.setTextColor(colorR7)
                hkStatusView?.alpha = 1f
                hkStatusView?.setBackgroundColor(upColor)
            } else {
                tvHkPrice?.setTextColor(colorG3)
                tvHkChg?.setTextColor(colorG3)
                tvHkPct?.setTextColor(colorG3)
                hkStatusView?.alpha = 1f
                hkStatusView?.setBackgroundColor(downColor)
            }

            // Funds text keeps its own rule, based on fundsPositive, as in the observer.
            if (briefBean.hk.fundsPositive) {
                tvNorthFunds?.setTextColor(colorR7)
            } else {
                tvNorthFunds?.setTextColor(colorG3)
            }
        }
        if(briefBean?.hk100 != null) {
            if (briefBean.hk100.isUp) {
                tvHk100Price?.setTextColor(colorR7)
                tvHk100Chg?.setTextColor(colorR7)
                tvHk100Pct?.setTextColor(colorR7)
                hk100StatusView?.alpha = 1f
                hk100StatusView?.setBackgroundColor(upColor)

            } else {
                tvHk100Price?.setTextColor(colorG3)
                tvHk100Chg?.setTextColor(colorG3)
                tvHk100Pct?.setTextColor(colorG3)
                hk100StatusView?.alpha = 1f
                hk100StatusView?.setBackgroundColor(downColor)

            }
            if (briefBean.hk100.fundsPositive) {
                tvHk100NorthFunds?.setTextColor(colorR7)
            } else {
                tvHk100NorthFunds?.setTextColor(colorG3)
            }
        }
        // Light skins get a colorH3 outline; other skins use 0, which as a color int is fully
        // transparent.
        if (SkinColorUtils.isLight()) {
            hkCard?.setStrokeColor(colorH3)
            hk100Card?.setStrokeColor(colorH3)
        } else {
            hkCard?.setStrokeColor(0)
            hk100Card?.setStrokeColor(0)
        }
    }

    /**
     * Nothing is released here; the observer added in onViewCreated is bound to the activity as
     * its lifecycle owner.
     */
    override fun destroy() {

    }
}
