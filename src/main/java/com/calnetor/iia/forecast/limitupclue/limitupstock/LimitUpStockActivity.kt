package com.calnetor.iia.forecast.limitupclue.limitupstock

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.cluedata.ClueDataViewModel
import com.calnetor.iia.forecast.limitupclue.cluedata.limituptype.RvWrapper
import com.calnetor.iia.forecast.utils.InjectorHelper
import com.calnetor.iia.module_common.base.BaseTitleActivity

/**
 * All the limit-up stocks of a type (route /robotforecast/clue/stock/more, extra
 * limit_up_stock_type: 1 一字涨停, 2 the other limit ups), opened from the limit-up type card's
 * "more": the same rows as the card, for every stock of the type.
 */
class LimitUpStockActivity : BaseTitleActivity() {

    @JvmField
    @Autowired(name = "limit_up_stock_type")
    var mStockType = 1

    private val mViewModel by lazy {
        ViewModelProvider(this, InjectorHelper.getClueDataFactory())[ClueDataViewModel::class.java]
    }

    override fun getContentLayoutRes(): Int = R.layout.forecast_limit_up_stock_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setTitleStr(if (mStockType == 1) "一字涨停" else "涨停个股")
        val wrapper = RvWrapper(findViewById<ViewGroup>(R.id.fl_list))
        val tvEmpty = findViewById<TextView>(R.id.tv_empty)
        mViewModel.mLimitUpData.observe(this, Observer { bean ->
            wrapper.setList(bean?.list)
            tvEmpty.visibility = if (bean?.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        mViewModel.requestLimitUpData(mStockType)
    }
}
