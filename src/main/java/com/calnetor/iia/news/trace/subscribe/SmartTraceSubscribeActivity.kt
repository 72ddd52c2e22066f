/*
 * Hosts the smart-trace subscription screen. It reads routed launch arguments, hands them to the
 * screen's ViewModel, and lets two wrapper objects build the list and goods sections from that
 * same ViewModel. The ViewModel is restarted on every resume. When it posts an edited ticker, the
 * screen returns that ticker to its caller as a result and closes. Scrolling the app bar fades the
 * toolbar from transparent to white and switches the status-bar and icon styling.
 */
package com.calnetor.iia.news.trace.subscribe

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsSmartTraceSubscribeActivityBinding
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

class SmartTraceSubscribeActivity : BaseActivity() {

    private val binding by lazy { NewsSmartTraceSubscribeActivityBinding.inflate(layoutInflater) }

    /**
     * Keyed to this activity as owner, so SmartTraceSubscribeGoodsWrapper, which resolves the
     * ViewModel through the same activity, gets this same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SmartTraceSubscribeViewModel::class.java]
    }

    /**
     * These routed fields hold their defaults until ARouter inject runs in onCreate.
     */
    @JvmField
    @Autowired(name = "editModel")
    var editModel: Boolean? = false

    @JvmField
    @Autowired(name = "editExceptTickers")
    var editExceptTickers: String? = ""

    @JvmField
    @Autowired(name = "goodsId")
    var goodsId: String? = ""

    @JvmField
    @Autowired(name = "editPackageTickers")
    var editPackageTickers: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        // Must run before the routed fields are copied into the ViewModel below; otherwise only
        // the defaults would be copied.
        ARouter.getInstance().inject(this)
        setContentView(binding.root)
        initView()
        viewModel.editModel = editModel
        viewModel.editExceptTickers = editExceptTickers ?: ""
        viewModel.editPackageTickers = editPackageTickers ?: ""
        // An empty or null goodsId leaves whatever goodsId the ViewModel already holds unchanged.
        goodsId?.takeIf { it.isNotEmpty() }?.let { viewModel.goodsId = it }

        // A null emission is ignored. A non-null one returns its ticker under the "stock" extra
        // with RESULT_OK, using an empty string when the ticker is null, and closes the screen.
        viewModel.editPostTicker.observe(this) {
            it?.let {
                val intent = Intent()
                intent.putExtra("stock", it.ticker ?: "")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from another screen calls start
        // again.
        viewModel.start()
    }

    private fun initView() {
        SmartTraceSubscribeRvWrapper(this, binding.root, viewModel)
        SmartTraceSubscribeGoodsWrapper(this, binding)

        binding.newsBtnBack.setOnClickListener {
            finish()
        }

        val statusBarHeight = StatusBarStyleUtils.getStatusBarHeight(this)
        val darkColor = ContextCompat.getColor(Utils.getContext(), R.color.color_H20)

        // Grows the toolbar by the status-bar height and pads its top by the same amount, so its
        // content sits below the translucent status bar set in onCreate.
        binding.toolBar.layoutParams?.apply {
            height += statusBarHeight
            binding.toolBar.setPadding(0, statusBarHeight, 0, 0)
        }

        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val distance = ScreenUtils.dp2px(70f)
            // Example: scrolling 35dp of the 70dp distance gives progress 0.5, so the title is
            // half opaque and the white background alpha is 127 of 255. Past 70dp, progress is
            // clamped to 1.
            var progress = abs(verticalOffset).toDouble() / distance

            if (progress > 1) {
                progress = 1.0
            }

            // 渐变，直接绑定到变量做就行
            binding.newsTvTitle.alpha = progress.toFloat()
            val alphaColor = Color.argb((255 * progress).toInt(), 255, 255, 255)

            binding.toolBar.setBackgroundColor(alphaColor)

            // Above a quarter of the distance, the background is light enough for dark status-bar
            // text, the light back icon and the dark title colour. At or below it, the white
            // styling returns. Both branches run on every offset callback.
            if (progress > 0.25) {
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init()
                binding.newsBtnBack.setImageResource(R.drawable.common_theme_ic_nav_back_light)
                binding.newsTvTitle.setTextColor(darkColor)
            } else {
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init()
                binding.newsBtnBack.setImageResource(R.drawable.common_theme_ic_nav_back)
                binding.newsTvTitle.setTextColor(Color.WHITE)
            }
        }
    }
}
