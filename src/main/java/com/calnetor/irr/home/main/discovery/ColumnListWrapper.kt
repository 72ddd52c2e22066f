/*
 * Drives the column subscription list inside a given root view: it sets up the list and adapter,
 * handles follow taps and item taps, and keeps the rows in step with the discovery view model's
 * column list. The view model is taken from the root view's context, which also serves as the
 * lifecycle owner for observing it. The host calls onVisible to show the list and start a fetch,
 * and onInVisible to hide it.
 */
package com.calnetor.irr.home.main.discovery

import android.view.View
import android.widget.CheckedTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.ColumnService
import de.hdodenhof.circleimageview.CircleImageView

class ColumnListWrapper(rootView: View) {
    // 订阅列表
    private val rvColumnList: RecyclerView? = rootView.findViewById(R.id.rv_column_list)
    private var viewModel: HomeDiscoveryViewModel? = null

    init {
        if (rvColumnList != null) {
            rvColumnList.layoutManager = LinearLayoutManager(rvColumnList.context)
            // A separate pool keeps up to ten recycled rows of view type 0.
            rvColumnList.setRecycledViewPool(RecyclerView.RecycledViewPool().also {
                it.setMaxRecycledViews(0, 10)
            })
            val adapter = InnerRvAdapter()
            // 关注、取消关注
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btn_follow) {
                    // For logged-in users the button is flipped and relabelled at once, before the
                    // follow request for that column id is sent. Logged-out users are routed away
                    // instead, and nothing is toggled.
                    if (User.INSTANCE.isLogin) {
                        if (view is CheckedTextView) {
                            view.toggle()
                            view.text = if (view.isChecked) "已关注" else "关注"
                        }
                        adapter.getItem(position)?.also {
                            viewModel?.doFollowColumn(it.id)
                        }
                    } else {
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                    }
                }
            }
            // 列表点击事件
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.also {
                    // The column service is looked up through the router on each tap and may be
                    // null, in which case the tap does nothing.
                    val service = ARouter.getInstance().navigation(ColumnService::class.java)
                    service?.onColumnJump(it.lecturer?.lecturerId, it.id)
                }
            }
            rvColumnList.adapter = adapter
        }

        (rootView.context as? ViewModelStoreOwner)?.let {
            viewModel = ViewModelProvider(it).get(HomeDiscoveryViewModel::class.java).also { vm ->
                (rootView.context as? LifecycleOwner)?.let { owner ->
                    vm.columnListResource?.observe(owner, androidx.lifecycle.Observer { list ->
                        (rvColumnList?.adapter as? InnerRvAdapter)?.also { adapter ->
                            if (list.isNullOrEmpty()) {
                                // An empty or null list clears the rows, and any other list
                                // replaces them. Nothing happens if the list view or its adapter
                                // is missing.
                                adapter.setNewData(null)
                            } else {
                                adapter.replaceData(list)
                            }
                        }
                    })
                }
            }
        }
    }

    fun onVisible() {
        rvColumnList?.visibility = View.VISIBLE
        // The fetched rows arrive through the observer set up in init, not from this call.
        viewModel?.fetchColumnList()
    }

    fun onInVisible() {
        rvColumnList?.visibility = View.GONE
    }

    private class InnerRvAdapter(layoutResId: Int = R.layout.home_item_column_layout) :
        BaseQuickAdapter<FeedColumnBean, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: FeedColumnBean) {
            // When the column is not followed, the description shows the summary; when it is
            // followed, it shows the latest feed title and falls back to the summary if that is
            // null. Counts of 10000 or more are divided by 10000 and shown in units of ten
            // thousand, so 25300 passes 2.53 to number2Round.
            helper.setText(R.id.tv_name, item.name)
                .setText(
                        R.id.tv_desc,
                        if (!item.follow) item.summary else item.latestFeedTitle
                                ?: item.summary)
                .setText(R.id.tv_count, if (item.followCount < 10000)
                        "${item.followCount}人关注"
                    else
                        "${NumberFormatUtils.number2Round(item.followCount.toDouble() / 10000)}万人关注")
                .addOnClickListener(R.id.btn_follow)

            helper.getView<CircleImageView>(R.id.civ_icon)?.also {
                Glide.with(mContext).asBitmap().load(item.logo).dontAnimate()
                        .error(R.drawable.news_ic_following)
                        .into(it)
            }
            // The checked state and label are reset from the bean on every bind, since a recycled
            // row would otherwise keep the previous item's state.
            helper.getView<CheckedTextView>(R.id.btn_follow)?.also {
                it.isChecked = item.follow
                it.text = if (item.follow) "已关注" else "关注"
            }
        }
    }
}
