/*
 * Shows a paged image banner whose pages are inflated from a configurable layout and filled by
 * BannerViewHolder, either from a drawable or by loading a URL with Glide. setList picks the mode.
 * A single item gets a static page with no auto-scroll, loop or indicator. Any other non-null list
 * auto-scrolls and rebuilds the indicator. The indicator's pill-shaped bitmaps are built from the
 * colour and size fields, which indicatorApply overwrites before rebuilding, so later setList
 * calls reuse those settings. Tapping a page's image reports the position and its item to
 * onItemBannerClickListener.
 */
package com.calnetor.iia.module_common.view.ultraviewpager.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.utils.BitmapUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.ultraviewpager.BaseUltraViewPagerWrapper
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager
import net.lucode.hackware.magicindicator.buildins.UIUtil

open class SimpleBannerView : BaseUltraViewPagerWrapper<SimpleBannerView.SimpleBannerInfo> {

    private var mItemLayoutResId = R.layout.common_item_banner_view
    private var mIndicatorGravity = Gravity.BOTTOM or Gravity.RIGHT
    private var mFocusColor = Color.WHITE
    private var mNormalColor = Color.argb(128, 255, 255, 255)

    /** indicator focus宽 普通宽自动会取宽度的一半 */
    private val mIndicatorWidth by lazy { ScreenUtils.dp2px(10f) }
    private var mIndicatorHeight = ScreenUtils.dp2px(3f)
    private var indicatorFocusWidth = mIndicatorWidth
    /**
     * Integer half of the focus width, e.g. a focus width of 30 px gives a normal width of 15 px.
     */
    private var indicatorNormalWidth = indicatorFocusWidth / 2

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Reads the optional sbv_itemLayout attribute and keeps the default layout when it is
        // absent; the typed array is recycled afterwards.
        context?.obtainStyledAttributes(attributeSet, R.styleable.SimpleBannerView)?.also {
            mItemLayoutResId = it.getResourceId(R.styleable.SimpleBannerView_sbv_itemLayout, R.layout.common_item_banner_view)
        }?.recycle()
    }

    override fun createItemView(context: Context?, parent: ViewGroup?, position: Int): View? {
        return LayoutInflater.from(context).inflate(mItemLayoutResId, parent, false)
    }

    override fun createItemHolder(context: Context?, view: View?, position: Int): BaseHolder<SimpleBannerInfo>? {
        return BannerViewHolder(context, view).apply {
            mIvBanner?.also {
                RxJavaUtils.viewClick(it) {
                    // getOrNull hands the listener a null item instead of throwing when the
                    // position is outside the current list.
                    onItemBannerClickListener?.onItemBannerClick(position, list.getOrNull(position))
                }
            }
        }
    }

    /**
     * Default arguments are read from the current fields at call time, and null colours keep the
     * current ones, so callers change only what they pass; the indicator is rebuilt at once.
     */
    @JvmOverloads
    fun indicatorApply(gravity: Int, @ColorInt focusColor: Int? = null, @ColorInt normalColor: Int? = null
        , focusWidth: Int = indicatorFocusWidth
        , normalWidth:Int = indicatorNormalWidth, indicatorHeight: Int = mIndicatorHeight
    ) {
        mIndicatorGravity = gravity
        mFocusColor = focusColor ?: this.mFocusColor
        mNormalColor = normalColor ?: this.mNormalColor
        indicatorFocusWidth = focusWidth
        indicatorNormalWidth = normalWidth
        mIndicatorHeight = indicatorHeight

        createIndicator()
    }

    override fun setList(beans: MutableList<SimpleBannerInfo>?) {
        // A null list matches neither branch, so nothing changes and the previous items stay
        // shown; an empty list takes the multi-item branch.
        when {
            beans?.size == 1 -> {
                disableAutoScroll()
                setInfiniteLoop(false)
                disableIndicator()
                super.setList(beans)
            }

            beans != null -> {
                setAutoScroll(3500)
                createIndicator()
                super.setList(beans)
            }
        }
    }

    private fun createIndicator() {
        val immutableFocusWidth = indicatorFocusWidth
        val immutableFocusHeight = mIndicatorHeight
        // Radius is half the height, giving rounded ends; integer division, so 3 px height gives
        // radius 1.
        val focusDrawable = BitmapUtils.createRoundedCornerBitmap(immutableFocusWidth, immutableFocusHeight, mFocusColor, immutableFocusHeight / 2)

        val immutableNormalWidth = indicatorNormalWidth
        val immutableNormalHeight = mIndicatorHeight
        val normalDrawable = BitmapUtils.createRoundedCornerBitmap(immutableNormalWidth, immutableNormalHeight, mNormalColor, immutableNormalHeight / 2)

        // The indicator is initialised before being configured, and build() runs last, after every
        // setting is applied.
        initIndicator()
        setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        indicator.apply {
            setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            setFocusIcon(focusDrawable)
            setNormalIcon(normalDrawable)
            setMargin(0, 0, mIndicatorWidth, mIndicatorWidth / 2)
            setIndicatorPadding(UIUtil.dip2px(context, 5.0))
            setGravity(mIndicatorGravity)
            build()
        }
    }

    class BannerViewHolder(context: Context?, itemView: View?) : BaseHolder<SimpleBannerInfo>(context, itemView) {
        val mIvBanner: ImageView? by lazy { itemView?.findViewById(R.id.iv_item_banner) }
        /**
         * Remembers the last requested URL so that rebinding the same URL skips a reload; it is
         * cleared when a drawable is shown, so the next URL loads again.
         */
        private var lastUrl: String? = ""

        override fun setContent(context: Context?, bean: SimpleBannerInfo?) {
            if (mIvBanner != null && bean != null) {
                // A supplied drawable takes precedence over the URL.
                if (bean.imageDraw != null) {
                    mIvBanner?.setImageDrawable(bean.imageDraw)
                    lastUrl = ""
                } else if (bean.url != lastUrl) {
                    lastUrl = bean.url
                    // Requires the holder's context to be a FragmentActivity, otherwise the cast
                    // throws; caching keeps only the source data on disk and bypasses the memory
                    // cache.
                    Glide.with(context as FragmentActivity)
                        .load(bean.url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.common_ic_banner_placeholder)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .into(mIvBanner!!)
                }
            }
        }
    }

    data class SimpleBannerInfo(val title: String?, val url: String?, val imageDraw: Drawable?, val jumpRoutePath:String = "")

    var onItemBannerClickListener: OnItemBannerClickListener? = null

    interface OnItemBannerClickListener {
        fun onItemBannerClick(position: Int, bannerInfo: SimpleBannerInfo?)
    }
}
