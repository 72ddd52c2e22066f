/*
 * Card that lists limit-up stocks of one of two types, chosen with a radio group, and fed by
 * ClueDataViewModel.mLimitUpData. The host must set mViewModel and mLifecycleOwner before
 * visible() runs. visible() then attaches an observer for that pair and asks for the current type
 * when no data is cached. Changing the radio choice shows the loading state, hides the list and
 * requests the other type. The observer switches between a no-data state and a filled list with a
 * dated title; for type 1 it also shows the count and, above 20 stocks, a "more" link.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.limituptype

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.cluedata.ClueDataViewModel
import com.calnetor.iia.forecast.limitupclue.common.model.LimitUpStockBean
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.statusview.SimpleStatusView
import java.util.Locale

class LimitUpTypeOverviewCard(context: Context, attrs: AttributeSet?) :
        BaseStatusCardView(context, attrs) {
    var mViewModel: ClueDataViewModel? = null
    var mLifecycleOwner: LifecycleOwner? = null

    private val mWrapper by lazy { RvWrapper(findViewById(R.id.fl_list)) }
    private val mTitle by lazy { findViewById<TextView>(R.id.tv_label_01) }
    private val mRadioButton1 by lazy { findViewById<TextView>(R.id.rb_button_01) }

    /**
     * 1 means rb_button_01 and 2 means the other button; the card starts on type 1.
     */
    private var mStockType : Int = 1
    private var commonStatusView: SimpleStatusView? = null
    private var commonLlContainer: LinearLayout? = null
    private var tvMore: TextView? = null
    /**
     * The owner and view model that already have an observer, compared by identity in visible().
     */
    private var mObservedOwner: LifecycleOwner? = null
    private var mObservedViewModel: ClueDataViewModel? = null


    override fun getLayout(): Int {
        return R.layout.forecast_limit_up_type_overview_card
    }

    override fun onViewCreated(view: View) {
        commonStatusView = findViewById(R.id.common_status_view)
        commonLlContainer = findViewById(R.id.common_ll_container)
        tvMore = findViewById(R.id.tv_more)
        // Hidden at first; only a type-1 result with more than 20 stocks shows it.
        tvMore?.visibility = View.GONE
        findViewById<RadioGroup>(R.id.rg_group)?.setOnCheckedChangeListener { _, checkedId ->
            val type = if(checkedId == R.id.rb_button_01) 1 else 2
            commonStatusView?.showLoading()
            commonStatusView?.visibility = View.VISIBLE
            commonLlContainer?.visibility = View.GONE
            // The list stays hidden until the observer gets the new result.
            mViewModel?.requestLimitUpData(type)
            mStockType = type
        }
    }

    /**
     * Nothing is released here; the observer is tied to mLifecycleOwner's lifecycle.
     */
    override fun destroy() {
    }

    override fun visible() {
        super.visible()
        if (mLifecycleOwner != null && mViewModel != null &&
                (mObservedOwner !== mLifecycleOwner || mObservedViewModel !== mViewModel)) {
            // One observer is added per owner and view model; later visible() calls reuse it.
            mObservedOwner = mLifecycleOwner
            mObservedViewModel = mViewModel
            mViewModel?.mLimitUpData?.observe(mLifecycleOwner!!, Observer { bean ->
                if (bean == null) {
                    commonStatusView?.visibility = View.VISIBLE
                    commonLlContainer?.visibility = View.GONE
                    commonStatusView?.onNoDataFail()
                    mTitle.text = "涨停板类型一览"
                    mRadioButton1.text = "一字涨停"
                    tvMore?.visibility = View.GONE
                } else {
                    commonStatusView?.visibility = View.GONE
                    commonLlContainer?.visibility = View.VISIBLE
                    commonStatusView?.hideLoading()
                    mTitle.text = IiaTimeManager.format(Locale.CHINA, "M月d日", bean.title) + " - 涨停板类型一览"
                    tvMore?.visibility = View.GONE
                    // For type 2 the button text is left as it is and the link stays hidden, as
                    // set just above.
                    if (mStockType == 1){
                        mRadioButton1.text = "一字涨停（总计" + bean.total + "只）"
                        // For example, a total of 25 shows the link and a total of 20 hides it.
                        if (bean.total > 20){
                            tvMore?.visibility = View.VISIBLE
                            tvMore?.setOnClickListener {
                                // mStockType is read when the link is tapped, so the opened page
                                // gets the type chosen at that moment.
                                ARouter.getInstance().build("/robotforecast/clue/stock/more")
                                    .withInt("limit_up_stock_type",mStockType)
                                    .navigation()
                            }
                        }else{
                            tvMore?.visibility = View.GONE
                        }
                    }
                    mWrapper.setList(bean.list)
                }
            })
        }
        // Only fetches when nothing is cached, so showing the card again with data already loaded
        // does not request it again.
        if (mViewModel?.mLimitUpData?.value == null){
            commonStatusView?.showLoading()
            mViewModel?.requestLimitUpData(mStockType)
        }
    }

}
