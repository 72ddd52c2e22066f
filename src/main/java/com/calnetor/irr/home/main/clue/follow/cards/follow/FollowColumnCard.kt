/*
 * Shows the user's followed columns as a five-column grid of round avatars inside a home card.
 * When the view is created, it wires the see-more link, gets MyFollowViewModel scoped to the
 * hosting context, and observes that model's followed-column list. Each time the card becomes
 * visible, it asks the view model to fetch the list again. The first non-empty list builds the
 * adapter and later lists replace its data. Tapping an item opens the column, hides its dot and
 * marks it read through the view model.
 */
package com.calnetor.irr.home.main.clue.follow.cards.follow

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard
import com.calnetor.irr.home.main.clue.follow.common.MyFollowViewModel
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.feed.column.ColumnService

class FollowColumnCard(context: Context): BaseHomeCard(context) {

    private var viewModel: MyFollowViewModel? = null
    private var rvAdapter: InnerRvAdapter? = null

    /**
     * Binds each ColumnItem to the follow header layout. dotVisibility decides whether the dot
     * view is shown or gone, and the avatar is cropped to a circle with the follow icon as both
     * placeholder and error fallback.
     */
    private class InnerRvAdapter(dataList: List<ColumnItem>, layoutResId: Int = R.layout.home_item_follow_header): BaseQuickAdapter<ColumnItem, BaseViewHolder>(layoutResId, dataList) {
        override fun convert(helper: BaseViewHolder, item: ColumnItem) {
            helper.setText(R.id.tv_author_name, item.name)
                    .setGone(R.id.iv_dot, item.dotVisibility)

            helper.getView<ImageView>(R.id.iv_author_icon)?.let {
                Glide.with(it)
                    .asBitmap()
                    .load(item.icon)
                    .transform(CenterCrop(), CircleCrop())
                    .dontAnimate()
                    .error(R.drawable.home_ic_following)
                    .placeholder(R.drawable.home_ic_following)
                    .into(it)
            }
        }
    }

    override fun onViewCreated(view: View) {
        // Opens the followed-column route on tab index 1, then records the click.
        findViewById<View>(R.id.tv_check_more)?.setOnClickListener {
            ARouter.getInstance()
                    .build("/feed/column/attention/my")
                    .withInt("tab", 1)
                    .navigation()

            HomeTrackUtils.clickFollowAllTrack()
        }
        findViewById<RecyclerView>(R.id.rv_follow)?.let {
            it.setAnimation(null)
            it.layoutManager = GridLayoutManager(it.context, 5)
        }
        // The null check stops a second observer from being added if onViewCreated runs again. A
        // context that is not a ViewModelStoreOwner leaves the card without data. A context that
        // is not a LifecycleOwner gets the view model but never observes it.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MyFollowViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.followColumnResource?.observe(context as LifecycleOwner, Observer {
                    // A null result leaves the last shown list in place; an empty one clears it
                    // once the list has been built.
                    if (it == null || (it.isEmpty() && rvAdapter == null)) return@Observer
                    if (rvAdapter == null) {
                        rvAdapter = InnerRvAdapter(it).apply {
                            setOnItemClickListener { _, view, position ->
                                getItem(position)?.let { item ->
                                    ARouter.getInstance().navigation(ColumnService::class.java)?.onColumnJump(item.lecturer?.lecturerId, item.columnId)

                                    // Hides the dot on the tapped view right away instead of
                                    // waiting for a new list.
                                    view?.findViewById<View>(R.id.iv_dot)?.let { dot ->
                                        dot.setVisibility(View.GONE)
                                    }
                                    // Passes the original bean so the view model can mark that
                                    // column's red point as read.
                                    viewModel?.setColumnRedPointRead(item.originalBean)

                                    HomeTrackUtils.clickMyFollowColumnTrack(item.columnId)
                                }
                            }
                        }
                        // The adapter is attached only here, so the grid stays empty until the
                        // first non-empty list arrives.
                        findViewById<RecyclerView>(R.id.rv_follow)?.adapter = rvAdapter
                    } else {
                        rvAdapter?.replaceData(it)
                    }
                })
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.home_card_v4_my_follow
    }

    override fun destroy() {
    }

    override fun visible() {
        super.visible()
        // Requests a fresh followed list every time the card becomes visible, and the observer
        // above swaps it in.
        viewModel?.fetchFollowColumnList()
    }
}
