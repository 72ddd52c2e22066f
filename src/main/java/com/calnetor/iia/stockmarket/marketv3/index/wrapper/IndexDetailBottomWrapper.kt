/*
 * Wires the click handlers of the bottom buttons on an index detail screen and builds the shared
 * screenshot. attach must run first, since it looks up the buttons under rootView and registers
 * their handlers. On share, the app bar is expanded and, after a short delay, the title bar, the
 * content area and an inflated logo footer are each drawn into RGB_565 bitmaps. The three bitmaps
 * are stacked into one image and recycled, and the result goes to the share service found through
 * ARouter, together with a light-theme flag.
 */
package com.calnetor.iia.stockmarket.marketv3.index.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.share.IShareService
import com.google.android.material.appbar.AppBarLayout
import skin.support.utils.SkinPreference
import skin.support.widget.SkinCompatTextView

@Suppress("DEPRECATION")
class IndexDetailBottomWrapper(private val rootView: View?, private val stockBean: StockBean?) {
    /**
     * Taken from rootView on first use, so it is null whenever rootView is null.
     */
    private val context: Context? by lazy {
        rootView?.context
    }
    private var btnTime: SkinCompatTextView? = null
    private var btnShare: SkinCompatTextView? = null
    private var btnAdd: SkinCompatTextView? = null
    fun attach() {
        // With no rootView, the buttons stay null and no handlers are registered.
        if (rootView == null) return
        btnTime = rootView.findViewById(R.id.btnTime)
        btnShare = rootView.findViewById(R.id.btnShare)
        btnAdd = rootView.findViewById(R.id.btnAdd)

        btnTime?.let {
            RxJavaUtils.viewClick(it) {
                onTimeConvertClicked()
            }
        }
        btnAdd?.let {
            RxJavaUtils.viewClick(it) {
                onIndexAddClicked()
            }
        }

        btnShare?.let {
            RxJavaUtils.viewClick(it) {
                onShareClicked()
            }
        }
    }
    private fun onTimeConvertClicked() {

    }

    private fun onIndexAddClicked() {

    }

    private fun onShareClicked() {
        // Sharing needs the app bar, so the method stops here when it is absent.
        val appBarLayout = rootView?.findViewById<AppBarLayout>(R.id.appBarLayout)?: return
        // Expands the app bar without animation so that the header is fully on screen when it is
        // drawn.
        appBarLayout.setExpanded(true, false)
        // The 50 ms delay lets the expansion be laid out before the views are drawn into bitmaps.
        appBarLayout.postDelayed({
            val headerBitmap = appBarLayout.rootView?.findViewById<View>(R.id.titleBarContainer)?.let {
                // Bitmap.createBitmap throws for a zero width or height, so the view must already
                // be laid out.
                Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565).also { bitmap ->
                    it.draw(Canvas(bitmap))
                }
            }

            val footerBitmap = createShareBitmap()
            val contentBitmap = appBarLayout.rootView?.findViewById<View>(R.id.contentLayout)?.let {
                Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565).also { bitmap ->
                    it.draw(Canvas(bitmap))
                }
            }

            // If either the header or the content view is missing, nothing is shared.
            headerBitmap?:return@postDelayed
            footerBitmap?:return@postDelayed
            contentBitmap?:return@postDelayed
            val bigBitmap = convertMergeBitmap(headerBitmap, contentBitmap, footerBitmap)
            // The merged bitmap holds its own pixels, so the parts can be recycled once they have
            // been drawn into it.
            headerBitmap?.recycle()
            contentBitmap?.recycle()
            footerBitmap?.recycle()

            // If no share service is registered, the merged image is simply not shown.
            ARouter.getInstance().navigation(IShareService::class.java)?.let {
                bigBitmap?.let {bit->
                    it.onShareDialog(appBarLayout.context, "萝卜股票", "指数详情", bit, isLightTheme())
                }
            }
        }, 50)
    }

    /**
     * Stacks header, body and footer top to bottom, all left-aligned, in the body's config; the
     * width is the widest part and the height is their sum. Example: a 1080x200 header, 1080x1500
     * body and 1080x270 footer give 1080x1970, with the body at y=200 and the footer at y=1700.
     */
    private fun convertMergeBitmap(header: Bitmap?, body: Bitmap, footer: Bitmap): Bitmap? {
        val width = body.width.coerceAtLeast(footer.width)
        val height = body.height + footer.height

        return if (header != null) {
            Bitmap.createBitmap(width.coerceAtLeast(header.width), height + header.height, body.config).apply {
                // 画布和大小一致  不会变形和偏移
                val canvas = Canvas(this)
                canvas.drawBitmap(header, 0f, 0f, null)
                canvas.drawBitmap(body, 0f, header.height.toFloat(), null)
                canvas.drawBitmap(footer, 0f, header.height.toFloat()+body.height, null)
            }
        } else {
            Bitmap.createBitmap(width, height, body.config).apply {
                // 画布和大小一致  不会变形和偏移
                val canvas = Canvas(this)
                canvas.drawBitmap(body, 0f, 0f, null)
                canvas.drawBitmap(footer, 0f, body.height.toFloat(), null)
            }
        }

    }

    /**
     * The footer is measured at the exact screen width with an unbounded height, but the bitmap
     * height is fixed at 90dp, so only the top 90dp of the inflated view ends up in the image.
     */
    private fun createShareBitmap(): Bitmap {
        // The container is passed only for layout params and the view is not attached; rootView!!
        // holds here because the share path has already returned when rootView is null.
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_layout_share_bottom_logo_new, rootView!!.findViewById(R.id.llStockDetailContainer), false)

        val width = ScreenUtils.getScreenWidth(context).toInt() //以屏幕宽度作为控件宽度
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, width, view.measuredHeight) //设置控件布局，0,0是基准点，宽高是控件的实际大小，故这样就把控件摆在了画布上
        val b: Bitmap = Bitmap.createBitmap(width, ScreenUtils.dp2px(90f), Bitmap.Config.RGB_565) //创建一个bitmap
        view.draw(Canvas(b))//把控件画到这个bitmap上
        return b
    }

    /**
     * Any skin name other than "light" is treated as a dark theme.
     */
    private fun isLightTheme() = SkinPreference.getInstance().skinName == "light"
}
