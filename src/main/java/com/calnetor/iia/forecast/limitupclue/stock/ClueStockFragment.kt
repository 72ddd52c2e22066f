/*
 * Shows a list of clue stocks, with a bottom prompt view that is hidden once the purchase data
 * reports a purchase. onViewCreated wires the prompt's click and calls init, which builds the
 * RvWrapper and helper pair and observes two view model streams. onVisible requests purchase
 * status, and each purchase emission updates the prompt and starts the list helper, so the list
 * starts only after that data arrives. Tapping the prompt requests goods info. The goods observer
 * navigates to the goods detail page only when a tap is pending, so goods values that arrive
 * without a tap do nothing.
 */
package com.calnetor.iia.forecast.limitupclue.stock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.stock.list.ClueStockBean
import com.calnetor.iia.forecast.limitupclue.stock.list.ClueStockRecyclerViewHelper
import com.calnetor.iia.forecast.limitupclue.stock.list.ClueStockViewHolder
import com.calnetor.iia.forecast.utils.InjectorHelper
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean

open class ClueStockFragment : BaseFragment() {
    private val mViewModel by lazy {
        ViewModelProvider(this, InjectorHelper.getClueStockFactory())[ClueStockViewModel::class.java]
    }

    lateinit var rootView: View
    lateinit var mRvHelper: ClueStockRecyclerViewHelper
    private lateinit var mRvWrapper: RvWrapper
    lateinit var mBottomView: View
    /**
     * Set by a prompt tap and cleared by the next goods emission, so each tap leads to at most one
     * navigation.
     */
    private var mGoodsTapPending = false
    override fun getContentLayoutRes(): Int {
        return R.layout.forecast_clue_stock_fragment
    }

    override fun onViewCreated(view: View?) {
        // Assumes the base class always passes a non-null view.
        rootView = view!!
        mBottomView = rootView.findViewById(R.id.bottom)
        mBottomView.setOnClickListener {
            mGoodsTapPending = true
            mViewModel.requestLimitUpGoodsInfo()
        }
        init()
    }

    private fun init(){
        // The wrapper is created first because the helper takes it, and setPresenter then links
        // the wrapper back to the helper. The cast requires the host context to be a
        // LifecycleOwner, otherwise it throws ClassCastException.
        mRvWrapper = RvWrapper(context!!, rootView)
        mRvHelper = ClueStockRecyclerViewHelper(context!!, mViewModel, context!! as LifecycleOwner, mRvWrapper)
        mRvWrapper.setPresenter(mRvHelper)
        try {
            mViewModel.mPurchaseData.observe(viewLifecycleOwner) { bean ->
                if (bean != null) {
                    setBottomVisibility(bean.isPurchase)
                } else {
                    setBottomVisibility(false)
                }
                // This runs on every purchase emission, so each visibility refresh restarts the
                // helper.
                mRvHelper.start()
            }
            mViewModel.mLimitUpGoodsData.observe(viewLifecycleOwner) { bean: GoodsBean? ->
                if (!mGoodsTapPending) return@observe
                // The flag is cleared before navigating, so the next emission is ignored unless
                // there has been a new tap.
                mGoodsTapPending = false
                // A null bean uses up the tap without navigating.
                if (bean != null) {
                    ARouter.getInstance()
                            .build("/mall/goods/detail/tools")
                            .withString("goodsId", bean.id.toString())
                            .withString("type", EMallToolKit.UP_LIMIT_BOARD.name)
                            .navigation()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The prompt is shown by default until purchase data says otherwise.
        setBottomVisibility(false)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // This requests purchase status each time the fragment becomes visible, which refreshes
        // the prompt and restarts the list through the observer.
        mViewModel.requestLimitUpPurchase()
    }

    private fun setBottomVisibility(isPurchase: Boolean) {
        // Purchased users do not see the prompt, and everyone else does.
        if (isPurchase) {
            mBottomView.visibility = View.GONE
        } else {
            mBottomView.visibility = View.VISIBLE
        }
    }

    open class RvWrapper(context: Context, rootView: View) : BaseRecyclerWrapper<ClueStockBean>(context, rootView, EThemeColor.LIGHT) {
        override fun getItemViewType(position: Int, bean: ClueStockBean): Int {
            // The bean's type field alone decides which layout createItemView inflates.
            return bean.type
        }

        override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
            return when (viewType) {
                // header
                1 -> {
                    LayoutInflater.from(context).inflate(R.layout.forecast_header_clue_stock, parent, false)
                }
                // stock item
                2 -> {
                    LayoutInflater.from(context).inflate(R.layout.forecast_item_clue_stock, parent, false)
                }
                // risk warning
                3 -> {
                    LayoutInflater.from(context).inflate(R.layout.forecast_risk_warning_layout, parent, false)
                }
                // divider
                4 -> {
                    LayoutInflater.from(context).inflate(R.layout.forecast_clue_stock_divider_18, parent, false)
                }
                else -> {
                    LayoutInflater.from(context).inflate(R.layout.forecast_item_clue_stock, parent, false)
                }
            }
        }

        override fun createItemHolder(context: Context?, view: View?, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<ClueStockBean> {
            // Every view type, including header, risk warning and divider, gets the same holder
            // class, so ClueStockViewHolder must cope with each of those layouts.
            return ClueStockViewHolder(context!!, view!!)
        }

    }

    companion object {
        fun newInstance(): ClueStockFragment {
            return ClueStockFragment()
        }
    }
}
