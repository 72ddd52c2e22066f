/*
 * Shows direction rows for the index in the current tab and hides itself when there is no data.
 * Once cl_content is bound, initLiveData sets two observers on the hosting context's
 * MagicLampViewModel. Each non-null tabResource value calls fetchIndexDirection with that tab's
 * secId. Each indexDirectionResource value either fills the RecyclerView or sets the card to GONE.
 * Rows are drawn by a private adapter and view holder over the received list.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketIndexDirectionLayoutBinding
import com.calnetor.iia.stockmarket.databinding.StockmarketItemIndexDirectionBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexDirectionBean
import com.calnetor.iia.stockmarket.foresight.main.MagicLampUtils
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

class IndexDirectionCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    private var viewModel: MagicLampViewModel? = null
    private var binding: StockmarketIndexDirectionLayoutBinding? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_index_direction_layout
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.findViewById<View>(R.id.cl_content)?.let {
            binding = StockmarketIndexDirectionLayoutBinding.bind(it)
            initLiveData()
        }
    }

    private fun initLiveData() {
        val activityContext = context
        if (activityContext is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(activityContext).get(MagicLampViewModel::class.java)
        }
        if (activityContext is LifecycleOwner) {
            viewModel?.tabResource?.observe(activityContext) { params ->
                if (params != null) {
                    // Each tab change requests data for the newly selected index.
                    viewModel?.fetchIndexDirection(params.secId)
                }
            }
            viewModel?.indexDirectionResource?.observe(activityContext) { beans ->
                if (beans != null) {
                    render(beans)
                }
                // Visibility is set on every emission: null hides the whole card, while an empty
                // list keeps it visible with no rows.
                visibility = if (beans != null) View.VISIBLE else View.GONE
            }
        }
    }

    private fun render(directions: List<IndexDirectionBean>?) {
        // A new adapter is built for every emission instead of updating the old one, so the
        // RecyclerView rebinds all rows.
        binding?.recyclerView?.adapter = MyAdapter(directions)
    }

    override fun destroy() {
    }

    private class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once when the holder is created, then reused across bindData calls as the holder
         * is recycled.
         */
        private val binding: StockmarketItemIndexDirectionBinding = StockmarketItemIndexDirectionBinding.bind(itemView)

        fun bindData(data: IndexDirectionBean) {
            binding.tvKey.text = data.keyStr
            binding.tvValue.text = data.valueStr
            // changeType picks a background resource from MagicLampUtils.
            binding.tvValue.setBackgroundResource(MagicLampUtils.getIndexDirectionBgColor(data.changeType))
        }

    }

    private class MyAdapter(private val datas: List<IndexDirectionBean>?) : RecyclerView.Adapter<MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stockmarket_item_index_direction, parent, false))
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // getOrNull yields null for a position outside the list, which leaves the holder
            // unchanged.
            datas?.getOrNull(position)?.let {
                holder.bindData(it)
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as zero rows.
            return datas?.size ?: 0
        }
    }

}
