/*
 * A card that shows a list of upcoming calendar events for the date published by a shared
 * PaperMainViewModel. onViewCreated binds the layout, sets up the announcement Presenter and looks
 * up the view models; initLiveData then observes the date and, for a non-blank date, shows the
 * sections, starts the presenter and calls request. request shows a header plus loading row,
 * fetches the events and caches the raw response in mOriginalNetData, and parseNetData turns it
 * into header, content, MORE or FOLD_UP rows for CalendarEventV2Adapter. Tapping the expand or
 * fold row reparses the cached response with showAll switched.
 */
package com.calnetor.iia.paper.main.morning.v2.calendarevent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.iia.announce.event.common.event.RvWrapper
import com.calnetor.iia.announce.event.common.event.bean.CellBean
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.utils.DateUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.Request
import com.calnetor.iia.paper.common.beans.response.PaperCalendarEventBean
import com.calnetor.iia.paper.databinding.PaperMorningV2CalendarEventLayoutBinding
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ViewModel
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.calnetor.iia.paper.morning.main.announcementevent.trigger.Presenter
import com.calnetor.iia.paper.morning.main.calendar.ECalendarCellType
import com.calnetor.iia.paper.morning.main.calendar.FutureCalendarCellViewBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CalendarEventV2Card constructor(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs)  {

    /**
     * Filled only when the context is a ViewModelStoreOwner; initLiveData observes nothing while
     * this is null.
     */
    private var dateViewModel: PaperMainViewModel? = null

    private var viewModel: MorningPaperV2ViewModel? = null

    private var mRequest: Request? = null

    private var mPresenter: Presenter? = null

    /**
     * Last successful response; it blocks further fetches in request and is the source the
     * expand/fold click reparses.
     */
    private var mOriginalNetData: BaseRoboBean<PaperCalendarEventBean>? = null

    var mAdapter: CalendarEventV2Adapter? = null

    var binding: PaperMorningV2CalendarEventLayoutBinding? = null

    /**
     * The presenter is set up first from rootView; binding stays null if sl_content is missing,
     * which turns every later binding?. call into a no-op.
     */
    override fun onViewCreated(rootView: View?) {
        initAnnounceEvent(rootView)

        val parent = rootView?.findViewById<View>(R.id.sl_content)

        if(parent != null) {

            binding = PaperMorningV2CalendarEventLayoutBinding.bind(parent)
        }

        context?.let {
            // Both view models are scoped to the hosting owner, so other views using the same
            // owner see the same instances and the same paper date.
            if (it is ViewModelStoreOwner) {

                viewModel = ViewModelProvider(it).get(MorningPaperV2ViewModel::class.java)

                dateViewModel = ViewModelProvider(it).get(PaperMainViewModel::class.java)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.paper_morning_v2_calendar_event_layout
    }

    private fun initAnnounceEvent(rootView: View?) {
        if (rootView != null) {
            // 13 and 2 are passed to RvWrapper unchanged.
            val wrapper = RvWrapper(context, rootView,  EThemeColor.LIGHT,
                13,
                2
            )
            mPresenter =
                Presenter(context, wrapper, bindToLifecycle<Any>())
            wrapper.setPresenter(mPresenter as IPageContract.IPagePresenter<CellBean>)
            //不显示刷新与更多
            wrapper.setCanRefresh(false)
            wrapper.setMoreEnable(false)
        }
    }

    /**
     * Observation needs ctx to be a LifecycleOwner and dateViewModel to be set already, so
     * onViewCreated must have run before this.
     */
    override fun initLiveData(ctx: Context) {

        if(ctx is LifecycleOwner){

            dateViewModel?.paperDateResource?.observe(ctx,
                Observer { info ->

                    if(info?.date.isNullOrBlank()){

                        binding?.llCalendar?.isVisible = false
                        binding?.commonRecyclerview?.isVisible = false
                    }
                    else{

                        binding?.llCalendar?.isVisible = true
                        binding?.commonRecyclerview?.isVisible = true

                        mPresenter?.setDate(info?.date)
                        mPresenter?.start()

                        // The non-null assertion holds because the blank check above rules out a
                        // null date on this branch.
                        request(info?.date!!)
                    }
                })
        }
    }

    /**
     * Fetches only while no response is cached: a later date change after a success does nothing,
     * but after an error mOriginalNetData is still null, so the next date triggers a new fetch.
     */
    private fun request(date: String) {

        if(mOriginalNetData == null) {

            //进度条应该先显示
            Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { t -> bindViewData(ArrayList<FutureCalendarCellViewBean>().apply {

                    add(
                        FutureCalendarCellViewBean(
                            ECalendarCellType.HEADER
                        )
                    )
                    add(
                        FutureCalendarCellViewBean(
                            ECalendarCellType.LOADING
                        )
                    )
                }) }
                .flatMap {  getRequest()?.getPaperCalendarEventList(date) }
                .compose(bindToLifecycle())
                .map {
                    mOriginalNetData = it
                    parseNetData(it, false)
                }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object: BaseNetObserver<List<FutureCalendarCellViewBean>>(){
                    override fun doNext(tableList: List<FutureCalendarCellViewBean>) {

                        bindViewData(tableList)
                    }

                    override fun doError(e: Throwable) {

                        // On failure the cache stays empty and parseNetData(null) gives the header
                        // plus EMPTY rows.
                        bindViewData(parseNetData(null, false))
                    }

                    override fun doComplete() {

                    }
                })
        }
    }

    /**
     * A code other than 1, missing data, or a null or empty event list each end with an EMPTY row
     * after a header. Example with 15 events: showAll false gives 10 CONTENT rows plus MORE;
     * showAll true gives 15 CONTENT rows plus FOLD_UP; with 8 events either flag gives 8 rows and
     * no toggle row.
     */
    private fun parseNetData(netBean: BaseRoboBean<PaperCalendarEventBean>?, showAll: Boolean): List<FutureCalendarCellViewBean> {

        val tableList = ArrayList<FutureCalendarCellViewBean>()

        if (netBean == null || netBean.code != 1) {

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.HEADER
                )
            )
            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.EMPTY
                )
            )

            return tableList
        }

        val data = netBean.data ?: run {

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.HEADER
                )
            )
            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.EMPTY
                )
            )

            return tableList
        }

        //月/日-月/日事件
        handleTableHeader(tableList, data.beginDate, data.endDate)

        //总事件
        val eventList = data.eventList

        eventList ?: run {

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.EMPTY
                )
            )

            return tableList
        }

        if(eventList.isEmpty()){

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.EMPTY
                )
            )

            return tableList
        }

        val maxItemCount = 10

        val subList = ArrayList<PaperCalendarEventBean.EventItemBean>(maxItemCount)

        // Only true when the list is collapsed and longer than the limit; the FOLD_UP check below
        // is its counterpart for the expanded case.
        val canExpand = !showAll && eventList.size > maxItemCount

        if(canExpand){

            subList.addAll(eventList.subList(0, maxItemCount))
        }
        else{

            subList.addAll(eventList)
        }

        subList.forEach {

            val eventDate = it.eventDate

            val secShortName = it.secShortName

            val eventDesc = it.eventDesc

            val contentItem = FutureCalendarCellViewBean(
                ECalendarCellType.CONTENT
            )

            val contentBean = FutureCalendarCellViewBean.ContentBean()

            if(eventDate != null){

                // Dashes are stripped so a value like 2021-07-25 reaches DateUtils in the compact
                // form 20210725.
                val replace = eventDate.replace(Regex("-"), "")

                val month = DateUtils.getMonthFromDate(replace)

                val day = DateUtils.getDayFromDate(replace)

                contentBean.dateText = "${month}月${day}"
            }
            else{

                // A missing event date shows a placeholder instead of skipping the row.
                contentBean.dateText = "--"
            }

            contentBean.stockName = secShortName
            contentBean.eventName = eventDesc
            contentBean.ticker = it.ticker

            contentItem.contentBean = contentBean

            tableList.add(contentItem)
        }

        if(canExpand){

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.MORE
                )
            )
        }

        if(!canExpand && eventList.size > maxItemCount){

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.FOLD_UP
                )
            )
        }

        return tableList
    }

    /**
     * 月/日-月/日事件
     */
    private fun handleTableHeader(tableList: MutableList<FutureCalendarCellViewBean>,
                          beginDate: String?,
                          endDate: String?) {

        // If either bound is missing, the header is added without a contentBean, so it carries no
        // date range text.
        beginDate ?: run {

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.HEADER
                )
            )

            return
        }
        endDate ?: run {

            tableList.add(
                FutureCalendarCellViewBean(
                    ECalendarCellType.HEADER
                )
            )

            return

        }

        //20210725
        val beginDateReplace = beginDate.replace(Regex("-"), "")

        val endDateReplace = endDate.replace(Regex("-"), "")

        // beginWeek and endWeek hold the results of getMonthFromDate.
        val beginWeek = DateUtils.getMonthFromDate(beginDateReplace)

        //25
        val beginDay = DateUtils.getDayFromDate(beginDateReplace)

        val endWeek = DateUtils.getMonthFromDate(endDateReplace)

        val endDay = DateUtils.getDayFromDate(endDateReplace)

        val header = FutureCalendarCellViewBean(
            ECalendarCellType.HEADER
        )

        val contentBean = FutureCalendarCellViewBean.ContentBean()

        // The text is month/day-month/day of the range followed by the paper_future_week_event
        // string.
        contentBean.dateText = "${beginWeek}/${beginDay}-${endWeek}/${endDay}${context.getString(R.string.paper_future_week_event)}"

        header.contentBean = contentBean

        tableList.add(header)
    }

    private fun bindViewData(list: List<FutureCalendarCellViewBean>) {

        // The adapter and its click listener are created once and reused; later calls only replace
        // the list.
        if(mAdapter == null){

            mAdapter = CalendarEventV2Adapter(context)

            mAdapter?.setMoreClickListener(object : OnClickListener{
                override fun onClick(view: View) {

                    if(view is TextView){

                        // When the tapped text is the expand label, the cached response is
                        // reparsed with showAll true; any other text reparses it collapsed, which
                        // folds the list.
                        val vv = context.getString(R.string.paper_expand_more) == view.text.toString()

                        Single.just(mOriginalNetData)
                            .map { parseNetData(it, vv) }
                            .compose(RxJavaUtils.singleIoToMain())
                            .subscribe(object : SingleObserver<List<FutureCalendarCellViewBean>>{
                                override fun onSuccess(newList: List<FutureCalendarCellViewBean>) {

                                    mAdapter?.setList(newList)
                                    binding?.llCalendar?.setAdapter(mAdapter)
                                }

                                override fun onSubscribe(d: Disposable) {

                                }

                                override fun onError(e: Throwable) {

                                }
                            })

                        // Runs right after subscribing, so the row shows the loading text until
                        // onSuccess replaces the list.
                        view.setText(R.string.loading)
                    }
                }
            })
        }

        mAdapter?.setList(list)

        binding?.llCalendar?.setAdapter(mAdapter)
    }

    /**
     * Creates one Request lazily and returns the same instance on every later call.
     */
    private fun getRequest(): Request? {

        if (mRequest == null) {

            mRequest = Request()

        }

        return mRequest
    }

    override fun destroy() {

    }
}
