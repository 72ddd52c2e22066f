/*
 * Shows the related important news of the stock held in CatchStockViewModel's
 * currFairyStockResource as a vertical timeline list, or an empty-state text when there is none.
 * Every constructor inflates the layout into this view, then looks up the view model and observes
 * that LiveData through the hosting context. Each emission replaces the RecyclerView adapter with
 * a new NewsAdapter. Its items get a dot-line type from their position, so the timeline line is
 * cut off above the first item and below the last.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.discover.catch_.CatchStockViewModel
import com.calnetor.irr.balance.databinding.BalanceImportantNewsLayoutBinding
import com.calnetor.irr.balance.databinding.BalanceItemImportantNewsBinding

class ImportantNewsView : ConstraintLayout {
    private var viewModel: CatchStockViewModel? = null

    private var mBinding: BalanceImportantNewsLayoutBinding? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        mBinding = BalanceImportantNewsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initLiveData()
    }

    private fun initLiveData() {
        // If the context is not a ViewModelStoreOwner, viewModel stays null and nothing is
        // observed, so the list and empty text keep their layout's initial visibility.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(CatchStockViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            viewModel?.currFairyStockResource?.observe(context as LifecycleOwner, Observer {
                // A null bean and a null or empty news list both take the empty-state branch.
                if (!it?.relatedImportantNews.isNullOrEmpty()) {
                    bindData(it?.relatedImportantNews!!)
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    mBinding?.tvEmpty?.visibility = View.GONE
                } else {
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.tvEmpty?.visibility = View.VISIBLE
                }
            })
        }
    }

    private fun bindData(data: List<String>) {
        // A fresh adapter is built on every emission instead of updating the existing one.
        mBinding?.recyclerView?.adapter = NewsAdapter(data)
    }

    inner class NewsAdapter(private val mDatas: List<String>?) : RecyclerView.Adapter<NewsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.balance_item_important_news, parent, false)
            return NewsViewHolder(view)
        }

        override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
            // mDatas is non-null for every adapter built by bindData, which only passes a
            // non-empty list.
            holder.render(mDatas!![position], obtainDotLineType(position))
        }

        override fun getItemCount(): Int {
            return mDatas?.size ?: 0
        }

        // 1: first item, 2: last item, 0: any other item
        private fun obtainDotLineType(position: Int): Int = when (position) {
            0 -> 1
            mDatas!!.size - 1 -> 2
            else -> 0
        }
    }

    inner class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BalanceItemImportantNewsBinding.bind(itemView)

        /**
         * goneType picks which connector half to hide: 1 hides the upper one, 2 hides the lower
         * one, and any other value hides neither, so neighbouring rows join into one continuous
         * line.
         */
        fun render(data: String, goneType: Int) {
            binding.tvNewsTitle?.text = data

            when (goneType) {
                1 -> {
                    binding.dotLineUp?.visibility = View.GONE
                    binding.dotLineDown?.visibility = View.VISIBLE
                }
                2 -> {
                    binding.dotLineUp?.visibility = View.VISIBLE
                    binding.dotLineDown?.visibility = View.GONE
                }
                else -> {
                    binding.dotLineUp?.visibility = View.VISIBLE
                    binding.dotLineDown?.visibility = View.VISIBLE
                }
            }
        }
    }
}
