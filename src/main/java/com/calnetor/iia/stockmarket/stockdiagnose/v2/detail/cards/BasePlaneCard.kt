/*
 * Renders a stock diagnosis card that lists quality messages and shows an optional tag and a
 * no-permission prompt. When the base card creates its view, onViewCreated binds the layout, gets
 * the diagnose service through ARouter and wires the clicks. It then fetches the
 * StockDiagnoseDetailViewModel from the hosting context and observes its detailInfoRes. Each
 * DiagnoseInfoBean that arrives goes through render, which rebuilds the list adapter and toggles
 * the empty hint, the tag and the no-auth group. The view model is shared with anything else using
 * the same ViewModelStoreOwner, and the detail button reads its curTicker only when clicked.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseBasePlaneCardLayoutBinding
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseInfoBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailViewModel
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

class BasePlaneCard(ctx: Context, attr: AttributeSet?) : BaseStatusCardView(ctx, attr) {

    /**
     * Stays null when the inflated view has no stock_cl_container; initView and render then do
     * nothing.
     */
    private var binding: StockDiagnoseBasePlaneCardLayoutBinding? = null

    private var viewModel: StockDiagnoseDetailViewModel? = null
    private var diagnoseService: IStockDiagnoseService? = null

    override fun getLayout(): Int = R.layout.stock_diagnose_base_plane_card_layout

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.stock_cl_container)?.let {
            StockDiagnoseBasePlaneCardLayoutBinding.bind(it)
        }
        diagnoseService = ARouter.getInstance().navigation(
            IStockDiagnoseService::class.java
        )
        initView()
        initLiveData()
    }

    private fun initView() {
        binding?.apply {
            stockTvBtn.setOnClickListener {
                ARouter.getInstance()
                    .build("/stockmarket/stock/stockDiagnose/v2/baseplane/detail")
                    .withString("ticker", viewModel?.curTicker)
                    .navigation()
            }

            stockTvNoAuthBtn.setOnClickListener {
                diagnoseService?.jumpDiagnoseGoodsDetailPage()
            }

            val decoration = HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).size(ScreenUtils.dp2px(10f)).build()
            stockRvBasePlane.addItemDecoration(decoration)
        }
    }

    private fun initLiveData() {
        // Only a context that is a ViewModelStoreOwner yields the view model. Otherwise viewModel
        // stays null, nothing is observed, and the detail button sends a null ticker.
        if(context is ViewModelStoreOwner){
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get(StockDiagnoseDetailViewModel::class.java)
        }
        if (context is LifecycleOwner){
            // LiveData delivers values only while this owner is at least started, and it removes
            // the observer when the owner is destroyed.
            viewModel?.detailInfoRes?.observe(context as LifecycleOwner, Observer {
                render(it)
            })
        }
    }

    /**
     * A null info is tolerated: the list and tag are hidden, the empty hint is shown, and because
     * vip is not true the no-auth group stays visible.
     */
    private fun render(info: DiagnoseInfoBean?){
        binding?.apply {
            val quality = info?.quality
            // Null or blank message texts are dropped first. Messages "a", " " and null give one
            // row, and a list that is entirely blank shows the empty hint.
            val data = quality?.messages?.filter {
                !it.messageStr.isNullOrBlank()
            }
            val showEmptyHint = data.isNullOrEmpty()
            if(!showEmptyHint){
                // A fresh adapter is built for every emission and replaces the previous one.
                val ad = BasePlaneAdapter()
                ad.setOnItemClickListener { _, view, position ->
                    //只有点击某一行的文字 才跳转
                    if(view.id == R.id.stock_tv_text){
                        // Items without a link are ignored.
                        ad.getItem(position)?.link?.let { link ->
                            Uri.parse(link)?.let { uri ->
                                ARouter.getInstance().build(uri).navigation()
                            }
                        }
                    }
                }
                ad.setNewData(data)
                stockRvBasePlane.adapter = ad
                stockTvEmpty.visibility = View.GONE
            }else{
                stockTvEmpty.visibility = View.VISIBLE
            }
            stockRvBasePlane.visibility = if(showEmptyHint) View.GONE else View.VISIBLE


            // Only the first tag is shown; a missing, empty or blank one hides the label.
            val tag = quality?.tags?.firstOrNull()
            stockTvTag.apply {
                if (tag.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    text = tag
                    visibility = View.VISIBLE
                }
            }

            //有权限时隐藏无权限提示
            stockGroupNoAuth.visibility = if(info?.vip == true) View.GONE else View.VISIBLE
        }
    }

    override fun destroy() {

    }

    private class BasePlaneAdapter :
        BaseQuickAdapter<DiagnoseInfoBean.QualityMessageBean,
                BaseViewHolder>(R.layout.stock_item_diagnose_base_plane) {
        override fun convert(
            holder: BaseViewHolder,
            item: DiagnoseInfoBean.QualityMessageBean
        ) {
            holder.setText(R.id.stock_tv_text, item.messageStr)
        }
    }
}
