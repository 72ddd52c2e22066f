/*
 * Shows the user's saved funds as rows in a horizontally scrolling list, built on
 * BaseHorizontalScrollRecyclerWrapper, which calls createItemView and createScrollitemHolder to
 * build each row. Every row has a fixed-width name column. Each Holder fills its cells from a
 * FundMktBean in setContent and colours every rate red, green or neutral by its sign. Tapping a
 * row opens the fund detail route. Long-pressing a row shows a SmallDeleteMenuPopup, whose click
 * asks the view model to remove the fund and then toasts the result. The empty-state button opens
 * one of two search screens, chosen by DyFund.INSTANCE.isRobotFund.
 */
package com.calnetor.iia.fund.selffund

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.fundsearch.FundSearchActivity
import com.calnetor.iia.module_common.base.wrapper.BaseHorizontalScrollRecyclerWrapper
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.rrp_api.fund.bean.FundMktBean

class SelfFundListRvWrapper(
  context: Context,
  rootView: View,
  private val viewModel: SelfFundListViewModel
) : BaseHorizontalScrollRecyclerWrapper<FundMktBean>(context,rootView, EThemeColor.LIGHT){

  /**
   * Width of the name column in pixels. It is computed when the first holder is created and reused
   * by every later holder; 0 means it has not been computed yet.
   */
  private var firstItemWidth = 0

  init {
    setRecyclerPool(0,30)
    rootView.findViewById<TextView>(R.id.tv_no_data_btn)?.apply {
      setOnClickListener {
        if (DyFund.INSTANCE.isRobotFund){
          ARouter.getInstance().build("/rf_search/app_search_app_activity").navigation()
        } else {
          // The new-task flag lets startActivity work even when the given context is not an
          // Activity.
          context.startActivity(Intent(context, FundSearchActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          })
        }
      }
      if (DyFund.INSTANCE.isRobotFund){
        setTextColor(DyFund.INSTANCE.getFundBaseColor())
        val drawable = ContextCompat.getDrawable(context, R.drawable.dy_funds_ic_add_stock_2)
        drawable?.apply {
          // setCompoundDrawables needs the drawable's bounds to be set explicitly, so its minimum
          // size is used, and the icon is placed above the text.
          setBounds(0, 0, minimumWidth, minimumHeight)
          setCompoundDrawables(null, this, null, null)
        }
      }
    }
  }

  override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(context).inflate(R.layout.dy_fund_self_list_item,parent,false)
  }

  override fun createScrollitemHolder(context: Context,itemView: View, viewType: Int,holder: RecyclerView.ViewHolder): BaseHolder<FundMktBean> {
    if (firstItemWidth == 0){
      // Screen width minus 210 dp. For example, on a 1080 px screen where 210 dp converts to 630
      // px, the column is 450 px wide.
      firstItemWidth = ScreenUtils.getScreenWidth(Utils.getContext()).toInt() - ScreenUtils.dp2px(210F)
    }
    return Holder(context,itemView, firstItemWidth)
  }

  inner class Holder(context: Context, view: View?,firstItemWidth:Int) : BaseHolder<FundMktBean>(context, view) {
    /**
     * The bean last bound by setContent. The click handlers read it when they fire, so they act on
     * whatever fund the recycled row shows at that moment.
     */
    private var data: FundMktBean? = null
    private val tvFundName: TextView? = view?.findViewById(R.id.tv_fund_name)
    private val tvFundCode: TextView? = view?.findViewById(R.id.tv_fund_code)
    private val ivGoldenIcon: View? = view?.findViewById(R.id.iv_golden_icon)

    private val tvCleanValue: TextView? = view?.findViewById(R.id.tv_clean_value_value)
    private val tvCleanValueWan: TextView? = view?.findViewById(R.id.tv_clean_value_value_wan)
    private val tvCleanRate: TextView? = view?.findViewById(R.id.tv_clean_value_rate)
    private val tvCleanUpdateTime: TextView? = view?.findViewById(R.id.tv_clean_value_update_time)

    private val tvAddRate: TextView? = view?.findViewById(R.id.tv_add_value_rate)
    private val tvAddUpdateTime: TextView? = view?.findViewById(R.id.tv_add_value_update_time)

    private val tvLastWeekValue: TextView? = view?.findViewById(R.id.tv_last_week_value)
    private val tvLastMonthValue: TextView? = view?.findViewById(R.id.tv_last_month_value)
    private val tvLast3MonthValue: TextView? = view?.findViewById(R.id.tv_last_3_month_value)
    private val tvLast6MonthValue: TextView? = view?.findViewById(R.id.tv_last_6_month_value)
    private val tvCurYearValue: TextView? = view?.findViewById(R.id.tv_last_cur_year_value)
    private val tvOneYearValue: TextView? = view?.findViewById(R.id.tv_last_one_year_value)
    private val tvLastBuildValue: TextView? = view?.findViewById(R.id.tv_last_build_value)

    init {
      // Every row's name container gets the same shared width, so the columns line up across rows.
      view?.findViewById<View>(R.id.ll_fund_name_container)?.layoutParams?.width = firstItemWidth

      // Opens the fund detail route with the bound fund's code; it does nothing until a bean has
      // been bound.
      val clickListener = View.OnClickListener {
        if (data != null) {
          ARouter.getInstance().build("/fund/info").withString("fundCode", data?.fundCode?: "").navigation()
        }
      }
      view?.setOnClickListener(clickListener)

      val longClickListener = View.OnLongClickListener {
        // The popup's click asks the view model to remove the fund. The callback gets true on
        // success, and a toast reports either outcome. If no bean is bound, an empty code is sent.
        val popup = SmallDeleteMenuPopup(context, View.OnClickListener {
          viewModel.removeSelfFund(data?.fundCode ?: ""){
            Toast.makeText(context, if (it) "删除成功" else "删除失败，请重试", Toast.LENGTH_SHORT).show()
          }
        })
        popup.show(view)
        // Returning true consumes the long press, so the plain click listener does not also fire.
        true
      }
      view?.setOnLongClickListener(longClickListener)

      // The scrolling cell area gets the same two listeners, so taps and long presses there act
      // the same as on the row itself.
      view?.findViewById<View>(R.id.ll_item_scroll_container)?.apply {
        setOnLongClickListener(longClickListener)
        setOnClickListener(clickListener)
      }
    }

    override fun setContent(context: Context, bean: FundMktBean?) {
      this.data = bean

      bean?.let {
        tvFundName?.text = it.fundName
        tvFundCode?.text = it.fundCode
        if (it.isMonetaryFund) {
          //货币基金取的是七日年化
          tvCleanValue?.text = it.avgDailyProfitStr
          // Only monetary funds show the extra unit label; other funds hide it.
          tvCleanValueWan?.visibility = View.VISIBLE
          // A null weekly yield is treated as 0.0, so it gets the neutral colour.
          setTextRateColor(tvCleanRate, it.avgWeeklyYield ?: 0.0, it.avgWeeklyYieldStr)
        } else {
          tvCleanValueWan?.visibility = View.GONE
          // A positive net value is formatted to 4 places by number2Round; zero or a negative
          // value shows -- instead.
          if (it.latestNetValue > 0) {
            tvCleanValue?.text = NumberFormatUtils.number2Round(it.latestNetValue,4)
          } else {
            tvCleanValue?.text = "--"
          }
          setTextRateColor(tvCleanRate, it.latestIncreaseValue,it.latestIncreaseValueStr)
        }

        tvCleanUpdateTime?.let { updateTime ->
          updateTime.text = it.tradeDate
          // The date line is hidden when tradeDate is null or empty.
          updateTime.visibility = if (!it.tradeDate.isNullOrEmpty()) View.VISIBLE else View.GONE
        }


        // For example, 12 added days shows as 12天; zero or fewer shows --.
        if (it.addedDays > 0) {
          tvAddUpdateTime?.text = "${it.addedDays}天"
        } else {
          tvAddUpdateTime?.text = "--"
        }
        setTextRateColor(tvAddRate, it.increaseSinceAdded,it.increaseSinceAddedStr)

        setTextRateColor(tvLastWeekValue, it.increaseRecentWeek, it.increaseRecentWeekStr)
        setTextRateColor(tvLastMonthValue, it.increaseRecentMonth, it.increaseRecentMonthStr)
        setTextRateColor(tvLast3MonthValue, it.increaseRecent3Month, it.increaseRecent3MonthStr)
        setTextRateColor(tvLast6MonthValue, it.increaseRecent6Month, it.increaseRecent6MonthStr)
        setTextRateColor(tvCurYearValue, it.increaseThisYear, it.increaseThisYearStr)
        setTextRateColor(tvOneYearValue, it.increaseRecentYear, it.increaseRecentYearStr)
        setTextRateColor(tvLastBuildValue, it.increaseSinceFounded, it.increaseSinceFoundedStr)
        // INVISIBLE rather than GONE keeps the icon's space, so the name layout stays in the same
        // place on every row.
        ivGoldenIcon?.visibility = if (it.isClassics) View.VISIBLE else View.INVISIBLE
      }
    }

    /**
     * Shows the preformatted string and picks the colour from the sign of the numeric value:
     * positive is red, negative is green and zero is neutral. For example, a value of 1.5 turns
     * its text red.
     */
    private fun setTextRateColor(tv: TextView?, value: Double ,str: String?) {
      tv?.apply {
        text = str
        when {
          value > 0.0 -> setTextColor(ContextCompat.getColor(mContext, R.color.chart_market_red_light))
          value < 0.0 -> setTextColor(ContextCompat.getColor(mContext, R.color.chart_market_green_light))
          else -> setTextColor(ContextCompat.getColor(mContext, R.color.chart_market_default_light))
        }
      }
    }
  }

}
