/*
 * Shows a full-screen Scan Kit camera view with a centred scan box, and can also decode a code
 * from an image picked in the gallery. Both the camera callback and the picked image go into
 * setResult, which drops results that arrive too soon after the previous one. doAction then takes
 * the first code, parses its raw text into a ScanResultBean and delivers it. Delivery depends on
 * from: with "activity" the bean becomes the activity result; with any other value it is posted as
 * a ScanResultEvent for ScanKitManager. The RemoteView receives each lifecycle call from the
 * activity.
 */
package com.calnetor.iia.module_common.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import org.json.JSONObject

/**
 * This is the same path that ScanKitManager.startScan navigates to, with from set to kit.
 */
@Route(path = "/datayesiia/kit/scan")
class ScanKitActivity : BaseActivity() {

    companion object {
        private const val SCAN_FRAME_SIZE = 240 // 扫描框宽高，单位dp
        /**
         * Request code that pairs the gallery pick with onActivityResult.
         */
        const val REQUEST_CODE_PHOTO = 0X1113
        /**
         * Intent extra key under which doAction returns the ScanResultBean to the caller.
         */
        const val SCAN_RESULT = "scanResult"
    }

    // 由 ScanKitActivity$$ARouter$$Autowired 从 "from" 参数注入
    @JvmField
    var from = "activity"

    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var remoteView: RemoteView? = null
    private var backBtn: AppCompatImageView? = null
    private var flushBtn: AppCompatImageView? = null
    private var imgBtn: AppCompatImageView? = null
    private var scanTipsTv: AppCompatTextView? = null
    private var frameLayout: FrameLayout? = null
    private val img = intArrayOf(R.drawable.scankit_flashlight_layer_on, R.drawable.scankit_flashlight_layer_off)

    /**
     * Stays null until the first result arrives; setResult overwrites it on every call, even when
     * it drops the result.
     */
    private var lastTime: Long? = null // 上一次扫描的时间

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_scan_kit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Copies the from extra into from before any result can be delivered.
        ARouter.getInstance().inject(this)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        super.onCreate(savedInstanceState)
        // 1.获取屏幕密度
        frameLayout = findViewById(R.id.rim)
        val density = resources.displayMetrics.density
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        val scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()

        // 2.设置扫描区域
        // 3.创建RemoteView
        val rect = Rect()
        // Square box centred on the screen. At density 3 the 240 dp side is 720 px, so on a
        // 1080x2340 screen it spans 180 to 900 across and 810 to 1530 down.
        rect.left = mScreenWidth / 2 - scanFrameSize / 2
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        rect.top = mScreenHeight / 2 - scanFrameSize / 2
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2

        remoteView = RemoteView.Builder()
                .setContext(this).setBoundingBox(rect).setFormat(0).build()

        // 4.闪光灯按钮
        flushBtn = findViewById(R.id.flush_btn)

        // 5.设置是否显示闪光灯按钮
        remoteView?.setOnLightVisibleCallback { visible ->
            if (visible) {
                // The flash button is only ever shown here and is never hidden again.
                flushBtn?.visibility = View.VISIBLE
            }
        }

        // 6.设置扫描结果回调
        remoteView?.setOnResultCallback { results ->
            // 结果反馈
            setResult(results?.firstOrNull())
        }
        // 7.设置生命周期
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // 8.将RemoteView添加到布局中
        frameLayout?.addView(remoteView, params)
        setBackOperation()
        setPictureScanOperation()
        // Runs after flushBtn is looked up above; if it ran earlier, the null button would get no
        // listener.
        setFlashOperation()

        scanTipsTv = findViewById(R.id.scan_tips_tv)
        val appName = getString(R.string.app_name)
        val tips = "${appName}网页-扫码下载研报PDF原文"
        scanTipsTv?.text = tips
    }


    /**
     * 设置从相册中获取图片
     */
    private fun setPictureScanOperation() {
        imgBtn = findViewById(R.id.img_btn)
        imgBtn?.setOnClickListener {
            // Picks from the external image store; the chosen image comes back through
            // onActivityResult.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, REQUEST_CODE_PHOTO)
        }
    }

    /**
     * 设置闪光灯开关
     */
    private fun setFlashOperation() {
        flushBtn?.setOnClickListener {
            // The icon follows the light state read before the toggle: a lit light is switched off
            // and shows img[1], and an unlit one is switched on and shows img[0].
            if (remoteView?.lightStatus == true) {
                remoteView?.switchLight()
                flushBtn?.setImageResource(img[1])
            } else {
                remoteView?.switchLight()
                flushBtn?.setImageResource(img[0])
            }
        }
    }

    /**
     * 设置返回按钮功能
     */
    private fun setBackOperation() {
        backBtn = findViewById(R.id.back_img)
        backBtn?.setOnClickListener { finish() }
    }


    override fun onStart() {
        super.onStart()
        // Each lifecycle callback is forwarded to the RemoteView so its camera follows the
        // screen's lifecycle.
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }


    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or any other request code, falls through without producing a result.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO){
            try {
                // If reading the image fails, the error is only printed and no result is
                // delivered.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data?.data)
                val options: HmsScanAnalyzerOptions = HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                // Decodes the still image in photo mode; only the first detected code is used.
                val result = ScanUtil.decodeWithBitmap(this, bitmap, options)
                setResult(result?.firstOrNull())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun setResult(hmsScan: HmsScan?) {
        LogUtils.i("ScanKit-result")
        // Results that come within 1500 ms of the previous call are dropped, measured on server
        // time. For calls at 10000, 11000 and 12600, the first and third act: 11000 is only 1000
        // after 10000, and 12600 is 1600 after 11000.
        val now = IiaTimeManager.getServerTimeStamp()
        if (lastTime == null) {
            doAction(hmsScan)
        } else {
            if (now - lastTime!! > 1500) {
                doAction(hmsScan)
            }
        }
        lastTime = now
    }

    private fun doAction(hmsScan: HmsScan?) {
        if (null != hmsScan) {
            // A blank raw value emits nothing. filter and map come after observeOn, so parse runs
            // on the main thread and onNext is delivered there too.
            Observable.just(hmsScan).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter { it.originalValue.isNullOrBlank().not() }
                .map { parse(it.originalValue) }
                .subscribe(object : NextErrorObserver<ScanResultBean>() {
                    override fun onNext(t: ScanResultBean) {
                        LogUtils.i("ScanKit-result-next")
                        // With from set to activity, this calls Activity.setResult rather than the
                        // private overload, and the screen stays open. Any other from value goes
                        // to the bus for ScanKitManager.
                        if (from == "activity") {
                            setResult(RESULT_OK, Intent().apply { putExtra(SCAN_RESULT, t) })
                        } else {
                            BusManager.getBus().post(ScanResultEvent(t))
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        LogUtils.i("ScanKit-result-error")
                    }
                })
        }
    }

    private fun parse(originalValue: String): ScanResultBean {
        // Text starting with http or www becomes an html result. Otherwise the text is read as a
        // JSON object with type and data fields, so {"type":"string","data":"abc"} gives type
        // string and data abc.
        return if (originalValue.startsWith("http") || originalValue.startsWith("www")) {
            ScanResultBean(ScanType.TYPE_HTML, originalValue)
        } else {
            try {
                val jsonObj = JSONObject(originalValue)
                ScanResultBean(jsonObj.getString("type"), jsonObj.getString("data"))
            } catch (e: Exception) {
                // Invalid JSON, or a missing type or data key, falls back to a string result
                // holding the raw text.
                e.printStackTrace()
                ScanResultBean(ScanType.TYPE_STRING, originalValue)
            }
        }
    }
}
