/*
 * Overlay for content the user cannot access: it starts hidden, and showNoAuth makes it visible
 * and fills its image with a blurred snapshot of a given background view. Tapping that image
 * resolves IStockDiagnoseService through ARouter and opens the goods detail page. hideNoAuth only
 * hides the overlay.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagonseNoAuthViewBinding
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

import jp.wasabeef.glide.transformations.BlurTransformation

class DiagnoseNoAuthView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs){

    private var binding : StockmarketDiagonseNoAuthViewBinding? = null

    init {
        binding = StockmarketDiagonseNoAuthViewBinding.inflate(LayoutInflater.from(context),this,true)
        visibility = View.GONE
        binding?.ivAuthBlur?.setOnClickListener {
            // The safe call skips the jump when navigation returns null.
            ARouter.getInstance().navigation(IStockDiagnoseService::class.java)?.jumpDiagnoseGoodsDetailPage()
        }
    }

    fun showNoAuth(bgView: View) {
        visibility = View.VISIBLE
        binding?.run {
            // The blur is made only while the image is empty, so later calls reuse it; after a
            // failure the image stays empty and the next call tries again.
            if (ivAuthBlur.getDrawable() == null) {
                // Deferred with post, so the snapshot is taken on the UI thread after the current
                // message rather than inside the caller.
                bgView.post {
                    try {
                        val bgBmp = ImageUtils.view2Bitmap(bgView)
                        // A failed bitmap capture or Activity cast is caught and printed, leaving
                        // the overlay visible without a blur.
                        Glide.with((context as Activity))
                                .load(bgBmp)
                                .transform(BlurTransformation())
                                .into(binding!!.ivAuthBlur)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun hideNoAuth() {
        visibility = View.GONE
    }

}
