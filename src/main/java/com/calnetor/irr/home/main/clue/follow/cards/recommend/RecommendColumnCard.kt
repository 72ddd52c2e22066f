/*
 * Shows recommended columns in a vertical list with a header row, and each column row has a follow
 * toggle. onViewCreated styles the more button and header, then takes MyFollowViewModel and
 * HomeMainViewModel from the hosting context. It observes both the recommendation list and the
 * result of follow requests. The first non-empty list builds the multi-type adapter and later ones
 * replace its data, while the header's refresh button refetches recommendations. Follow taps flip
 * the button at once and send a request, and a true result reloads the column lists.
 */
package com.calnetor.irr.home.main.clue.follow.cards.recommend

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard
import com.calnetor.irr.home.main.HomeMainViewModel
import com.calnetor.irr.home.main.HomeTabEnum
import com.calnetor.irr.home.main.clue.follow.common.MyFollowViewModel
import com.calnetor.irr.rrp_api.feed.column.ColumnService

class RecommendColumnCard(context: Context): BaseHomeCard(context) {
    private var viewModel: MyFollowViewModel? = null
    private var rvAdapter: InnerRvAdapter? = null
    private var homeMainViewModel: HomeMainViewModel? = null

    override fun getLayout(): Int {
        return R.layout.home_recommend_column_card_layout
    }

    override fun onViewCreated(view: View) {
        initView()
        initData()
    }

    override fun visible() {
        super.visible()
        // With no cached recommendations the list is fetched. Otherwise only refreshFollowColumns
        // is called, so the recommendations already shown are not fetched again.
        val list = viewModel?.recommendColumnResource?.value
        if (list.isNullOrEmpty()) {
            viewModel?.fetchRecommendColumnInfo()
        } else {
            viewModel?.refreshFollowColumns()
        }
    }


    private fun initView() {
        // 查看更多按钮
        findViewById<TextView>(R.id.btn_more)?.apply {
            this.background = ShapeUtils.createRectRadius(R.color.color_B13, 16)
            setOnClickListener {
                // Asks the home screen, through the shared HomeMainViewModel, to switch to the
                // discovery tab; the card itself does not navigate.
                homeMainViewModel?.jumpPageEvent?.value = HomeTabEnum.DISCOVERY
            }
        }
        findViewById<TextView>(R.id.tv_recommend_header)?.let {
            it.setCompoundDrawables(ShapeUtils.createRectRadius(R.color.color_B13, 1), null, null, null)
        }
        // 推荐的rv
        findViewById<RecyclerView>(R.id.rv_recommend)?.let {
            it.setAnimation(null)
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    private fun initData() {
        // Runs once per card because of the null check. A context that is not a
        // ViewModelStoreOwner leaves both view models null, so every later call here and in
        // visible does nothing.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MyFollowViewModel::class.java)
            homeMainViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(HomeMainViewModel::class.java)

            if (context is LifecycleOwner) {
                viewModel?.recommendColumnResource?.observe(context as LifecycleOwner, Observer {
                    // Null or empty lists are ignored, so the last shown list stays on screen.
                    if (it.isNullOrEmpty()) return@Observer
                    // The first non-empty list creates and attaches the adapter; later lists only
                    // replace its data.
                    if (rvAdapter == null) {
                        rvAdapter = InnerRvAdapter(it as MutableList<MultiItemEntity>).apply {
                            // Acts only when the clicked row's root view has id ll_column_layout,
                            // so rows whose root has another id do nothing.
                            setOnItemClickListener { _, view, position ->
                                //跳转专栏页面
                                if (view.id == R.id.ll_column_layout) {
                                    (getItem(position) as? RecommendColumnInfo)?.let { item ->
                                        if (item.lecturer == null) {
                                            // Without a lecturer the column opens by route with
                                            // just its id. With one, ColumnService handles the
                                            // jump using the lecturer id and the column id.
                                            ARouter.getInstance().build("/feed/goods/detail/column")
                                                    .withLong("columnId", item.columnId)
                                                    .navigation()
                                        } else {
                                            item.lecturer?.let { lecturer ->
                                                ARouter.getInstance().navigation(ColumnService::class.java)?.onColumnJump(lecturer.lecturerId, item.columnId)
                                            }
                                        }
                                    }
                                }
                            }

                            // Child clicks arrive only for views registered in convert:
                            // btn_refresh on non-column rows and btn_follow on column rows.
                            setOnItemChildClickListener { _, view, position ->
                                if (view.id == R.id.btn_refresh) {
                                    viewModel?.fetchRecommendColumnInfo()
                                } else if (view.id == R.id.btn_follow) {
                                    // A logged-out user is sent to another route. No request is
                                    // sent and the button is not toggled.
                                    if (User.INSTANCE.isLogin()) {
                                        if (view is CheckedTextView) {
                                            // Flips the check and label before the request
                                            // returns. The item's followStatus is left unchanged,
                                            // so any rebind shows the stored state again.
                                            view.toggle()
                                            view.text = if (view.isChecked) "已关注" else "+关注"
                                        }
                                        (getItem(position) as? RecommendColumnInfo)?.let { item ->
                                            viewModel?.doFollowRequest(item.columnId)
                                        }
                                    } else {
                                        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                                    }
                                }
                            }
                        }
                        findViewById<RecyclerView>(R.id.rv_recommend)?.adapter = rvAdapter
                    } else {
                        rvAdapter?.replaceData(it)
                    }
                })
                // A true result reloads the column lists so follow states match the server; false
                // or null shows a failure toast and rebinds the rows to their stored follow state.
                viewModel?.followStatusResource?.observe(context as LifecycleOwner, Observer {
                    if (it == true) {
                        //刷新关注专栏列表
                        viewModel?.refreshColumnList()
                    } else {
                        ToastUtils.showShortToastSafe(context, "操作失败")
                        rvAdapter?.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * Type 0 maps to the header layout and type 1 to the column layout; each item's itemType picks
     * which one it uses.
     */
    private class InnerRvAdapter(dataList: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {
        init {
            // 头部
            addItemType(0, R.layout.home_item_recommend_column_header_layout)
            // 专栏内容
            addItemType(1, R.layout.home_item_recommend_column_layout)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // Any item that is not a RecommendColumnInfo is bound as the header, and the header
            // only wires its refresh button.
            if (item is RecommendColumnInfo) {
                // The follow label is rebuilt from followStatus on every bind, using the same two
                // texts the click handler writes when toggling.
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_intro, item.intro)
                        .setText(R.id.tv_follows, item.followStr)
                        .addOnClickListener(R.id.btn_follow)
                        .setChecked(R.id.btn_follow, item.followStatus)
                        .setText(R.id.btn_follow, if (item.followStatus) "已关注" else "+关注")
                helper.getView<ImageView>(R.id.iv_column)?.let {
                    // Loads the column icon with the follow-list icon as error fallback. Unlike
                    // the followed grid, it sets no placeholder and no circle crop.
                    Glide.with(it)
                            .asBitmap()
                            .load(item.iconUrl)
                            .dontAnimate()
                            .error(R.drawable.home_ic_follow_list)
                            .into(it)
                }
            } else {
                helper.addOnClickListener(R.id.btn_refresh)
            }
        }
    }
}
