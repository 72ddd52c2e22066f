/*
 * Wraps a ViewPager2 into an endless card carousel with one dot indicator per item, fed by a
 * caller-supplied PagerAdapter. The private ScaleCardPageAdapter reports Int.MAX_VALUE items and
 * folds every position back with modulo. setAdapter jumps deep into that range and rebuilds the
 * dots, and the page callback recolors them on each selection. selectedPosition is shared by both,
 * so a new adapter reopens at the same logical index.
 */
package com.calnetor.irr.balance.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.mall.strategy.ViewPager2ScaleTransformer

/**
 * 中央卡片大小变化的ViewPager
 *
 */
class ScaleCardPagerView : LinearLayoutCompat {
    /**
     * 指示器选中颜色
     */
    var selectedColor = Color.WHITE

    /**
     * 指示器正常颜色
     */
    var normalColor = Color.parseColor("#33FFFFFF")
    private var viewPager: ViewPager2? = null
    private var indicatorContainer: LinearLayout? = null
    var innerAdapter: PagerAdapter? = null
        private set
    /**
     * Logical index in 0 until the data size, not the raw pager position.
     */
    private var selectedPosition = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.customview_scale_card_pager_view_layout, this)
        viewPager = findViewById(R.id.viewPager2)
        indicatorContainer = findViewById(R.id.llIndicator)
        viewPager?.let { viewPager2 ->
            val recyclerView = viewPager2.getChildAt(0) as RecyclerView
            val extraDistance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                context.resources.displayMetrics
            ).toInt()
            recyclerView.setPadding(
                extraDistance,
                0,
                extraDistance,
                0
            )
            recyclerView.clipToPadding = false
            // Installed once; caller data arrives later through innerAdapter and
            // notifyDataSetChanged.
            val adapter = ScaleCardPageAdapter()
            viewPager2.adapter = adapter
            viewPager2.setPageTransformer(ViewPager2ScaleTransformer())
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Raw 30004 with 3 items gives 1; the !! holds because the pager has items
                    // only once innerAdapter is set.
                    selectedPosition = position % innerAdapter!!.fetchDataSize()
                    val indicatorContainer = indicatorContainer
                    if (indicatorContainer != null) {
                        // Skips recoloring until the dots exist and while the index lies past
                        // them.
                        if (indicatorContainer.childCount > 0 && selectedPosition < indicatorContainer.childCount) {
                            for (i in 0 until indicatorContainer.childCount) {
                                val view = indicatorContainer.getChildAt(i)
                                if (i == selectedPosition) {
                                    // A fresh drawable per dot, so color changes apply at the next
                                    // selection.
                                    val drawable = GradientDrawable()
                                    drawable.shape = GradientDrawable.OVAL
                                    drawable.setColor(selectedColor)
                                    view.background = drawable
                                } else {
                                    val drawable = GradientDrawable()
                                    drawable.shape = GradientDrawable.OVAL
                                    drawable.setColor(normalColor)
                                    view.background = drawable
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    fun setAdapter(adapter: PagerAdapter) {
        this.innerAdapter = adapter
        val size = adapter.fetchDataSize()
        // An empty adapter only refreshes the pager, which then reports zero items; the dots are
        // not touched.
        if (size > 0) {
            if (viewPager?.adapter != null) {
                // Must precede setCurrentItem, since the count was zero while innerAdapter was
                // null or empty.
                viewPager?.adapter?.notifyDataSetChanged()
            }
            // Starts far from zero so swiping backwards works; 3 items and selectedPosition 1 give
            // 30001, and 30001 % 3 = 1 keeps the logical page, without animation.
            viewPager?.setCurrentItem(size * 10000 + selectedPosition, false)
            val indicatorContainer = indicatorContainer
            if (indicatorContainer != null) {
                indicatorContainer.removeAllViews()
                // One 6dp dot per item, with a 10dp left margin on all but the first.
                for (i in 0 until size) {
                    val view = View(indicatorContainer.context)
                    val w = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        indicatorContainer.resources.displayMetrics
                    ).toInt()
                    val layoutParams = LinearLayout.LayoutParams(w, w)
                    if (i > 0) {
                        layoutParams.leftMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            indicatorContainer.resources.displayMetrics
                        ).toInt()
                    }
                    view.layoutParams = layoutParams
                    if (i == selectedPosition) {
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.OVAL
                        drawable.setColor(selectedColor)
                        view.background = drawable
                    } else {
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.OVAL
                        drawable.setColor(normalColor)
                        view.background = drawable
                    }
                    indicatorContainer.addView(view)
                }
            }
        } else {
            viewPager?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebinds visible cards after in-place data changes; dots and position are not rebuilt, so
     * count changes need setAdapter.
     */
    fun notifyDataSetChanged() {
        viewPager?.adapter?.notifyDataSetChanged()
    }

    private inner class ScaleCardPageAdapter : RecyclerView.Adapter<ScaleCardPageAdapter.SimpleViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SimpleViewHolder {
            var simpleViewHolder: SimpleViewHolder
            // Without a caller adapter a blank View is used; otherwise every item shares the
            // single layout from getItemLayoutRes.
            if (innerAdapter != null) {
                val inflater = LayoutInflater.from(viewGroup.context)
                val view = inflater.inflate(innerAdapter!!.getItemLayoutRes(), viewGroup, false)
                simpleViewHolder = SimpleViewHolder(view)
            } else {
                val view = View(viewGroup.context)
                simpleViewHolder = SimpleViewHolder(view)
            }
            return simpleViewHolder
        }

        override fun getItemCount(): Int {
            if (innerAdapter != null && innerAdapter!!.fetchDataSize() > 0) {
                return Int.MAX_VALUE
            }
            return 0
        }

        override fun onBindViewHolder(viewHolder: SimpleViewHolder, i: Int) {
            val innerAdapter = innerAdapter
            if (innerAdapter != null) {
                val dataSize = innerAdapter.fetchDataSize()
                if (dataSize > 0) {
                    // Raw 30002 with 3 items binds data index 2.
                    val position = i % dataSize
                    val itemView = viewHolder.itemView
                    innerAdapter.bindView(itemView, position)
                }
            }
        }

        inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * bindView always receives an index in 0 until fetchDataSize, never the raw pager position.
     */
    interface PagerAdapter {
        @LayoutRes
        fun getItemLayoutRes(): Int

        fun fetchDataSize(): Int
        fun bindView(itemView: View, position: Int)
    }
}
