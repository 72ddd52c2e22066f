/*
 * Shows the slots of the current data group as a list and loads each row's chart data only for
 * rows near the screen. refreshPage reads the current group's slot list from DataGroupManager,
 * switches between the list and the add button, and calls startLoadDataDetails. That method lets
 * getRequestDataList fill one request with the indicators that lack enough cached data, caches the
 * parsed response in DataMonitoringDetailsCache, then has refreshCurCellList redraw the rows
 * around the viewport. The isOnRequest flag allows one request in flight at a time, and events on
 * DataGroupManager's bus call refreshPage again while the fragment is resumed.
 */
package com.calnetor.irr.gongyong.modules.slotv2

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.view.CListView
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils
import com.calnetor.irr.gongyong.modules.slot.main.DataSlotListAdapter
import com.calnetor.irr.gongyong.modules.slot.main.SwitchGroupPopupWindow
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean
import com.calnetor.irr.gongyong.utils.ConstantUtils
import com.calnetor.irr.rrp_api.indic.ISlotService
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest
import com.calnetor.irr.rrp_api.indic.bean.EMonthType
import com.googlecode.protobuf.format.JsonFormat
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList

class MySlotListFragment : BaseFragment() {

    /**
     * Resolved lazily through ARouter and may be null; when null, startLoadDataDetails only builds
     * slot charts from the cache and makes no network call.
     */
    private val slotService by lazy { ARouter.getInstance().navigation(ISlotService::class.java) }
    /**
     * Set before a details request and cleared in onNext or doOnError; while it is true,
     * startLoadDataDetails returns without requesting or redrawing.
     */
    private var isOnRequest = false

    private var btnEdit: View? = null
    private var btnMySlots: View? = null
    private var listView: CListView? = null
    private var mGroupPopupWindow: SwitchGroupPopupWindow? = null
    private var mListAdapter: DataSlotListAdapter? = null

    /**
     * Subscription to DataGroupManager's bus, created on the first visible pass and disposed in
     * onDestroy.
     */
    private var mDisposableObserver: DisposableObserver<Any>? = null


    override fun getContentLayoutRes(): Int {
        return R.layout.gongyong_slot_v2_my_list_fragment
    }

