/*
 * Shows a stock's bonus and transfer events as a two-column timeline inside a status card. The
 * host calls attach to store the stock, view model and lifecycle owner, which subscribes to the
 * view model's bonusTransferResource. The first visible call then asks the view model for that
 * stock's data. Each list the LiveData emits either shows the empty view or replaces the adapter's
 * list. The adapter places each row in the left or right column according to a private enum.
 * attach must run before visible for the request to go out, and onViewCreated must have run for
 * emitted data to reach any view.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.BonusTransferItemBean
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import skin.support.widget.SkinCompatTextView
import skin.support.widget.SkinCompatView

class BonusTransferCardView(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {

    /**
     * Set only once a request has actually gone out. If stockBean is still null at a visible call,
     * the flag stays false and the request is tried again on the next visible.
     */
    private var alreadyRequest = false
    private var rvAdapter: BonusTransferAdapter? = null
    private var emptyView: SkinCompatTextView? = null
    private var rvBonusTransfer: RecyclerView? = null
    private var titleBonusTransfer: TitleMoreView? = null
    private var stockBean: StockBean? = null
    private var viewModel: F10BriefViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun getLayout() = R.layout.stockmarket_f10_bonus_transfer_layout

    /**
     * If view is null, every view field stays null, and later updates pass through safe calls
     * without effect.
     */
    override fun onViewCreated(view: View?) {
        view?.let {
            emptyView = it.findViewById(R.id.emptyView)
            rvBonusTransfer = it.findViewById(R.id.rvBonusTransfer)
            titleBonusTransfer = it.findViewById(R.id.title_bonus_transfer)
            rvBonusTransfer?.run {
                layoutManager = LinearLayoutManager(context)
                // An existing adapter is kept, so its list survives if this method runs again.
                if (rvAdapter == null) rvAdapter = BonusTransferAdapter()
                adapter = rvAdapter
            }
            titleBonusTransfer?.run {
                // The URL is built when the click happens, so it uses whatever stockBean the most
                // recent attach set.
                RxJavaUtils.viewClick(this) {
                    "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stockf/bonus?tab=0&ticker=${stockBean?.code}"
                        .let { url -> ARouter.getInstance().build(Uri.parse(url)).navigation() }
                    StockMarketTrackUtils.clickF10CardHeaderTrack("分红送转")
                }
            }
        }
    }

    override fun visible() {
        super.visible()
        // The request is made with the stock's code, and its result arrives only through the
        // observer that initSubscribe registered.
        if (!alreadyRequest) {
            stockBean?.run {
                viewModel?.requestBonusTransferInfo(this.code)
                alreadyRequest = true
            }
        }
        // Exposure is tracked on every visible call while isVisible is true, not just the first
        // one.
        if (isVisible) StockMarketTrackUtils.exposureF10CardTrack("分红送转")
    }

    override fun destroy() {

    }

    /**
     * Call this before the card becomes visible. Every call stores the new references and
     * registers an observer through initSubscribe.
     */
    fun attach(stockBean: StockBean?, viewModel: F10BriefViewModel?, lifecycleOwner: LifecycleOwner?) {
        this.stockBean = stockBean
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        initSubscribe()
    }

    /**
     * Does nothing when lifecycleOwner or viewModel is null. Otherwise the observer lives as long
     * as the owner's lifecycle.
     */
    private fun initSubscribe() {
        lifecycleOwner?.run {
            viewModel?.bonusTransferResource?.observe(this) {
                // A null or empty list hides the RecyclerView and leaves the adapter's old rows in
                // place, out of sight.
                if (it.isNullOrEmpty()) {
                    emptyView?.visibility = View.VISIBLE
                    rvBonusTransfer?.visibility = View.GONE
                }
                else {
                    emptyView?.visibility = View.GONE
                    rvBonusTransfer?.visibility = View.VISIBLE
                    rvAdapter?.run {
                        // The whole list is swapped out rather than diffed, so
                        // notifyDataSetChanged redraws every row.
                        dataList.clear()
                        dataList.addAll(it)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The adapter keeps its own mutable list, and the card fills it directly.
     */
    private class BonusTransferAdapter(val dataList: MutableList<BonusTransferItemBean> = mutableListOf()) : RecyclerView.Adapter<BonusTransferAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stockmarket_item_f10_bonus_transfer_layout, parent, false))
        }

        override fun getItemCount() = dataList.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            dataList.getOrNull(position)?.run {
                // Dividers link neighbouring rows. With three items, row 0 hides its top divider,
                // row 1 shows both, and row 2 hides its bottom one. A single item takes the row 0
                // branch.
                if (position == 0) {
                    holder.dividerTop?.visibility = View.GONE
                    holder.dividerBottom?.visibility = View.VISIBLE
                }
                else {
                    if (position == dataList.size - 1) {
                        holder.dividerTop?.visibility = View.VISIBLE
                        holder.dividerBottom?.visibility = View.GONE
                    }
                    else {
                        holder.dividerTop?.visibility = View.VISIBLE
                        holder.dividerBottom?.visibility = View.VISIBLE
                    }
                }
                // valueOf needs the exact constant name, such as "FH". Any failure, including an
                // unknown name, falls back to NONE, which puts the row in the right column with
                // "--" as its label.
                val type = try {
                    BonusTransferEnum.valueOf(this.type)
                } catch (e: Exception) {
                    BonusTransferEnum.NONE
                }
                // ZF and PG go to the left column in color_G3, and every other type goes to the
                // right column in color_R7. Both groups are set on each bind because holders get
                // recycled.
                if (type.inLeft) {
                    holder.groupLeft?.visibility = View.VISIBLE
                    holder.groupRight?.visibility = View.GONE
                    // A missing date or programme is shown as "--".
                    holder.tvDateLeft?.text = date ?: "--"
                    holder.tvBriefLeft?.text = type.intro
                    holder.tvIntroLeft?.text = programme ?: "--"

                    holder.tvBriefLeft?.run {
                        setTextColor(ContextCompat.getColor(context, R.color.color_G3))
                    }
                }
                else {
                    holder.groupLeft?.visibility = View.GONE
                    holder.groupRight?.visibility = View.VISIBLE
                    holder.tvDateRight?.text = date ?: "--"
                    holder.tvBriefRight?.text = type.intro
                    holder.tvIntroRight?.text = programme ?: "--"

                    holder.tvBriefRight?.run {
                        setTextColor(ContextCompat.getColor(context, R.color.color_R7))
                    }
                }
            }
        }

        /**
         * Each view is looked up once per holder, and any id the layout lacks gives null.
         */
        private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val dividerTop: SkinCompatView? = itemView.findViewById(R.id.dividerTop)
            val dividerBottom: SkinCompatView? = itemView.findViewById(R.id.dividerBottom)
            val groupLeft: Group? = itemView.findViewById(R.id.groupLeft)
            val groupRight: Group? = itemView.findViewById(R.id.groupRight)
            val tvDateLeft: SkinCompatTextView? = itemView.findViewById(R.id.tvDateLeft)
            val tvBriefLeft: SkinCompatTextView? = itemView.findViewById(R.id.tvBriefLeft)
            val tvIntroLeft: SkinCompatTextView? = itemView.findViewById(R.id.tvIntroLeft)
            val tvDateRight: SkinCompatTextView? = itemView.findViewById(R.id.tvDateRight)
            val tvBriefRight: SkinCompatTextView? = itemView.findViewById(R.id.tvBriefRight)
            val tvIntroRight: SkinCompatTextView? = itemView.findViewById(R.id.tvIntroRight)
        }
    }

    // inLeft: the item is shown in the left column of the timeline
    private enum class BonusTransferEnum(val intro: String, val inLeft: Boolean) {
        /**
         * Constant names are matched against the item's type string, intro becomes the label text,
         * and inLeft picks the column.
         */
        ZF("增发", true),
        PG("派股", true),
        FH("分红", false),
        PX("派现", false),
        ZZ("转赠", false),
        /**
         * NONE is the fallback for any type string that matches no other constant.
         */
        NONE("--", false)
    }
}
