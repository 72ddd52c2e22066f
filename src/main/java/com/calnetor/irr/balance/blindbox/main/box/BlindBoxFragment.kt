/*
 * A fragment for the blind-box page. It binds its layout, gets a view model from the host context,
 * shows the data update time, and sends the chosen period tab to the view model. A points task
 * executor is configured on attach, started once the view exists, and then paused, resumed and
 * cancelled with the lifecycle. When the view model's share flag becomes true, it asks for storage
 * permissions, stitches the app bar, tab container and scroll content into one bitmap, saves it
 * and opens a share dialog from an ARouter-provided service.
 */
package com.calnetor.irr.balance.blindbox.main.box

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import androidx.core.view.drawToBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.compat.ScopedStorageCompatUtils
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainViewModel
import com.calnetor.irr.balance.databinding.BlindBoxFragmentBinding
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.share.IShareService
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * @file : BlindBoxFragment.kt
 * @description : 盲盒首页
 */
class BlindBoxFragment : BaseFragment() {
    companion object {
        fun newInstance(): BlindBoxFragment {
            return BlindBoxFragment()
        }
    }

    private var binding: BlindBoxFragmentBinding? = null
    private var viewModel: BlindBoxMainViewModel? = null
    /**
     * Created lazily, with onAttach as its first use, so the task config is set before startTask
     * runs in onViewCreated.
     */
    private val taskExecutor by lazy { PointsTaskExecutor() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        taskExecutor.initTaskConfig(CowFeedingType.BEST_INCREASE)
    }

    override fun onViewCreated(rootView: View?) {
        // If rootView is null the binding stays null, so every later binding?. call does nothing,
        // yet the view model and task still start.
        rootView?.let {
            binding = BlindBoxFragmentBinding.bind(it)
        }
        initView()
        initLiveData()
        taskExecutor.startTask()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        taskExecutor.cancelTask()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.blind_box_fragment
    }

    /**
     * The view model comes from the host context's store, so it is shared with anything using that
     * store; if the context is not a ViewModelStoreOwner, viewModel stays null and no fetch
     * happens.
     */
    private fun initLiveData() {
        context?.let {
            if (it is ViewModelStoreOwner) {
                viewModel = ViewModelProvider(it).get(BlindBoxMainViewModel::class.java)
            }
            if (it is LifecycleOwner) {
                viewModel?.apply {
                    // Observers are tied to the view lifecycle, so they are removed with the view.
                    // Only true triggers sharing; false or null is ignored.
                    blindBoxShareResource.observe(viewLifecycleOwner) { share ->
                        if (share == true) {
                            doShareAction()
                        }
                    }
                    bestStockData.observe(viewLifecycleOwner){ bean->
                        binding?.tvUpdateTime?.text = bean?.dataUpdateTimeStr?:""
                    }
                }
            }
        }

        viewModel?.fetchBlindBoxInfo()
    }

    private fun initView() {
        // Remembers the last offset so repeated callbacks with the same value skip the colour
        // update.
        var currentOffset = 0
        binding?.appBar?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (currentOffset != verticalOffset) {
                currentOffset = verticalOffset
                // Example: with totalScrollRange 300 and offset -298, percent is about 0.993,
                // above 0.99, so the tab area turns white; at -290 it is about 0.967 and stays
                // transparent.
                val percent = Math.abs(verticalOffset * 1f / appBarLayout.totalScrollRange)
                if (percent > 0.99f) {
                    binding?.flTabContainer?.setBackgroundColor(Color.WHITE)
                } else binding?.flTabContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        val tabTitles = listOf("周", "月", "季", "年")
        binding?.tabLayout?.apply {
            setTabData(tabTitles.format2CommonTabList())
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Positions 0 to 3 match the order of tabTitles.
                    viewModel?.changeTab(position)
                }

                override fun onTabReselect(position: Int) {

                }
            })
            setCurrentTab(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, in addition to the first fetch made in
        // onViewCreated.
        viewModel?.refreshBlindBoxInfo()
        taskExecutor.resumeTask()
    }

    private fun doShareAction() {
        // RxPermissions emits true only if both permissions are granted; on false nothing is
        // captured.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(object : NextObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                if (t) {
                    createCaptureBitmap()
                }
            }
        })
    }

    private fun createCaptureBitmap() {
        binding?.apply {
            // Expands the app bar without animation and shows the QR layout so both appear in the
            // capture; the 50 ms post gives the layout time to settle before drawing.
            appBar.setExpanded(true, false)
            val scrollChild = scrollView.getChildAt(0)
            qrLayout.visibility = View.VISIBLE
            root.apply {
                postDelayed({
                    // The != false test returns when the context is not an Activity or when the
                    // activity is finishing.
                    if ((this@BlindBoxFragment.context as? Activity)?.isFinishing != false) {
                        return@postDelayed
                    }
                    // The parts are stacked vertically, so the height is their sum, e.g. 400 + 120
                    // + 1500 = 2020 pixels; the width follows the app bar.
                    val height = appBar.height + tabContainer.height + scrollChild.height
                    val bmp =
                        Bitmap.createBitmap(appBar.width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    canvas.drawBitmap(
                        appBar.drawToBitmap(Bitmap.Config.RGB_565),
                        0f,
                        0f,
                        null
                    )
                    // Each part is drawn to its own bitmap, copied at the running y offset, then
                    // recycled right after copying.
                    var partBitmap = Bitmap.createBitmap(
                        tabContainer.width,
                        tabContainer.height,
                        Bitmap.Config.RGB_565
                    )
                    var partCanvas = Canvas(partBitmap)
                    tabContainer.draw(partCanvas)
                    canvas.drawBitmap(partBitmap, 0f, appBar.height.toFloat(), null)
                    partBitmap.recycle()

                    //图-内容布局
                    partBitmap = Bitmap.createBitmap(
                        scrollChild.width,
                        scrollChild.height,
                        Bitmap.Config.RGB_565
                    )
                    partCanvas = Canvas(partBitmap)
                    // Draws the whole scroll child, not only the visible part, so content below
                    // the fold is included.
                    scrollChild.draw(partCanvas)
                    canvas.drawBitmap(partBitmap, 0f, (appBar.height + tabContainer.height).toFloat(), null)
                    partBitmap.recycle()

                    // Hides the QR layout again once everything is drawn.
                    qrLayout.visibility = View.GONE
                    this@BlindBoxFragment.context?.apply {
                        val path = ScopedStorageCompatUtils.saveBitmapAndReturnPath(
                            this,
                            bmp
                        )
                        // The combined bitmap is recycled after saving whatever the result; the
                        // share dialog opens only if a path came back and the service resolves.
                        bmp.recycle()
                        if (path != null) {
                            val shareService =
                                ARouter.getInstance()
                                    .navigation(IShareService::class.java)
                            shareService?.onShareDialog(this, "萝卜投研", "最强涨幅", path, true)
                        }
                    }
                }, 50)
            }
        }
    }
}