    override fun onViewCreated(rootView: View?) {
        DataGroupManager.INSTANCE.checkGroupVersion(null)
        rootView?.findViewById<View>(R.id.tv_btn_add_stock)?.setOnClickListener {
            ARouter.getInstance().build("/rrphome/data/indicator/search").navigation();
        }

        btnMySlots = rootView?.findViewById(R.id.fl_btn_my_slots)
        btnMySlots?.setOnClickListener {
            showGroupPopupWindow(it)
        }

        btnEdit = rootView?.findViewById(R.id.tv_btn_edit)
        btnEdit?.setOnClickListener {
            ARouter.getInstance().build("/rrphome/data/monitor/edit").navigation()
        }

        listView = rootView?.findViewById(R.id.listView)
        mListAdapter = DataSlotListAdapter(activity, true) {
            startLoadDataDetails()
        }
        listView?.adapter = mListAdapter
        // Loads details when the reported scroll state is 0 (idle in AbsListView terms), so rows
        // scrolled into view get their data.
        listView?.setScrollStateChangeListence {
            if (it == 0) {
                startLoadDataDetails()
            }
        }
        listView?.setonRefreshListener {
            // Pull-to-refresh drops the cached slot charts first, so they are built again when
            // loading finishes.
            DataMonitoringDetailsCache.INSTANCE.clearSlotChartCache()
            startLoadDataDetails()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mDisposableObserver?.dispose()
    }

    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)
        if (isVisible) {
            // Subscribes only once, and only if the bus exists; if the bus is null now, a later
            // visible pass tries again.
            if (mDisposableObserver == null && DataGroupManager.INSTANCE.bus != null) {
                mDisposableObserver = DataGroupManager.INSTANCE.bus!!.compose(RxJavaUtils.observableIoToMain())
                        .subscribeWith(object : NextObserver<Any>() {
                            override fun onNext(t: Any) {
                                this@MySlotListFragment.onDataEvent(t.toString())
                            }
                        }) as DisposableObserver<Any>
            }
            // Runs on every visible pass, which also catches up on events dropped while the
            // fragment was not resumed.
            refreshPage()
        }
    }

    private fun onDataEvent(event: String) {
        // Events arriving while the fragment is not resumed are ignored; the next onVisible
        // refresh covers them.
        if (!isResumed) {
            return
        }
        when (event) {
            "EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED", "EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED" -> {
                // Posting defers the refresh to the list view's message queue instead of running
                // it inside the event callback.
                listView?.post { refreshPage() }
            }

            "EVENT_DELETE_SLOT_CHANGED" -> {
                ToastUtils.showShortToastSafe(context, R.string.delete_succeed)
            }
        }
    }

    private fun refreshPage() {
        // A null list means the slots are not loaded, while an empty list means the group has no
        // slots; only the null case, with a logged-in user, starts a download.
        val slotBeans = DataGroupManager.INSTANCE.curGroupSlotList
        mRootView?.findViewById<TextView>(R.id.tv_cur_group)?.text = DataGroupManager.INSTANCE.getCurrentGroupBean()?.name
                ?: "默认分组"
        if (slotBeans?.isNotEmpty() == true) {
            btnEdit?.visibility = View.VISIBLE
            listView?.visibility = View.VISIBLE
            mRootView?.findViewById<View>(R.id.tv_btn_add_stock)?.visibility = View.GONE
            mListAdapter?.list = slotBeans
            startLoadDataDetails()
        } else {
            btnEdit?.visibility = View.GONE
            listView?.visibility = View.GONE
            mRootView?.findViewById<View>(R.id.tv_btn_add_stock)?.visibility = View.VISIBLE
            mListAdapter?.resetClearData()

            if (User.INSTANCE.isLogin() && slotBeans == null) {
                // On a non-null result the page is refreshed again to show the downloaded slots.
                DataGroupManager.INSTANCE.downLoadSlotListFormNetwork { data: Any? ->
                    if (data != null) {
                        listView?.post { refreshPage() }
                    }
                }
            }
        }
    }

    private fun startLoadDataDetails() {
        // The request starts empty and is filled by getRequestDataList as a side effect.
        val dataListRequest = DataListRequest()//每一个item显示的data
        val requestSlotList = getRequestDataList(dataListRequest)//每一个item
        // Three early exits: nothing to fetch, no service, or a request already running. In the
        // first two, slot charts are built from what the cache holds and the nearby rows are
        // redrawn. While a request runs, nothing happens here, because that request's onNext
        // redraws when it finishes.
        if (dataListRequest.isEmpty() || slotService == null || isOnRequest) {
            if (!isOnRequest) {
                requestSlotList.forEach { bean ->
                    val chartBean = DataChartUtils.analysisSlotBean(bean, DataChartUtils.getSlotDefaultMonth(bean))
                    DataMonitoringDetailsCache.INSTANCE.putSlotChartBeanToCache(bean.slotId.toString(), chartBean)
                }
                refreshCurCellList()
            }
            return
        }
        // From here until onNext or doOnError, further calls return early.
        isOnRequest = true
        slotService?.getDefaultDataDetails(dataListRequest)
                ?.map {
                    var dataChartBeans: MutableList<DataChartUtils.DataChartBean>? = null
                    // A negative code skips parsing and slot caching; an empty list is still emitted so
                    // onNext clears isOnRequest.
                    if (it.code >= 0) {
                        if (it.indicatorListDataInfo != null && it.indicatorListDataInfo.dataInfoItems != null) {
                            dataChartBeans = ArrayList<DataChartUtils.DataChartBean>().apply {
                                it.indicatorListDataInfo.dataInfoItems.forEach { bean ->
                                    if (bean.yoy.isNaN()) bean.yoy = 0.0
                                    if (bean.qoq.isNaN()) bean.qoq = 0.0
                                    val builder = DataDetailNewProto.DataDetailNewList.newBuilder()
                                    // The bean becomes a DataDetailNewList proto by a JSON round
                                    // trip: Gson writes the string and JsonFormat merges it into
                                    // the builder.
                                    JsonFormat.merge(GsonUtils.createGsonString(bean), builder)
                                    // The chart entry uses the begin interval derived from the
                                    // item's frequency and is cached, so later getRequestDataList
                                    // calls find it and do not request it again.
                                    val dataChartBean = DataChartUtils.analysisDataChartEntry(builder.build(), DataChartUtils.getBeginIntervalByFrequency(bean.frequency))
                                    DataMonitoringDetailsCache.INSTANCE.addDataDetailToCache(dataChartBean)
                                    add(dataChartBean)
                                }
                            }
                        }
                        // Slot charts for the requested rows are built only after all indicator
                        // details above have been cached.
                        requestSlotList?.forEach { bean ->
                            val chartBean = DataChartUtils.analysisSlotBean(bean, DataChartUtils.getSlotDefaultMonth(bean))
                            DataMonitoringDetailsCache.INSTANCE.putSlotChartBeanToCache(bean.slotId.toString(), chartBean)
                        }
                    }
                    // Always emits a non-null list, even when nothing was parsed, so onNext runs
                    // and resets the flag.
                    dataChartBeans ?: ArrayList<DataChartUtils.DataChartBean>()
                }
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.doOnError {
                    // Clears the flag and stops the refresh spinner on failure; without this,
                    // every later load would return early.
                    isOnRequest = false
                    listView?.onRefreshComplete()
                }
                ?.subscribe(object : NextObserver<MutableList<DataChartUtils.DataChartBean>?>() {
                    // The emitted list is not read here; rows take their data from the cache when
                    // they are redrawn.
                    override fun onNext(t: MutableList<DataChartUtils.DataChartBean>) {
                        isOnRequest = false
                        refreshCurCellList()
                    }
                })
    }


    private fun refreshCurCellList() {
        if (listView == null || mListAdapter == null) {
            return
        }
        // Indices below are positions in this adapter list.
        val slots = mListAdapter!!.list

        // Widens the visible range by two rows above and one below, clamped to the list. For
        // example, 4 slots with rows 0..3 visible gives -2..4, clamped to 0..3. A single-row range
        // redraws everything, and an inverted range, such as an empty list giving 0..-1, redraws
        // nothing.
        var startIndex = listView!!.firstVisiblePosition - 2
        var endIndex = listView!!.lastVisiblePosition + 1
        if (startIndex < 0) {
            startIndex = 0
        }
        if (endIndex >= slots.size) {
            endIndex = slots.size - 1
        }
        if (startIndex < endIndex) {
            for (i in startIndex..endIndex) {
                mListAdapter!!.updateItem(i, listView!!)
            }
        } else if (startIndex == endIndex) {
            mListAdapter!!.notifyDataSetChanged()
        }

        // Called on every path through here, so a pull-to-refresh spinner always stops after a
        // redraw attempt.
        listView?.onRefreshComplete()
    }

    private fun getRequestDataList(dataListRequest: DataListRequest): List<DataSlotBean> {
        val allCellList = mListAdapter?.list
        val requestSlotList = ArrayList<DataSlotBean>()
        if (allCellList != null && listView != null) {
            // Covers one row above the visible ones through the last visible row. A negative last
            // position, when nothing is laid out yet, falls back to first + 1. For example, first
            // 0 and last -1 give rows 0..1, and an empty list gives 0..-1, which adds nothing.
            var firstIndex = listView!!.firstVisiblePosition
            var lastIndex = listView!!.lastVisiblePosition
            if (lastIndex < 0) {
                lastIndex = firstIndex + 1
            }
            //向前多取一条数据
            firstIndex -= 1
            if (firstIndex < 0) {
                firstIndex = 0
            }
            if (lastIndex >= allCellList.size) {
                lastIndex = allCellList.size - 1
            }
            for (i in firstIndex..lastIndex) {
                val slot = allCellList[i]
                requestSlotList.add(slot)
                val details = slot.indics
                val slotDefaultMonth = DataChartUtils.getSlotDefaultMonth(slot)
                details?.forEach { detail ->
                    val cache = DataMonitoringDetailsCache.INSTANCE.getDataCache(detail.indicID)
                    val monthType = DataChartUtils.getBeginIntervalByFrequency(detail.frequency)

                    // An indicator is requested when nothing is cached for it. Otherwise it is
                    // requested only when both its frequency's interval and the cached interval
                    // have a smaller month value than the slot default and the cache is not
                    // ALL_TYPE. For example, slot default 12, frequency interval 3 and cached 3
                    // are requested, but cached 12 is not.
                    if (cache == null) {
                        // Converts between the two EMonthType enums by name; Enum.valueOf throws
                        // IllegalArgumentException if the rrp_api enum lacks that name.
                        dataListRequest.addIndic(detail.indicID, detail.frequency, detail.periodDate, EMonthType.valueOf(slotDefaultMonth.toString()))
                    } else {
                        if (monthType.month < slotDefaultMonth.month) {
                            if (cache.monthType.month < slotDefaultMonth.month && cache.monthType != ConstantUtils.EMonthType.ALL_TYPE) {
                                dataListRequest.addIndic(detail.indicID, detail.frequency, detail.periodDate, EMonthType.valueOf(slotDefaultMonth.toString()))
                            }
                        }
                    }
                }
            }
        }
        return requestSlotList
    }

    private fun showGroupPopupWindow(view: View) {
        // Group switching needs a logged-in user; otherwise the login route is opened instead.
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            return
        }

        if (activity == null) {
            return
        }
        // The popup and its listeners are created once and reused; only the group list is reset on
        // each show.
        if (mGroupPopupWindow == null) {
            mGroupPopupWindow = SwitchGroupPopupWindow(activity!!, activity!!.window)
            mGroupPopupWindow?.setOnCreateClickListener {
                mGroupPopupWindow?.dismiss()
                ARouter.getInstance().build("/rrphome/data/group/create").withString("bundle_group_type", "create")?.navigation()
            }
            mGroupPopupWindow?.setOnEditClickListener {
                mGroupPopupWindow?.dismiss()
                ARouter.getInstance().build("/rrphome/data/group/edit").navigation()
            }
            mGroupPopupWindow?.setOnItemClickListener { parent, view1, position, id ->
                val curGroupBeans = DataGroupManager.INSTANCE.groupBeans as List<DataGroupBean?>
                val groupBean = curGroupBeans[position]
                val curData = DataGroupManager.INSTANCE.getCurrentGroupBean()
                if (groupBean == null || curData == null || curData.id == groupBean.id) {
                    return@setOnItemClickListener
                }
                DataGroupManager.INSTANCE.setCurrentGroup(groupBean.id)
            }
        }
        mGroupPopupWindow?.setGroupList(DataGroupManager.INSTANCE.groupBeans as List<DataGroupBean>?)
        mGroupPopupWindow?.showTop(view)
    }

}
