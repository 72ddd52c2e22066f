/*
 * Fills a screen with the prediction model's day, week and month accuracy figures for four stock
 * indices. onCreate binds the views, then init observes the view model's LiveData. Each returned
 * entry is routed by its index name to setItemData. setItemData writes the precision texts and
 * makes the index label open the index detail page for that entry's secId.
 */
package com.calnetor.iia.stockmarket.foresight.score

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketActivityIndexForesightScoreBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.ForesightPredictBean
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * @description: 指数预测模型的精准度
 */
class IndexForesightScoreActivity : BaseActivity() {
    private var binding: StockmarketActivityIndexForesightScoreBinding? = null

    private val viewModel:IndexForesightScoreViewModel by viewModels()

    override fun getContentLayoutRes() = R.layout.stockmarket_activity_index_foresight_score

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.rgb(32, 132, 246))
        // The binding wraps the existing hierarchy found by id instead of inflating a new one. If
        // no cl_container view exists, binding stays null and every later binding?. access
        // silently does nothing.
        findViewById<View>(R.id.cl_container)?.let { binding = StockmarketActivityIndexForesightScoreBinding.bind(it) }
        init()
    }

    private fun init() {
        binding?.titleBar?.setLeftButtonClickListener {
            finish()
        }

        // Each requestScoreData call builds a new LiveData, so it is requested once per onCreate.
        // A null result means the request failed, and the views keep their layout defaults.
        viewModel.requestScoreData().observe(this,{data->
            if(null != data) {

                for (item in data.filterNotNull()) {

                    // Entries are matched by exact index name. Any other or null name falls into
                    // the empty else branch and is skipped.
                    when (item.indexName) {
                        "中证500" -> {
                            setItemData(item.precisionList, binding?.tvZz500Day, binding?.tvZz500Week, binding?.tvZz500Month, binding?.tvZz500,item.secId)
                        }

                        "上证50" -> {
                            setItemData(item.precisionList, binding?.tvSz50Day, binding?.tvSz50Week, binding?.tvSz50Month, binding?.tvSz50,item.secId)
                        }

                        "沪深300" -> {
                            setItemData(item.precisionList, binding?.tvHs300Day, binding?.tvHs300Week, binding?.tvHs300Month, binding?.tvHs300,item.secId)
                        }

                        "创业板指" -> {
                            setItemData(item.precisionList, binding?.tvCybzDay, binding?.tvCybzWeek, binding?.tvCybzMonth, binding?.tvCybz,item.secId)
                        }

                        else -> {}
                    }

                }
            }
        })
    }

    /**
     * Only the day, week and month dimensions are shown. When two entries share a dimension, the
     * later one overwrites the text. A null list leaves the texts unchanged, but the click
     * listener is still set.
     */
    private fun setItemData(precisionList: List<ForesightPredictBean.Precision>?, tvDay: TextView?, tvWeek: TextView?, tvMonth: TextView?,tvIndex: TextView?,secId:String?) {

        precisionList?.let {
            for (item in precisionList.filterNotNull()){
                when(item.dimension){
                    "day" ->{
                        tvDay?.text = item.precision
                    }

                    "week" ->{
                        tvWeek?.text = item.precision
                    }

                    "month" ->{
                        tvMonth?.text = item.precision
                    }
                }
            }
        }

        // A null secId is passed to the route as is.
        tvIndex?.setOnClickListener {
            ARouter.getInstance().build("/stock/index/detail").withString("secId",secId).navigation()
        }
    }
}
