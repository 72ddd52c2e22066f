/*
 * Shows a stock's five summary scores as a radar chart that is fed by a shared view model and
 * hidden when no summary is available. Each constructor runs init, which inflates the layout and
 * sets up the chart before it registers the observer, so the chart is styled before the first data
 * arrives. Each observed update either plots the summary and shows the view, or hides the view.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.irr.balance.blindbox.main.discover.catch_.CatchStockViewModel
import com.calnetor.irr.balance.common.beans.Summary
import com.calnetor.irr.balance.databinding.BalanceStockAbilityLayoutBinding
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * All four constructors call init, so the view is set up the same way whether it is built in code
 * or inflated from XML.
 */
class StockAbilityView: ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Stays null until init inflates the layout; passing true attaches the inflated layout
     * directly to this view.
     */
    private var mBinding: BalanceStockAbilityLayoutBinding ?= null
    private fun init(){
        mBinding = BalanceStockAbilityLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.rcChart?.let {
            //Y轴
            val yAxis = it.yAxis
            // With a fixed range of 0 to 100, every score is drawn against the same radius, so a
            // score of 50 reaches halfway out from the center.
            if (yAxis != null) {
                //最小值
                yAxis.axisMinimum = 0f
                //最大值
                yAxis.axisMaximum = 100f
            }
            //去掉描述文字 不设置的话，默认"Description Label"
            val description = it.description
            description?.isEnabled = false
            //蜘蛛网颜色
            it.webColor = Color.rgb(229, 229, 229)
            //蜘蛛网宽度
            it.webLineWidth = 1f
            //蜘蛛网颜色
            it.webColorInner = Color.rgb(229, 229, 229)
            //设置无法触摸旋转
            it.isRotationEnabled = false
            //图表中心没有数据时的颜色
            it.setNoDataTextColor(Color.rgb(199,199,199))
            //图表中心没有数据时的文字
            it.setNoDataText("暂无数据")
            //图表中心没有数据时的文字大小
            it.setNoDataTextSize(12)
            //设置不能点击
            it.isHighlightPerTapEnabled = false
            //设置x y偏移量
            it.setMinOffset(0f)
            //隐藏图例
            var legend = it.legend
            legend?.isEnabled = false
            //去掉描述文字
            description?.isEnabled = false

            var xAxis = it.xAxis
            xAxis?.setDrawLabels(false)

            var yAxisLeft = it.yAxis
            // The labels are hidden, but the forced count of 5 still spaces the web rings evenly
            // at 0, 25, 50, 75 and 100.
            yAxisLeft?.setDrawLabels(false)
            //Y轴的数据个数
            yAxisLeft?.setLabelCount(5, true)
            //forced:是否强制设置为传入的值
        }
        initLiveData()
    }

    /**
     * Stays null when the context is not a ViewModelStoreOwner; the safe call on the next observe
     * then skips observing.
     */
    private var viewModel: CatchStockViewModel?= null
    private fun initLiveData(){
        // The provider is keyed to the context, so this view gets the same view model instance as
        // other code using that owner.
        if(context is ViewModelStoreOwner){
            val owner: ViewModelStoreOwner = context as ViewModelStoreOwner
            viewModel = ViewModelProvider(owner).get(CatchStockViewModel::class.java)
        }
        // The observer is tied to the context's lifecycle; if the context is not a LifecycleOwner,
        // the chart never gets data and keeps its initial visibility.
        if(context is LifecycleOwner){
            viewModel?.currFairyStockResource?.observe((context as LifecycleOwner), Observer {
                // A null resource or a null summary both hide the view with GONE, so it takes no
                // layout space.
                val summary = it?.summary
                if(summary != null){
                    bindData(summary)
                    visibility = View.VISIBLE
                    // Each visibility change is also passed to VdsAgent.
                    VdsAgent.onSetViewVisibility(this, View.VISIBLE)
                }else{
                    visibility = View.GONE
                    VdsAgent.onSetViewVisibility(this, View.GONE)
                }
            })
        }
    }

    /**
     * Entries are added in a fixed order, and each score's spoke on the web follows its index in
     * this list.
     */
    private fun bindData(data: Summary){
        mBinding?.rcChart?.let {
            //准备数据
            val entries: MutableList<RadarEntry> = ArrayList<RadarEntry>()
            entries.add(RadarEntry(data.potential.toFloat()))
            entries.add(RadarEntry(data.diagnosis.toFloat()))
            entries.add(RadarEntry(data.sentiment.toFloat()))
            entries.add(RadarEntry(data.hot.toFloat()))
            entries.add(RadarEntry(data.industryHot.toFloat()))
            //创建一个数据集
            val set = RadarDataSet(entries, "")
            //是否显示圆点上的数据
            set.setDrawValues(false)
            //设置颜色
            set.color = Color.rgb(102,102,6)
            //设置填充色
            set.fillColor = Color.rgb(255,118,104)
            //是否填充颜色
            set.setDrawFilled(true)
            //设置颜色
            set.color = Color.rgb(228, 0, 0)
            //设置线宽
            set.lineWidth = 1f
            //是否显示点上的图片
            set.setDrawIcons(true)

            // Replaces any earlier data set, and invalidate redraws the chart with the new values.
            val data=RadarData(set)
            //添加到图表中
            it.data = data
            it.invalidate()
        }
    }

}
