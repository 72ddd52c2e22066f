/*
 * Runs the discovery search screen: text submitted in the search bar goes to the view model's
 * doSearch, and the list in searchResource fills a RecyclerView. Tapping a row opens a column or a
 * tag page, depending on the row's type. Tapping the follow button asks the view model to follow,
 * after a login check. The follow outcome either refreshes local data or shows a failure toast.
 * Follow state is resynced on every resume and whenever a LoginEvent arrives on the bus, which is
 * subscribed from onCreate until onDestroy.
 */
package com.calnetor.irr.home.main.search

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.InputMethodUtils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import com.calnetor.irr.home.main.search.model.DiscoverySearchInfo
import com.calnetor.irr.rrp_api.feed.column.ColumnService

class DiscoverySearchActivity : BaseTitleActivity() {
    private var searchBar: DYSearchBar? = null
    private var rvResult: RecyclerView? = null

    private val viewModel: DiscoverySearchViewModel by viewModels()

    /**
     * Built on first access, which is when initView assigns it to the RecyclerView; getItem
     * returns null for a bad position, so the run block is then skipped.
     */
    private val rvAdapter by lazy {
        InnerRvAdapter().apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.run {
                    // A COLUMN row goes through ColumnService, and nothing happens if no service
                    // is found; a TAG row is routed with its id passed as a string; any other type
                    // does nothing.
                    when (type) {
                        DiscoveryDataEnum.COLUMN -> {
                            val service = ARouter.getInstance().navigation(ColumnService::class.java)
                            service?.onColumnJump(lecturerId, id)
                        }
                        DiscoveryDataEnum.TAG -> {
                            ARouter.getInstance().build("/feed/column/list").withString("id", id.toString()).navigation()
                        }
                        else -> {}
                    }
                }
            }

            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btn_follow) {
                    // A logged-out user is sent to the input route and nothing is followed; after
                    // a later login, the LoginEvent handler resyncs follow states.
                    if (!User.INSTANCE.isLogin()) {
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                        return@setOnItemChildClickListener
                    }

                    getItem(position)?.run {
                        when (type) {
                            DiscoveryDataEnum.COLUMN -> viewModel.doFollowColumn(id)
                            // Tags are followed by their tagInfo object, while columns are
                            // followed by id.
                            DiscoveryDataEnum.TAG -> viewModel.doFollowTag(tagInfo)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so LoginEvents reach the screen only
        // while it exists.
        BusManager.getBus().register(this)
        initView()
        initData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.home_discovery_search_activity
    }

    /**
     * Called by the bus on login so the follow flags match the newly logged-in user.
     */
    @Subscribe
    fun onLoginReceived(event: LoginEvent) {
        //处理登录事件
        viewModel.syncFollows()
    }

    private fun initView() {
        searchBar = findViewById(R.id.search_bar)
        rvResult = findViewById(R.id.rv_result)

        searchBar?.run {
            setHintText("线索搜索")
            setBtnBackVisible(View.GONE)
            setBottomVisibility(View.GONE)
            setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR)
            setISearchBarListener(object : DYSearchBar.ISearchBarListener {
                override fun onSearch(input: CharSequence?) {
                    viewModel.doSearch(input?.toString() ?: "")
                }

                override fun onInputChanged(input: CharSequence?) {}

                override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus?) {}
            })
        }

        rvResult?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }

        // The search bar wraps an inner EditText; focus is requested before the keyboard is shown
        // so the input goes to that field.
        searchBar?.editText?.editText?.run {
            requestFocus()
            InputMethodUtils.showSoftInput(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Resyncing on each resume picks up follow changes made on screens opened from this one.
        viewModel.syncFollows()
    }

    private fun initData() {
        viewModel.searchResource.observe(this) { list ->
            list?.run { rvAdapter.replaceData(this) }
        }

        viewModel.followStatusResource.observe(this) {
            // Only an explicit true refreshes the list; false or null falls through to the failure
            // toast.
            if (it == true) {
                viewModel.refreshLocalData()
            } else {
                val dsl = ToastDsl().apply {
                    con = this@DiscoverySearchActivity
                    text = "操作失败"
                }
                val con = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                // Text is always set just above, so the text branch is taken and the resource
                // branch is not reached here.
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    private class InnerRvAdapter(layoutResId: Int = R.layout.home_item_discovery_search_layout)
        : BaseQuickAdapter<DiscoverySearchInfo, BaseViewHolder>(layoutResId) {

            override fun convert(helper: BaseViewHolder, item: DiscoverySearchInfo) {
                // The button's label and checked state both come from isFollow; addOnClickListener
                // is what routes its taps to the child click listener above.
                helper.setText(R.id.tv_key, item.name)
                        .setText(R.id.btn_follow, if (item.isFollow) "已关注" else "关注")
                        .addOnClickListener(R.id.btn_follow)
                        .setChecked(R.id.btn_follow, item.isFollow)
            }
    }

}
