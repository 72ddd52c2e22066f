/*
 * Runs a scrollable blind-box screen whose collapsing app bar fades the toolbar from transparent
 * to white. As it fades, the title-bar icons, text colour and status-bar style switch with it. A
 * week/month/quarter/year tab strip forwards the chosen period to BlindBoxMainViewModel, and the
 * view model's bestStockData fills the update-time label. The share button first asks for storage
 * permissions. Once they are granted, it stitches the app bar, tab bar and full scroll content
 * into one bitmap, saves it and opens the share dialog through ARouter.
 */
package com.calnetor.irr.balance.blindbox.main

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.compat.ScopedStorageCompatUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceBlindBoxMainActivityBinding
import com.calnetor.irr.balance.utils.BalanceTrackUtils
import com.calnetor.irr.rrp_api.share.IShareService
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.tbruyelle.rxpermissions2.RxPermissions

class BlindBoxMainActivity : BaseActivity() {
    private lateinit var binding: BalanceBlindBoxMainActivityBinding
    private val viewModel by viewModels<BlindBoxMainViewModel>()

    /**
     * Returns -1 because the layout is inflated through view binding in onCreate and set with
     * setContentView.
     */
    override fun getContentLayoutRes(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BalanceBlindBoxMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.translucentStatusBar(this, true)
        initView()
        initData()
        // Data is fetched here and refreshed again in onResume, so the first start triggers both
        // calls back to back.
        viewModel.fetchBlindBoxInfo()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshBlindBoxInfo()
    }

    private fun initView() {
        val statusHeight: Int = StatusBarStyleUtils.getStatusBarHeight(this)
        binding.toolBar.setPadding(0, statusHeight, 0, 0)
        binding.titleBar.setLeftButtonClickListener {
            finish()
        }
        binding.titleBar.setRightButtonClickListener {
            doShareAction()
            BalanceTrackUtils.clickShareBoxTrack()
        }
        // Captured by the listener below so that repeated callbacks with an unchanged offset skip
        // all the recolouring work.
        var lastOffset = 0
        binding.appBar.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (lastOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            lastOffset = verticalOffset
            // Maps the collapse fraction to toolbar opacity. For example, offset -150 over a 300px
            // scroll range gives 0.5, so alpha is 127 and the background is half-opaque white.
            val alphaPercent = Math.abs(verticalOffset * 1.0f / appBarLayout.totalScrollRange)
            val alpha = (255 * alphaPercent).toInt()
            val bgColor = Color.argb(alpha, 0xFF, 0xFF, 0xFF)
            binding.toolBar.setBackgroundColor(bgColor)
            var textColorId = 0
            var leftButtonReId = 0
            var rightButtonResId = 0
            // Past 55% collapse the background is white enough that dark text, dark icons and a
            // light status-bar style are used. Below that, white variants sit over the header.
            if (alphaPercent > 0.55f) {
                textColorId = R.color.color_H20
                leftButtonReId = R.drawable.common_theme_ic_nav_back_light
                rightButtonResId = R.drawable.common_ic_share
                StatusBarStyleUtils.setStatusBarStyleToLight(this)
            } else {
                textColorId = R.color.color_W1
                leftButtonReId = R.drawable.common_theme_ic_nav_back
                rightButtonResId = R.drawable.common_ic_share_white_2
                StatusBarStyleUtils.setStatusBarStyleToDark(this)
            }
            // The tab container only turns opaque white once the bar is essentially fully
            // collapsed, that is, above 0.99.
            if (alphaPercent > 0.99f) {
                binding.flTabContainer.setBackgroundColor(Color.WHITE)
            } else {
                binding.flTabContainer.setBackgroundColor(Color.TRANSPARENT)
            }
            with(binding.titleBar) {
                setTitleTextColor(textColorId)
                getRightTextView()?.setTextColor(ContextCompat.getColor(context, textColorId))
                setLeftButtonResource(leftButtonReId)
                setRightButtonResource(rightButtonResId)
            }
        })

        with(binding.tabLayout) {
            setTabData(format2CommonTabList(listOf("周", "月", "季", "年")))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewModel.changeTab(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })
            currentTab = 0
        }
    }

    private fun initData() {
        viewModel.bestStockData.observe(this) {
            // A null item or a null update time clears the label to an empty string.
            findViewById<TextView?>(R.id.tv_update_time)?.text = it?.dataUpdateTimeStr ?: ""
        }
    }

    private fun doShareAction() {
        // The capture only runs when both storage permissions are granted. A denial does nothing.
        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe(object : NextObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    if (t) {
                        createCaptureBitmap()
                    }
                }
            })
    }

    private fun createCaptureBitmap() {
        // Expands the bar without animation and shows the QR block. The capture is then delayed 50
        // ms so the new layout is measured before drawing.
        binding.appBar.setExpanded(true, false)
        val scrollChildView = binding.scrollView.getChildAt(0)
        binding.qrLayout.isVisible = true
        // Stitch app bar, tab bar and scroll content into one image for sharing
        binding.root.postDelayed({
            if (isFinishing) return@postDelayed
            // The output is as tall as the three stacked pieces. For example, a 600px bar, 120px
            // tabs and 2000px content give a 2720px bitmap, with the tabs drawn at y=600 and the
            // content at y=720.
            val bitmapHeight = binding.appBar.height + binding.tabContainer.height + scrollChildView.height
            val bitmap = Bitmap.createBitmap(binding.appBar.width, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(binding.appBar.drawToBitmap(Bitmap.Config.RGB_565), 0f, 0f, null)
            val tabBitmap = Bitmap.createBitmap(binding.tabContainer.width, binding.tabContainer.height, Bitmap.Config.RGB_565)
            val tableCanvas = Canvas(tabBitmap)
            binding.tabContainer.draw(tableCanvas)
            canvas.drawBitmap(tabBitmap, 0f, binding.appBar.height.toFloat(), null)
            // Each part bitmap is recycled right after it is drawn onto the combined canvas, to
            // limit peak memory.
            tabBitmap.recycle()
            val childBitmap = Bitmap.createBitmap(scrollChildView.width, scrollChildView.height, Bitmap.Config.RGB_565)
            val childCanvas = Canvas(childBitmap)
            scrollChildView.draw(childCanvas)
            val childTopOff = binding.appBar.height + binding.tabContainer.height
            canvas.drawBitmap(childBitmap, 0f, childTopOff.toFloat(), null)
            childBitmap.recycle()
            // Hides the QR block again once drawing is done, so it only appears in the shared
            // image.
            binding.qrLayout.isVisible = false
            val path = ScopedStorageCompatUtils.saveBitmapAndReturnPath(this, bitmap)
            bitmap.recycle()
            // The share dialog opens only if saving returned a path and the share service
            // resolves.
            if (path != null) {
                ARouter.getInstance().navigation(IShareService::class.java)?.onShareDialog(
                    this,
                    "星河资讯",
                    "最强涨幅",
                    path,
                    true
                )
            }
        }, 50)
    }
}
