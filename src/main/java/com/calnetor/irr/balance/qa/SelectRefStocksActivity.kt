/*
 * Lets the user pick reference stocks up to a cap, starting from a JSON list the caller passes in
 * and returning the edited list as the activity result. ARouter fills the two extras, and onCreate
 * parses the JSON into the view model's LiveData, which then acts as the one shared selection.
 * Every change to that LiveData rewrites the result intent. Each recycler row reads the LiveData
 * to show its checked state and writes to it when its add button is tapped. Injection must happen
 * before parsing, and the selection must be seeded before rows bind.
 */
package com.calnetor.irr.balance.qa

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.growingio.android.sdk.autoburry.VdsAgent

class SelectRefStocksActivity : BaseActivity() {


    private val viewModel: QACenterViewModel by viewModels()

    var mPresenter: Presenter? = null
    private var mSearchBar: DYSearchBar? = null
    /**
     * Upper bound on the selection, checked only when adding; it stays 5 when the caller passes no
     * value.
     */
    @Autowired(name = "max_count")
    @JvmField
    var maxCount: Int = 5
    @Autowired(name = "ref_stocks")
    @JvmField
    var refStocks: String = ""

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_select_ref_stocks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the parse below, or refStocks would still hold its empty default
        // instead of the caller's JSON.
        ARouter.getInstance().inject(this)
        initView()
        // Set before the observer is registered, so the observer gets this value as soon as it
        // becomes active and a result is set even if the user changes nothing.
        viewModel.refStocksResource.value = (Gson().fromJson(refStocks, object : TypeToken<List<StockBean>>() {}.type))

        // The result is set whenever a list exists, so removing every stock returns an empty
        // payload.
        viewModel.refStocksResource.observe(this) {
            if (viewModel.refStocksResource.value != null) {
                intent.putExtra("ref_stocks", Gson().toJson(viewModel.refStocksResource.value!!))
                setResult(Activity.RESULT_OK, intent)
            }
        }
    }


    private fun initView() {
        // The wrapper and presenter refer to each other, so the presenter is given to the wrapper
        // only after both exist.
        val wrapper = RvWrapper(this, rootView)
        mPresenter = Presenter(this, wrapper, null)
        wrapper.setPresenter(mPresenter)
        mSearchBar = findViewById(R.id.search_bar)
        mSearchBar?.let {
            it.setBtnBackVisible(View.GONE)
            it.setHintText("输入股票名称或代码")
            it.setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR)
            it.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL)
            it.setISearchBarListener(SearchBarListener(it, this))
        }
        // Started last, once the wrapper and search bar are both wired.
        mPresenter?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the presenter's search still in flight, so its answer reaches no closed screen.
        mPresenter?.onDestroy()
    }

    inner class RvWrapper(context: Context, rootView: View) : BaseRecyclerWrapper<StockBean>(context, rootView, EThemeColor.LIGHT) {
        override fun createItemHolder(context: Context, parent: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<StockBean> {
            return StockViewHolder(context, parent)
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.balance_item_stock_view, parent, false)
        }

    }

    inner class StockViewHolder(context: Context, view: View) : BaseHolder<StockBean>(context, view) {
        private val mTvName: TextView = view.findViewById(R.id.tv_name)
        private val mTvTicker: TextView = view.findViewById(R.id.tv_ticker)
        private val mBtnAdd: AppCompatCheckedTextView = view.findViewById(R.id.btn_add)

        init {

            // Tapping the row itself opens the stock's detail page, passing the code as the
            // ticker.
            RxJavaUtils.viewClick(view) {
                VdsAgent.lambdaOnClick(it)
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", bean.code)
                        .navigation()
            }

            // A checked button means the stock is already selected, so a tap removes it; an
            // unchecked one adds it.
            RxJavaUtils.viewClick(mBtnAdd) {
                VdsAgent.lambdaOnClick(it)
                //删除
                if (mBtnAdd.isChecked) {

                    // A new list is built holding every entry except those with this row's code,
                    // so duplicates of that code are dropped too.
                    val data = arrayListOf<StockBean>()
                    viewModel.refStocksResource.value?.map {
                        if (it.code != bean.code) {
                            data.add(it)
                        }
                    }
                    // postValue delivers later on the main thread, and the observer in onCreate
                    // then rewrites the result.
                    viewModel.refStocksResource.postValue(data)
                    ToastUtils.showShortToast(Utils.getContext(), "已删除")
                } else {

                    // A missing list counts as size 0. With maxCount 5 and 5 selected, the toast
                    // shows and the return skips the toggle below, so the button stays unchecked.
                    if ((viewModel.refStocksResource.value?.size ?: 0) >= maxCount) {
                        ToastUtils.showShortToast(Utils.getContext(), "关联个股最多${maxCount}个")
                        return@viewClick
                    }

                    if (viewModel.refStocksResource.value == null) {
                        viewModel.refStocksResource.postValue(mutableListOf(bean))
                    } else {
                        // Appends to the same list object the LiveData holds, then posts it again
                        // so observers are notified.
                        val data = viewModel.refStocksResource.value!!
                        data.add(bean)
                        viewModel.refStocksResource.postValue(data)
                    }
                    ToastUtils.showShortToast(Utils.getContext(), "已添加")
                }
                // Reached only after a successful add or remove.
                mBtnAdd.isChecked = !mBtnAdd.isChecked
            }
        }

        /**
         * Holders are reused, so the checked state is rebuilt on every bind from the current
         * selection.
         */
        override fun setContent(context: Context, bean: StockBean?) {
            if (bean != null) {
                mTvName.text = bean.name
                mTvTicker.text = bean.code

                // Reset first so a recycled holder drops the previous row's checked state; it
                // becomes checked only if some selected stock has this code.
                mBtnAdd.isChecked = false
                viewModel.refStocksResource.value?.let {
                    it.forEach {
                        if (bean.code == it.code) {
                            mBtnAdd.isChecked = true
                        }
                    }
                }


            }
        }
    }

}
