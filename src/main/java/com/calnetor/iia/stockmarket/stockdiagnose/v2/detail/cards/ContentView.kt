/*
 * Shows a titled section of up to three content cards, or an empty view when there are none.
 * onViewCreated binds the layout and adds grid spacing to the list once. Callers then push data
 * through bindData, which can be called repeatedly because each call installs a new adapter. A
 * click passes the tapped PlateContentBean to the caller's action.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.divider.GridDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseIndustrySubjectContentViewBinding

class ContentView(ctx: Context, attr: AttributeSet?) : BaseStatusCardView(ctx, attr) {

    private var binding: StockDiagnoseIndustrySubjectContentViewBinding? = null

    override fun getLayout(): Int = R.layout.stock_diagnose_industry_subject_content_view

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.stock_cl_container)?.let {
            StockDiagnoseIndustrySubjectContentViewBinding.bind(it)
        }

        initView()
    }

    private fun initView(){
        binding?.apply {
            val decor = GridDividerItemDecoration(8f, 8f)
            stockRecycler.addItemDecoration(decor)
        }
    }

    /**
     * The content text is wrapped in parentheses, so "5 items" becomes "(5 items)". A null or
     * empty list shows stockSvEmpty and hides the recycler.
     */
    fun bindData(title: String, content: String, list: List<PlateContentBean>?, action: (PlateContentBean) -> Unit){
        binding?.apply {
            stockTvTitle.text = title
            stockTvTips.text = "($content)"
            val showEmptyView = list.isNullOrEmpty()
            if (!showEmptyView) {
                val ad = ContentAdapter()
                // Lists longer than three are cut to their first three entries, so five beans show
                // indexes 0 to 2. subList returns a view backed by the caller's list.
                ad.setNewData(if(list!!.size > 3) list.subList(0, 3) else list)
                // The clicked item's bean is passed to action, and the click is skipped if getItem
                // returns null.
                ad.setOnItemClickListener{ _ , _ , position ->
                    ad.getItem(position)?.let { action.invoke(it) }
                }
                stockRecycler.adapter = ad
                stockSvEmpty.visibility = View.GONE
            } else {
                stockSvEmpty.visibility = View.VISIBLE
            }
            stockRecycler.visibility = if (showEmptyView) View.GONE else View.VISIBLE
        }
    }

    override fun destroy() {

    }

    private class ContentAdapter: BaseQuickAdapter<PlateContentBean, BaseViewHolder>(R.layout.stock_item_diagnose_industry_layout) {
        override fun convert(holder: BaseViewHolder, item: PlateContentBean) {
            holder.setText(R.id.stock_tv_title, item.title)
                .setText(R.id.stock_tv_content, item.content)
                .setText(R.id.stock_tv_label, item.tag)
                .setGone(R.id.stock_tv_label, !item.tag.isNullOrBlank())
        }
    }

    /**
     * Mutable holder filled in by callers. Content is a CharSequence, so styled text can be shown.
     * The adapter reads only title, content and tag.
     */
    class PlateContentBean{
        var title: String? = null
        var id: String? = null
        var type: String? = null
        var content: CharSequence? = null
        var level: Int? = null
        var tag: String? = null
    }
}
