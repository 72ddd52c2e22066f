/*
 * Shows the day's industry limit-up and limit-down overview. The card switches between a status
 * view and a list container depending on the bean in ClueDataViewModel.mIndustryData, and it
 * reveals a "more" link to the full industry list for large results. The observer is registered in
 * visible() and needs the host to set mViewModel and mLifecycleOwner first. Each visible() also
 * requests summary comment type 3 and, while no industry bean is held, shows loading and fetches
 * the data.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.industry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.cluedata.ClueDataViewModel
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.statusview.SimpleStatusView
import java.util.Locale

class IndustryOverviewCard(context: Context, attrs: AttributeSet?) :
    BaseStatusCardView(context, attrs) {

    override fun getLayout(): Int = R.layout.forecast_industry_overview_card

    private var commonStatusView: SimpleStatusView? = null
    private var commonLlContainer: LinearLayout?=null
    private var tvMore: TextView? = null

    /**
     * Built on first setList, after the layout with fl_container has been inflated.
     */
    private val mLinearWrapper by lazy {
        IndustryListWrapper(findViewById(R.id.fl_container))
    }

    var mViewModel:ClueDataViewModel?=null
    var mLifecycleOwner:LifecycleOwner?=null

    /**
     * Holds the last owner and LiveData that were observed. They are compared by identity, so
     * visible() adds an observer only when either one changes and never stacks duplicates.
     */
    private var mObservedOwner:LifecycleOwner?=null
    private var mObservedData:Any?=null

    override fun onViewCreated(view: View?) {
        commonStatusView = findViewById(R.id.common_status_view)
        commonLlContainer = findViewById(R.id.common_ll_container)
        tvMore = findViewById<TextView>(R.id.tv_more)?.apply {
            visibility = GONE
        }
    }

    override fun visible() {
        super.visible()

        // observe is registered once per owner and data source; later visible() calls reuse it.
        if(mLifecycleOwner!=null&&mViewModel?.mIndustryData!=null
            &&(mLifecycleOwner!==mObservedOwner||mViewModel?.mIndustryData!==mObservedData)){
            mObservedOwner=mLifecycleOwner
            mObservedData=mViewModel?.mIndustryData
            // A null bean is what requestIndustryData posts on error.
            mViewModel?.mIndustryData?.observe(mLifecycleOwner!!){ bean->
                if (bean == null) {
                    commonStatusView?.visibility = VISIBLE
                    commonLlContainer?.visibility = GONE
                    tvMore?.visibility = GONE
                    commonStatusView?.onNoDataFail()
                } else {
                    commonStatusView?.visibility = GONE
                    commonLlContainer?.visibility = VISIBLE
                    findViewById<TextView>(R.id.tv_title)?.text =
                        IiaTimeManager.format(
                            Locale.CHINA,
                            "M月d日",
                            bean.title
                        ) + " - 行业涨跌一览"
                    //若总数大于等于20，右上角的View All变出来
                    if (bean.total >= 20) {
                        tvMore?.apply {
                            visibility = VISIBLE
                            setOnClickListener {
                                ARouter.getInstance()
                                    .build("/robotforecast/clue/industry/more").navigation()
                            }
                        }
                    }
                    // This ends the loading that visible() showed before requesting.
                    commonStatusView?.hideLoading()
                    //填数据
                    mLinearWrapper.setList(bean.list)
                }
            }
        }
        //每次可见要请求一次综合点评
        mViewModel?.apply {
            requestSummaryComment(3)
            //行业数据为空时显示加载并手动请求
            val bean = mIndustryData?.value
            // Loading is shown only while no bean is cached, and the observer above then replaces
            // it.
            if (bean == null) {
                commonStatusView?.showLoading()
                requestIndustryData(null, null)
            }
        }
    }

    /**
     * Nothing to release here: LiveData removes the observer when mLifecycleOwner reaches
     * DESTROYED.
     */
    override fun destroy() {

    }

}
