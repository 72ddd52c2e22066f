/*
 * Shows a panel of org-hold rows for the day picked on a day K-line chart, with paging and a
 * loading/empty state. Two LiveData streams on ChartViewModel drive it: picking a candle sets the
 * date and requests data, and each response updates the paging buttons, the date and the list. The
 * prev, next and retry controls ask the view model for data again. Every request shows loading
 * first, and the response observer clears it. Tapping a row opens an organization info page
 * through ARouter.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.response.OrgHoldResponseBean
import com.calnetor.iia.stockmarket.common.f10service.bean.HoldBean
import com.calnetor.iia.stockmarket.common.f10service.bean.OrgHoldSharesBean
import com.calnetor.iia.stockmarket.databinding.StockmarketItemStockdetailOrgHoldBinding
import com.calnetor.iia.stockmarket.databinding.StockmarketStockdetailOrgHoldLayoutBinding
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType

class OrgHoldWrapper(
    private val rootView: View?,
    var chartViewModel: ChartViewModel?
) {
    /**
     * The entry from kLineOrgHoldDateList whose date matches the picked candle. It is null when
     * nothing matches or after hideView, and then retry does nothing.
     */
    private var orgHoldShares: OrgHoldSharesBean? = null

    private var binding: StockmarketStockdetailOrgHoldLayoutBinding? = null

    /**
     * initLiveData runs before initView, so observers are registered while binding is still null;
     * every binding access therefore goes through safe calls.
     */
    init {
        initLiveData()
        initView()
    }

    private fun initView() {
        // With a null rootView this returns, binding stays null and all view updates become
        // no-ops.
        binding = StockmarketStockdetailOrgHoldLayoutBinding.bind(rootView ?: return)
        binding?.apply {
            commonRecyclerview.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(root.context)
                    .color(ContextCompat.getColor(root.context, R.color.color_H2))
                    .size(1)
                    .build()
            )
            topView.setOnClickListener {
                hideView()
            }
            // An empty listener still consumes taps on the content area, so they do not reach
            // views underneath.
            bottomView.setOnClickListener {
                // ignored
            }
            ivClose.setOnClickListener {
                hideView()
            }
            tvPrev.setOnClickListener {
                onPrev()
            }
            tvNext.setOnClickListener {
                onNext()
            }
            statusView.setNoDataContent(root.context.getString(R.string.sorry_and_no_data))
            statusView.setRefreshStatusListener {
                orgHoldShares?.let { fetchData(it.tradeDateStr) }
            }
        }
    }

    private fun initLiveData() {
        val activity = rootView?.context
        // Observers are attached only when the context is a FragmentActivity; otherwise the panel
        // never reacts to the view model.
        if (activity is FragmentActivity) {
            chartViewModel?.curOrgHoldDay?.observe(activity, Observer<KLineBean?> {
                it?.let {
                    // Only day candles open the panel; selections on other K-line types are
                    // ignored.
                    if (chartViewModel?.curKlineType == EKlineType.DAY) {
                        binding?.date?.text = it.date
                        binding?.root?.visibility = View.VISIBLE
                        orgHoldShares = obtainOrgHoldShares(it)
                        // The first request sends the trade date with no page.
                        fetchData(orgHoldShares?.tradeDateStr)
                    }
                }
            })
            chartViewModel?.kLineOrgHoldList?.observe(activity, Observer<OrgHoldResponseBean> {
                hideLoading()
                binding?.let { binding->
                    binding.tvPrev.isEnabled = it?.hasPrev ?: false
                    binding.tvNext.isEnabled = it?.hasNext ?: false
                    val list = it?.curHoldList
                    binding.date.text = it?.list?.getOrNull(0)?.tradeDateStr ?: "--"
                    // An empty or missing current list hides the content group and switches the
                    // status view to its no-data state.
                    binding.groupContent.visibility = if(list.isNullOrEmpty()) {
                        binding.statusView.onNoDataFail()
                        View.GONE
                    } else {
                        binding.commonRecyclerview.adapter = OrgHoldAdapter(list)
                        View.VISIBLE
                    }
                }
            })
        }
    }

    fun hideView(){
        orgHoldShares = null
        binding?.root?.visibility = View.GONE
    }

    private fun onPrev() {
        // The page number is clamped at 1. For example, pageNow 3 requests 2, pageNow 1 gives 0
        // and becomes 1, and no response yet gives 1.
        val page = (chartViewModel?.kLineOrgHoldList?.value?.pageNow ?: 1)
            .let {
                val prevPage = it - 1
                if (prevPage <= 1) 1 else prevPage
            }
        // Paging passes no date, so the view model receives only the page.
        fetchData(page = page)
    }

    private fun onNext() {
        // pageNow 2 requests page 3, and with no response yet it requests page 2; this does not
        // check hasNext, but the button is disabled when that is false.
        val page = chartViewModel?.kLineOrgHoldList?.value?.pageNow ?: 1
        fetchData(page = page + 1)
    }

    private fun fetchData(date: String? = null, page: Int? = null) {
        showLoading()
        chartViewModel?.requestOrgHold(date, page)
    }

    private fun obtainOrgHoldShares(kLineBean: KLineBean?) : OrgHoldSharesBean?{
        kLineBean?: return null
        var orgHoldShares: OrgHoldSharesBean? = null
        // Takes the first date entry equal to the candle's date, or leaves the result null.
        chartViewModel?.kLineOrgHoldDateList?.value?.find { it.date == kLineBean.date }?.let {
            orgHoldShares = it
        }
        return orgHoldShares
    }

    private fun showLoading(){
        binding?.apply {
            statusView.showLoading()
            statusView.visibility = View.VISIBLE
            groupContent.visibility = View.GONE
        }
    }

    private fun hideLoading(){
        binding?.statusView?.hideLoading()
    }

    class OrgHoldAdapter(private val datas: List<HoldBean>?) :
        RecyclerView.Adapter<OrgHoldViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgHoldViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.stockmarket_item_stockdetail_org_hold,
                parent,
                false
            )
            return OrgHoldViewHolder(view)
        }

        override fun onBindViewHolder(holder: OrgHoldViewHolder, position: Int) {
            // getOrNull guards against positions beyond the list, and bindData leaves the row
            // untouched for a null item.
            holder.bindData(datas?.getOrNull(position))
        }

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

    }

    class OrgHoldViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = StockmarketItemStockdetailOrgHoldBinding.bind(view)
        fun bindData(data: HoldBean?) {
            data?.apply {
                binding.tvOrgName.text = orgName
                binding.tvOrgTag.text = orgType
                binding.tvOrgHoldStock.text = "${holdVolStr}\n${holdValStr}"
                binding.tvOrgHoldChg.text = changeType
                binding.root.setOnClickListener {
                    // A missing orgId is sent as id=0.
                    val unitUrl = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/organization/info?id=${orgId
                        ?: 0L}&hideNavBar=1"
                    ARouter.getInstance().build(Uri.parse(unitUrl)).navigation()
                }
            }
        }
    }
}
