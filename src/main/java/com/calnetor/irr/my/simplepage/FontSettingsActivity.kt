/*
 * Shows a screen where the user picks a font size and sees it applied to sample text views.
 * onCreate reads the stored 1-based size and turns it into a FontEnum. It then uses that value to
 * size the preview and set the selector's position. Each later selection is saved through
 * X5WebViewManager and resized on screen by the same refresh method, so the preview and the stored
 * setting stay in step.
 */
package com.calnetor.irr.my.simplepage

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView.FontEnum
import com.calnetor.irr.my.R

class FontSettingsActivity : BaseActivity() {
    /**
     * Filled once in onCreate. Views missing from the layout stay null and are skipped by the ?.
     * calls.
     */
    private var commonTitleBar: DYTitleBar? = null
    private var fontView: FontSizeChangeView? = null
    private var tvStockName: AppCompatTextView? = null
    private var tvStockCode: AppCompatTextView? = null
    private var tvNewVal: AppCompatTextView? = null
    private var tvChgPct: AppCompatTextView? = null
    private var tvLabel1: AppCompatTextView? = null
    private var tvFeedContent: AppCompatTextView? = null

    override fun getContentLayoutRes() = R.layout.my_activity_font_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        commonTitleBar = findViewById<DYTitleBar>(R.id.common_title_bar)
        fontView = findViewById<FontSizeChangeView>(R.id.font_view)
        tvStockName = findViewById<AppCompatTextView>(R.id.tv_stock_name)
        tvStockCode = findViewById<AppCompatTextView>(R.id.tv_stock_code)
        tvNewVal = findViewById<AppCompatTextView>(R.id.tv_new_val)
        tvChgPct = findViewById<AppCompatTextView>(R.id.tv_chg_pct)
        tvLabel1 = findViewById<AppCompatTextView>(R.id.tv_label_1)
        tvFeedContent = findViewById<AppCompatTextView>(R.id.tv_feed_content)

        // the stored font size is 1-based
        val fe = FontEnum.values()[X5WebViewManager.getFontSize() - 1]
        refreshFontSize(fe)
        commonTitleBar?.setLeftButtonClickListener {
            finish()
        }
        fontView?.setCurFontSize(fe)
        fontView?.setOnFontChangeListener(object : FontSizeChangeView.OnFontChangeListener {
            override fun onFontChange(fontType: FontEnum) {
                // onCreate later indexes this saved value minus one. So fontType.font must equal
                // the constant's position plus one, or the preview will reopen at the wrong size.
                X5WebViewManager.setFontSize(fontType.font)
                refreshFontSize(fontType)
            }
        })
    }

    /**
     * Maps the triple of sizes onto the sample views: first for value, change and label, second
     * for name and feed text, third for the code. TextView.setTextSize(float) treats each value as
     * sp.
     */
    private fun refreshFontSize(fe: FontEnum) {
        val fontSize = fe.fontSize
        tvStockName?.setTextSize(fontSize.second)
        tvStockCode?.setTextSize(fontSize.third)
        tvNewVal?.setTextSize(fontSize.first)
        tvChgPct?.setTextSize(fontSize.first)
        tvLabel1?.setTextSize(fontSize.first)
        tvFeedContent?.setTextSize(fontSize.second)
    }
}
