/*
 * Fills the list that BaseMoreRecyclerWrapper manages with live items. Each row is an inflated
 * live item layout, and its Holder gives a LiveBean to the row's live view. Construction passes
 * the tab id to the view model and calls setIsAllLoadedHide(true) before any items are shown.
 * Clicks on a row's live view are reported through VideoTrackUtils.
 */
package com.calnetor.iia.video.pages.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.contract.IPageListContract
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.video.databinding.VideoLiveItemLayoutBinding
import com.calnetor.iia.video.utils.VideoTrackUtils
import com.calnetor.irr.rrp_api.video.bean.LiveBean

class LiveRvWrapper(ctx: Context, root: View, viewModel: LiveViewModel, tabId: Long?)
    : BaseMoreRecyclerWrapper<LiveBean>(ctx, root, EThemeColor.LIGHT, viewModel), IPageListContract.IPageListView<LiveBean> {



    init {
        viewModel.setLiveTabId(tabId)
        setIsAllLoadedHide(true)
    }

    override fun createItemHolder(context: Context?, view: View?, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<LiveBean> {
        // A null view throws here. createItemView always returns an inflated root.
        return Holder(context, view!!)
    }

    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        return VideoLiveItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
    }


    inner class Holder(ctx: Context?, view: View): BaseClickHolder<LiveBean>(ctx, view, null) {
        /**
         * Binds to the view that was already inflated rather than inflating a second one.
         */
        private val binding: VideoLiveItemLayoutBinding = VideoLiveItemLayoutBinding.bind(view)
        override fun setContent(context: Context?, bean: LiveBean?) {
            binding.liveView.bindData(bean)
            // The callback is replaced on every bind, so a recycled holder never keeps an earlier
            // item's handler. It reports the id of whatever the live view passes in.
            binding.liveView.blockClick = {
               VideoTrackUtils.clickLivePageTrack(it.id)
            }
        }
    }

}
