/*
 * Binds one pager page as a five-column grid of entries through HomeItemFuncAdapter. A click on an
 * entry routes through ARouter and sends click tracking. Except for three entries, the click also
 * clears the entry's "new" badge through EnterTagsManager. A click at a position with no entry
 * opens MyFunctionCustomActivity instead. The grid is redrawn whenever TagsViewModel.cacheData
 * changes, but only while the page view is attached to a window.
 */
package com.calnetor.irr.home.homev2.main.enter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.enter.common.EHomeEnter
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager.TagsViewModel
import com.calnetor.irr.home.homev2.main.enter.custom.MyFunctionCustomActivity
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean

class HomeFuncPagerHolder(val context: Context, view: View) : BaseHolder<Any>(context, view) {

    /**
     * Configured once, on first access: a five-column grid and a recycled-view pool owned by this
     * holder that keeps up to 10 views of type 0, matching the ten entries per page.
     */
    private val rvContent : RecyclerView? by lazy {
        view.findViewById<RecyclerView?>(R.id.recyclerView)?.let {
            it.layoutManager = GridLayoutManager(it.context, 5)
            RecyclerView.RecycledViewPool().apply {
                it.setRecycledViewPool(this)
                setMaxRecycledViews(0, 10)
            }
            return@lazy it
        }
        return@lazy null
    }

    private var rvAdapter: HomeItemFuncAdapter? = null

    private var tagsViewModel: TagsViewModel? = null

    /**
     * Any cacheData change redraws every cell, so the adapter re-reads badge text from
     * EnterTagsManager.getTag.
     */
    private val tagsObserver = Observer<Any?> {
        rvAdapter?.notifyDataSetChanged()
    }

    /**
     * Only a FragmentActivity context gets the ViewModel. With any other context, the page never
     * observes tag changes.
     */
    init {
        (context as? FragmentActivity)?.let {
            tagsViewModel = ViewModelProvider(it).get(TagsViewModel::class.java)
            // Observing is tied to window attachment, so pages the ViewPager has removed stop
            // reacting. The activity is passed as the lifecycle owner.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    tagsViewModel?.cacheData?.observe(it, tagsObserver)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    tagsViewModel?.cacheData?.removeObserver(tagsObserver)
                }
            })
        }
    }


    override fun setContent(context: Context, itemBean: Any?) {
        // The unchecked cast requires itemBean to be a List<HomeEnterBean>, which is what
        // HomeFuncPagerView passes for each page.
        setContent(context, itemBean as List<HomeEnterBean>)
    }

    protected fun setContent(context: Context, bean: List<HomeEnterBean>) {
        val adapter = rvAdapter
        // The adapter and click listener are created on the first bind only; later binds just swap
        // the data with setNewData.
        if (adapter == null) {
            rvAdapter = HomeItemFuncAdapter(bean).apply {
                setOnItemClickListener { adapter, view, position ->
                    bean.getOrNull(position)?.let {
                        it.routerPath?.let { route ->
                            if (route.contains("http")) {
                                ARouter.getInstance().build(Uri.parse(route)).navigation()
                            } else {
                                ARouter.getInstance().build(route).navigation()
                            }
                        }
                        // These three entries keep their badge after a click. Every other entry is
                        // reported to EnterTagsManager, and its badge is hidden at once without
                        // waiting for a tag refresh.
                        when(it.name) {
                            EHomeEnter.LITTER_I_READ_REPORT_NEW.name -> {}
                            EHomeEnter.ANNOUNCE_FIND.name -> {}
                            EHomeEnter.PICTURE_TECHNOLOGY.name -> {

                            }
                            else -> {
                                EnterTagsManager.INSTANCE.clickHomeEnter(it.name)
                                view?.findViewById<View?>(R.id.iv_new)?.visibility = View.GONE
                            }
                        }

                        // Each click sends two events: one with the entry's own clickId, and one
                        // with the fixed click id 35 carrying the title as info.
                        Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                            .setModuleId(3L)
                            .setPageId(1L)
                            .setClickId(it.clickId)
                            .setName(it.title)
                            .build())

                        Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                            .setModuleId(3L)
                            .setPageId(1L)
                            .setClickId(35L)
                            .setName(it.title)
                            .setInfo(it.title)
                            .build())

                        // A third event records the clicked position within this page.
                        HomeTrackUtils.clickHomeFuncTrack(position, it.title)


                    }?: let {
                        // Reached when the position has no entry in bean.
                        context.startActivity(Intent(context, MyFunctionCustomActivity::class.java))

                        HomeTrackUtils.clickFuncMoreTrack()
                    }
                }
            }
            rvContent?.adapter = rvAdapter
        } else {
            adapter.setNewData(bean)
        }

    }

}
