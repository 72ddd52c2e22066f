/*
 * Builds a header from an inflated binding: two image banners and a row of icon shortcuts, each
 * driven by LiveData in a HighPointViewModel. The context must be both a ViewModelStoreOwner and a
 * LifecycleOwner, since the model, the observers and the coroutines all come from casting it. When
 * the top list is empty, a default image replaces the top banner. Each bottom list is applied
 * twice, three seconds apart. The icon row is rebuilt from scratch on every emission, and each
 * icon routes its jumpUrl through Utils.startArouter.
 */
package com.calnetor.modulehighpoint.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.calnetor.common_utils.resource.ColorUtil
import com.calnetor.modulehighpoint.common.bean.IconItemBean
import com.calnetor.modulehighpoint.databinding.HightPointDetailHeardBinding
import com.calnetor.modulehighpoint.model.HighPointViewModel
import com.calnetor.modulehighpoint.utils.Utils
import com.calnetor.modulehighpoint.widget.adapter.HighPointCommonBannerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HighPointHeardView : FrameLayout {
    /**
     * Resolved on first use inside initView. The cast throws if the context is not a
     * ViewModelStoreOwner, and the model comes from the store of the context.
     */
    private val model by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(HighPointViewModel::class.java) }
    private val lifecycleOwner by lazy { context as LifecycleOwner }


    /**
     * Inflated without a parent and then added as the only child in initView. It is internal so
     * module code can reach the inner views.
     */
    internal val binding: HightPointDetailHeardBinding by lazy {
        val inflater = LayoutInflater.from(context)
        HightPointDetailHeardBinding.inflate(inflater)
    }

    constructor(context: Context) : this(context, null)



    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Every constructor chains here, so the observers are registered once per view instance.
        initView(context)
    }

    private fun initView(context: Context) {
        addView(binding.root)
        //顶部图片轮播
        binding.bannerTop.addBannerLifecycleObserver(context as LifecycleOwner).setAdapter(HighPointCommonBannerAdapter(false, model.bannerTopLive.value
                ?: mutableListOf()))
        //顶部数据观察
        model.bannerTopLive.observe(lifecycleOwner) { beans ->
            binding.bannerTop.setBannerData(beans)
            // setBannerData already hides the banner for an empty list; this branch also swaps in
            // the default top image.
            if (beans.isNullOrEmpty()) {
                //如果数为空，需要设置默认广告
                binding.bannerTop.visibility = View.GONE
                binding.imgTopDefault.visibility = View.VISIBLE
            } else {
                binding.bannerTop.visibility = View.VISIBLE
                binding.imgTopDefault.visibility = View.GONE
            }

        }

        binding.bannerBottom.addBannerLifecycleObserver(context as LifecycleOwner)
                .setAdapter(HighPointCommonBannerAdapter(true, model.bannerTopLive.value
                        ?: mutableListOf()))
        model.bannerBottomLive.observe(lifecycleOwner) { beans ->
            // 先设置一次数据，3秒后再设置一次
            lifecycleOwner.lifecycleScope.launch {
                binding.bannerBottom.setBannerData(beans)
                delay(3000L)
                binding.bannerBottom.setBannerData(beans)

            }
            // lifecycleScope dispatches on the immediate main dispatcher, so the first
            // setBannerData has already run when this visibility is set.
            if (beans.isNullOrEmpty()) {
                binding.bannerBottom.visibility = View.GONE
            } else {
                binding.bannerBottom.visibility = View.VISIBLE
            }
        }

        //固定区域的数据观察
        model.iconLive.observe(lifecycleOwner) { beans ->
            binding.fixLayout.weightSum = beans.size.toFloat()
            // weightSum equals the item count, and each child has weight 1, so four icons each get
            // a quarter of the distributable space.
            binding.fixLayout.removeAllViews()
            binding.fixLayout.visibility = if (beans.isNullOrEmpty()) View.GONE else View.VISIBLE
            for (item in beans) {
                binding.fixLayout.addView(getIconChild(item))
            }
        }

    }

    /**
     * Builds one vertical column: a 40dp image loaded by Glide and tied to this view, then the
     * name in 12sp text with a 10dp top margin, and 12dp padding above and below. Clicking the
     * column routes item.jumpUrl.
     */
    private fun getIconChild(item: IconItemBean): View {
        val layout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        layout.layoutParams = params
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        val img = ImageView(context)
        //加载图片
        Glide.with(this)
                .load(item.imageUrl)
                .into(img)

        // Only the 40dp square size from these params is used by the LinearLayout parent.
        layout.addView(img, FrameLayout.LayoutParams(Utils.dp2px(40f).toInt(), Utils.dp2px(40f).toInt()))
        val desView = TextView(context)
        desView.text = item.name ?: ""
        desView.setTextColor(ColorUtil.HextoColor("#ff333333"))
        desView.textSize = 12f
        val lp6 = MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        lp6.topMargin = Utils.dp2px(10f).toInt()
        layout.addView(desView, lp6)
        layout.setPadding(0, Utils.dp2px(12f).toInt(), 0, Utils.dp2px(12f).toInt())

        layout.setOnClickListener {
            Utils.startArouter(item.jumpUrl)
        }
        return layout
    }
}
