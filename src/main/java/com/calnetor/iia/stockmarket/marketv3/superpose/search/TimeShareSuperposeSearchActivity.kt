/*
 * Lets the user search for stocks to superpose onto the one given by the injected code and type,
 * and add one. Every search-bar input calls the view model's search. The view model's listResource
 * feeds the list. Tapping a row's superpose button calls addSuperposeStock. A true result returns
 * RESULT_OK to the caller and closes the screen. A false result or an error reverts the row and
 * shows a toast.
 */
package com.calnetor.iia.stockmarket.marketv3.superpose.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.sys.InputMethodUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.SearchBarUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket
import skin.support.annotation.Skinable

@Skinable
class TimeShareSuperposeSearchActivity : BaseActivity(){

    private val viewModel by viewModels<SuperposeSearchViewModel>()

    private var rvSearchList: RecyclerView? = null
    private var searchBar: DYSearchBar? = null

    /**
     * Filled by ARouter injection in onCreate. Both are passed to every search and add call, and a
     * type of "stock" turns on the self-superpose check.
     */
    @JvmField
    var code: String = ""
    @JvmField
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before init, because init's listeners and first search read code and
        // type.
        ARouter.getInstance().inject(this)
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_time_share_superpose_search_activity
    }

    private fun init() {
        rvSearchList = findViewById(R.id.rvSearchList)
        searchBar = findViewById(R.id.search_bar)

        // Light skins get the light status-bar mode with the skin color; other skins only get the
        // color.
        val skinColor = SkinColorUtils.getSkinColor(this, "stockmarket_short_elves_background")
        if (SkinColorUtils.isLight()) {
            StatusBarUtils.setStatusBarLightMode(this, skinColor)
        } else {
            StatusBarUtils.setStatusBarColor(this, skinColor)
        }

        searchBar?.also {
            SearchBarUtils.setSearchBarTheme(
                it,
                if (SkinColorUtils.isLight()) EThemeColor.LIGHT else EThemeColor.DARK
            )
            it.setBackgroundColor(skinColor)
            it.hintText = "输入叠加股票名称/代码"
            it.barModel = DYSearchBar.EBarModel.SINGLE_SEARCH_BAR
            it.btnBackVisible = View.GONE
            it.bottomVisibility = View.GONE
            it.setISearchBarListener(object : DYSearchBar.ISearchBarListener {
                override fun onSearch(input: CharSequence?) {
                    // Submitting and every edit run the same search, so the list follows typing;
                    // null input stays null.
                    viewModel.doSearch(code, type, input?.toString())
                }

                override fun onInputChanged(input: CharSequence?) {
                    viewModel.doSearch(code, type, input?.toString())
                }

                override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) {

                }

            })
        }

        rvSearchList?.also {
            it.layoutManager = LinearLayoutManager(this@TimeShareSuperposeSearchActivity)
            // First access to the lazy adapter happens here, after rvSearchList is assigned.
            // Without that, the adapter would be built without its empty view.
            it.adapter = rvAdapter
        }

        // A null list hides the RecyclerView; an empty non-null list shows the adapter's empty
        // view instead.
        viewModel.listResource.observe(this) { value ->
            if (value == null) {
                rvSearchList?.visibility = View.GONE
            } else {
                rvSearchList?.visibility = View.VISIBLE
                rvAdapter.replaceData(value)
            }
        }
        // Initial search with no keyword, so the list is filled when the screen opens.
        viewModel.doSearch(code, type)
    }

    private val rvAdapter: InnerRvAdapter by lazy {
        InnerRvAdapter().apply {
            rvSearchList?.let { setEmptyView(R.layout.stockmarket_superpose_search_empty_layout, it) }
            setOnItemChildClickListener { _, view, position ->
                val item = data.getOrNull(position)
                // Only superpose-button taps on StockItemBean rows are handled; other rows and
                // views are ignored.
                if (item != null && view.id == R.id.btnSuperpose && item is StockItemBean) {
                    // For example, with type "stock" and code "600000", tapping the row whose code
                    // is "600000" only shows the toast and adds nothing.
                    if (type == "stock" && item.stockBean.code == code) {
                        ToastUtils.showShortToast(this@TimeShareSuperposeSearchActivity, "不支持叠加自身")
                        return@setOnItemChildClickListener
                    }
                    // Marks the row before the result arrives, so the button already shows its
                    // added state and is disabled against repeat taps.
                    item.isSuperpose = true
                    notifyItemChanged(position)
                    // observableIoToMain delivers the result on the main thread, where
                    // notifyItemChanged, toasts and finish can run.
                    viewModel.addSuperposeStock(code, type, item.stockBean)
                        ?.compose(RxJavaUtils.observableIoToMain())
                        ?.subscribe(object :
                            NextErrorObserver<Boolean>() {
                            override fun onNext(t: Boolean) {
                                // False is treated as the limit being reached: the row is unmarked
                                // and the toast says at most 4 may be added.
                                if (!t) {
                                    item.isSuperpose = false
                                    notifyItemChanged(position)
                                    ToastUtils.showShortToast(
                                        this@TimeShareSuperposeSearchActivity,
                                        "最多添加4个"
                                    )
                                } else {
                                    // The caller receives RESULT_OK with the boolean extra
                                    // "result" set to true.
                                    val intent = Intent()
                                    intent.putExtra("result", true)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }

                            override fun onError(e: Throwable) {
                                // Errors take the same path as a false result, so the row reverts
                                // and the limit toast appears.
                                onNext(false)
                            }
                        })
                }
            }
        }
    }

    /**
     * Every way of closing the screen, including after a successful add, hides the soft keyboard
     * before finishing.
     */
    override fun finish() {
        // 隐藏软键盘
        InputMethodUtils.hideSoftInput(this)
        super.finish()
    }

    /**
     * View type 0 uses the section layout and type 1 the stock row layout. convert binds only
     * StockItemBean rows.
     */
    private inner class InnerRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        ArrayList()
    ) {

        init {
            addItemType(
                0,
                R.layout.stockmarket_item_superpose_search_section_layout
            )

            addItemType(
                1,
                R.layout.stockmarket_item_superpose_search_stock_layout
            )
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            if (item is StockItemBean) {
                var name = item.stockBean.name
                var code = item.stockBean.code
                val keywords = searchBar?.searchKeywords
                if (keywords?.isNotEmpty() == true) {
                    // fromLiteral makes regex metacharacters in the keyword match literally.
                    // replaceFirst colors only the first occurrence, e.g. name "平安银行" with keyword
                    // "平安" becomes "<font color=#ff4439>平安</font>银行".
                    val regex = Regex.fromLiteral(keywords.toString())
                    if (name.contains(keywords)) {
                        name = regex.replaceFirst(name, "<font color=#ff4439>$keywords</font>")
                    }
                    if (code.contains(keywords)) {
                        code = regex.replaceFirst(code, "<font color=#ff4439>$keywords</font>")
                    }
                }

                // The prefix is added after highlighting, so it is never matched. Code "600000" on
                // XSHG becomes "SH600000"; other markets get no prefix.
                val market = item.stockBean.market
                if (market == EStockMarket.XSHG.name) {
                    code = "SH$code"
                } else if (market == EStockMarket.XSHE.name) {
                    code = "SZ$code"
                }

                // fromHtml renders the font tags as colored text. The button's label and enabled
                // state follow isSuperpose, and addOnClickListener routes its taps to the item
                // child click listener.
                helper.setText(R.id.tvStockName, HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_COMPACT))
                    .setText(R.id.tvStockCode, HtmlCompat.fromHtml(code, HtmlCompat.FROM_HTML_MODE_COMPACT))
                    .setText(R.id.btnSuperpose, if (item.isSuperpose) "已叠加" else "叠加")
                    .setEnabled(R.id.btnSuperpose, !item.isSuperpose)
                    .addOnClickListener(R.id.btnSuperpose)
            }
        }
    }
}
