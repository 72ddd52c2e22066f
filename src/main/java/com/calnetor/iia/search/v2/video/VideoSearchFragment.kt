/*
 * Shows video search results in a two-column grid, where live items take one column and every
 * other row spans both. A search puts the status view into loading and asks the view model, which
 * is shared with the activity, to run the query. The view model's result LiveData then fills or
 * empties the adapter. Row taps navigate through ARouter, and child-view taps subscribe, cancel a
 * subscription or open a column. Subscribing needs notification permission: without it a dialog
 * offers the settings page, and with it the view model subscribes and the row is refreshed.
 */
package com.calnetor.iia.search.v2.video

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.video.LiveItemInfo
import com.calnetor.iia.search.v2.common.info.video.VideoItemInfo
import com.calnetor.iia.search.v2.main.BaseSearchFragment
import com.growingio.android.sdk.autoburry.VdsAgent

class VideoSearchFragment : BaseSearchFragment() {
    private var rvAdapter : VideoSearchRvAdapter? = null
    private var statusView : StatusView? = null

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance. The
     * cast throws if the fragment is not attached when this is first read.
     */
    private val videoViewModel : VideoSearchViewModel by lazy {
        ViewModelProvider(activity as FragmentActivity)
                .get(VideoSearchViewModel::class.java)
    }

    companion object{
        fun newInstance() : VideoSearchFragment{
            return VideoSearchFragment()
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.search_video_fragment
    }

    /**
     * Loading stays visible until the result observer calls onNormal.
     */
    override fun doSearch(input: String) {
        statusView?.showLoading()
        videoViewModel.doSearch(input)
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)

        // Declared outside the let block so that the observer below can pass it to setEmptyView.
        var rvResult : RecyclerView? = null

        statusView = mRootView?.findViewById(R.id.status_view)
        mRootView?.let {
            rvResult = it.findViewById(R.id.rv_result)
            rvResult?.apply {
                //Optimize Recycler performance
                recycledViewPool.setMaxRecycledViews(SearchItemEnum.SEARCH_SECTION.ordinal, 2)
                recycledViewPool.setMaxRecycledViews(SearchItemEnum.LIVE_ITEM.ordinal, 4)
                recycledViewPool.setMaxRecycledViews(SearchItemEnum.VIDEO_ITEM.ordinal, 10)

                // Kept across view recreation; each new RecyclerView is given the same adapter.
                if(rvAdapter == null){
                    rvAdapter = createRvAdapter()
                }
                adapter = rvAdapter

                // The grid has two spans per row. A live item returns span 1, so two live items
                // sit side by side. Sections, videos and a null item return 2 and fill the whole
                // row.
                val manager = GridLayoutManager(this.context, 2)
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        return if(rvAdapter?.getItem(position) is LiveItemInfo){
                            1
                        }else{
                            2
                        }
                    }

                }
                layoutManager = manager
            }
        }

        // The lazy view-model lookup runs on this first access. If it or observe throws, the error
        // is only printed and results never reach the list.
        try {
            // Bound to the view lifecycle, so the observer of a destroyed view is removed and does
            // not fire into an old RecyclerView.
            videoViewModel.resultResource.observe(viewLifecycleOwner, Observer {
                statusView?.onNormal()
                // A null or empty result clears earlier data and shows the empty layout.
                if(it.isNullOrEmpty()){
                    rvAdapter?.setNewData(null)
                    rvAdapter?.setEmptyView(R.layout.search_item_empty_video_layout, rvResult)
                }else{
                    rvAdapter?.setNewData(it)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listeners look the item up by position when the click happens, on the one adapter kept
     * for the fragment's whole life.
     */
    private fun createRvAdapter() : VideoSearchRvAdapter{
        val adapter = VideoSearchRvAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val baseItem = adapter.getItem(position)
            when(baseItem){
                is LiveItemInfo -> {
                    // Navigates only when the live URL is non-null and not blank. Otherwise the
                    // tap does nothing.
                    baseItem.liveUrl?.let {
                        if(it.isNotBlank()){
                            ARouter.getInstance().build("/datayesiia/webview")
                                .withString("url", baseItem.liveUrl)
                                .navigation()
                        }
                    }
                }
                is VideoItemInfo -> {
                    // Only a non-null feed id opens the detail page.
                    baseItem.feedId?.let {
                        ARouter.getInstance().build("/news/clue/detail")
                            .withLong("id", baseItem.feedId!!)
                            .navigation();
                    }
                }
            }
        }

        // Handles a child click only when the item at that position is non-null. Each branch also
        // checks the item type, so a view id found on the wrong item type is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val baseItem = adapter.getItem(position)
            baseItem?.let {
                when(view.id){
                    R.id.iv_subscribe -> {
                        if(baseItem is LiveItemInfo){
                            // Marked booked only when notifications are enabled, since only then
                            // is the subscribe sent.
                            if(context?.let { ctx -> DYNotificationCompat.isNotificationEnabled(ctx) } == true){
                                baseItem.setBooked(true)
                            }
                            // Always called here. doOpenSystemPush chooses between the permission
                            // dialog and the real subscribe.
                            doOpenSystemPush(baseItem.liveId, position)
                        }
                    }
                    R.id.tv_subscribed -> {
                        if(baseItem is LiveItemInfo){
                            // Cancels through the view model and updates the local row at once,
                            // without waiting for any result.
                            videoViewModel.cancelSubscribe(baseItem.liveId)
                            baseItem.setBooked(false)
                            adapter.notifyItemChanged(position)
                        }
                    }
                    R.id.tv_author -> {
                        if(baseItem is VideoItemInfo){
                            ARouter.getInstance().build("/feed/goods/detail/column")
                                .withLong("columnId", baseItem.columnId)
                                .navigation()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        return adapter
    }

    /**
     * When notifications are off, nothing is subscribed and the booked flag stays unchanged. The
     * dialog only opens the system settings, so the user has to tap subscribe again afterwards.
     */
    private fun doOpenSystemPush(liveId: Long?, position: Int){
        // Returns quietly if the fragment is no longer attached to a context.
        val context: Context = this.context ?: return
        if (!DYNotificationCompat.isNotificationEnabled(context)) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage("通知权限未开启，无法成功提醒到您，去开启吧～")
            builder.setPositiveButton("去开启") { dialog, which ->
                VdsAgent.lambdaOnDialogClick(dialog, which)
                DYNotificationCompat.openNotificationPage(context)
                dialog.dismiss()
            }
            builder.setNegativeButton("取消") { dialog, which ->
                VdsAgent.lambdaOnDialogClick(dialog, which)
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            VdsAgent.showDialog(dialog)
        } else {
            // Subscribes only on this path, which the booked flag set by the click handler relies
            // on.
            videoViewModel.onSubscribe(liveId)

            // Redraws the row so it shows the booked state set before this call.
            notifyItemChanged(position)

            ToastUtils.showShortToast(context, "订阅成功，直播开始时，将第一时间通知你")
        }

    }

    /**
     * Finds the RecyclerView again from the root view and refreshes only when its adapter is a
     * VideoSearchRvAdapter. With no root view or no list, nothing happens.
     */
    private fun notifyItemChanged(position: Int){
        mRootView?.let {
            val rvResult : RecyclerView? = it.findViewById(R.id.rv_result)
            rvResult?.apply {
                if(adapter is VideoSearchRvAdapter){
                    (adapter as VideoSearchRvAdapter).refreshNotifyItemChanged(position)
                }
            }
        }
    }
}
