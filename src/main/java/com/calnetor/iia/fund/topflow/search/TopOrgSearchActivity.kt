/*
 * Hosts the top organisation search screen: a search bar drives OrgSearchViewModel, a history
 * fragment fills the container while the input is blank, and OrgSearchRvAdapter shows the results.
 * Typed or submitted text calls searchOrgList, the ViewModel posts a list or null to
 * orgListResource, and the observer hands it to setData, which hides the history and fills or
 * empties the list. Tapping a history keyword fills the bar and reuses the listener's onSearch
 * path, so both entry points search the same way.
 */
package com.calnetor.iia.fund.topflow.search

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.databinding.DyFundActivityTopOrgSearchBinding
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.irr.rrp_api.fund.bean.OrgSearchBean
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage

// 头部引流 顶部机构搜索
class TopOrgSearchActivity: BaseActivity(), ISearchHistoryParentPage {


    private lateinit var rvAdapter: OrgSearchRvAdapter
    private lateinit var binding: DyFundActivityTopOrgSearchBinding
    private val viewModel: OrgSearchViewModel by viewModels()
    private lateinit var searchBarListener: DYSearchBar.ISearchBarListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DyFundActivityTopOrgSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {

        //顶部机构列表
        rvAdapter = OrgSearchRvAdapter()
        // Opens the organisation detail page by URL; for id 42 the path ends in
        // /organization/info?id=42&hideNavBar=1 after the web base URL.
        rvAdapter.setOnItemClickListener { adapter, view, position -> //机构详情页
            val item = rvAdapter.getItem(position)
            if (item != null) {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/organization/info?id=" + item.id + "&hideNavBar=1"
                ARouter.getInstance().build(Uri.parse(url)).navigation()
            }
        }
        binding.rvContent.apply {
            layoutManager = LinearLayoutManager(this@TopOrgSearchActivity)
            adapter = rvAdapter

        }
        //默认搜索框
        binding.searchBar.apply {
            setHintText("搜索基金经理/机构名称看持仓")

            // Kept in a field so onKeyWordClicked can call onSearch directly instead of waiting on
            // the search bar.
            searchBarListener = object : DYSearchBar.ISearchBarListener {
                override fun onInputChanged(input: CharSequence) {
                    // Blank input only swaps back to history and sends no request; late replies
                    // are ignored while the input stays blank.
                    if (input.isBlank()) {
                        binding.flContainer.visibility = View.VISIBLE
                        binding.rvContent.visibility = View.GONE
                    } else {
                        viewModel.searchOrgList(input.toString())
                    }
                }

                override fun onSearch(input: CharSequence) {
                    // Whitespace-only input is ignored here too, so a blank submit leaves
                    // whichever view is showing unchanged.
                    if (!input.isBlank()) {
                        viewModel.searchOrgList(input.toString())
                    }
                }

                override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) {
                }
            }
            this.setISearchBarListener(searchBarListener)
        }
        //搜索框下方历史搜索
        val fragment = ARouter.getInstance().build("/searchv2/common/history/fragment").navigation() as Fragment?
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_container, fragment).commitAllowingStateLoss()
        }

        // The observer is tied to this activity's lifecycle, so results posted while it is stopped
        // arrive when it is visible again.
        viewModel.orgListResource.observe(this) {
            if (binding.searchBar.editText.text.isNullOrBlank()) return@observe
            setData(it)
        }
    }

    private fun setData(list: List<OrgSearchBean.Item>?) {
        // The history container is hidden for every reply, including empty ones, so the list area
        // always replaces history once a result arrives.
        binding.flContainer.visibility = View.GONE
        binding.rvContent.visibility = View.VISIBLE
        // Null covers both a failed request and a missing service, so failure and no results look
        // the same to the user.
        if (list.isNullOrEmpty()) { //空页面
            rvAdapter.setNewData(null)
            rvAdapter.setEmptyView(R.layout.dy_fund_empty_status_layout, binding.rvContent)
        } else {
            rvAdapter.setNewData(list)
        }
    }

    //历史搜索点击
    override fun onKeyWordClicked(keyWord: String) {
        // TextUtils.isEmpty only rejects empty text; a keyword like "  " passes here but is then
        // dropped by the isBlank check in onSearch.
        if (!TextUtils.isEmpty(keyWord)) {
            //主动搜索
            binding.searchBar.apply {
                setSearchKeywords(keyWord)
                setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                editText.clearFocus()
            }
            // Goes through the same listener as a typed submit, so the keyword reaches
            // searchOrgList with the same blank check.
            searchBarListener.onSearch(keyWord)

        }
    }
}
