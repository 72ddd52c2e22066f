/*
 * Shows the event-type returns for the last 1, 7 or 30 days in a square treemap, with the date
 * range above it and a radio group to pick the period. Each tab change calls requestData, which
 * asks the shared AnnounceEventMainV2ViewModel for that period, shows the loading state and hides
 * the map. The todayEventPercentData observer then hides the loading state, and refreshView lays
 * out the rectangles through RectangleTreeMapRectCalculator to fit the map's measured size.
 * Tapping a rectangle opens AnnounceDataActivity for that event type, and the description label
 * opens an explanatory bubble.
 */
package com.calnetor.iia.announce.event.mainv2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo
import com.calnetor.iia.announce.event.main.daily.distribute.model.RectangleTreeMapRectCalculator
import com.calnetor.iia.announce.event.main.daily.distribute.widget.RectTreeMapView
import com.calnetor.iia.announce.event.main.data.AnnounceDataActivity
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.module_common.view.statusview.SimpleStatusView
import com.calnetor.irr.rrp_api.announce.bean.event.EventIncreaseBean

class AnnounceEventTypeShouYiCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    private var viewModel: AnnounceEventMainV2ViewModel? = null

    private var tvDate: TextView? = null
    private var rectTreeMap: RectTreeMapView? = null
    private var statusView: SimpleStatusView? = null

    override fun getLayout(): Int {
        return R.layout.announce_event_main_card_type_shouyi
    }

    override fun onViewCreated(view: View) {

        tvDate = view.findViewById(R.id.tv_date)
        rectTreeMap = view.findViewById(R.id.rect_tree_map_view)
        statusView = view.findViewById(R.id.common_status_view)

        rectTreeMap?.apply {
            // The square's side is the screen width minus 30dp. On a 1080px screen at density 3
            // that is 1080 − 90 = 990px for both width and height, and refreshView later reads
            // this measured size.
            val w = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(30f)
            layoutParams.width = w.toInt()
            layoutParams.height = w.toInt()
            // Only rectangles whose data is an ItemEventIncreaseBean open the listing; taps on any
            // other rectangle are ignored. The item's type goes into the same dataType extra the
            // list card uses.
            setOnRectItemClickListener {
                if(it.data is EventIncreaseBean.ItemEventIncreaseBean) {
                    val itemInfo = it.data as EventIncreaseBean.ItemEventIncreaseBean
                    val intent = Intent(context, AnnounceDataActivity::class.java)
                    intent.putExtra("dataType", itemInfo.type)
                    context.startActivity(intent)
                }
            }
        }

        view.findViewById<View>(R.id.tv_tezhi_desc).setOnClickListener {
            val view = SimpleTextBubbleView.Builder(context, it)
                .setContent("剔除了行业因子与风格因子影响的事件收益。")
                .build()
            // The bubble is shifted 30px upward from its default drop-down position below the
            // label.
            view.showAsDropDown(it, 0, -30)
        }

        initRadioGroup(view)

        // This must be assigned before requestData(1) below, because requestData calls viewModel?.
        // and does nothing while it is null.
        viewModel = ViewModelProvider(context as FragmentActivity).get(AnnounceEventMainV2ViewModel::class.java)

        // The loading state is hidden on every emission. That includes a null value, which
        // refreshView then ignores, leaving the map invisible.
        viewModel?.todayEventPercentData?.observe(context as FragmentActivity, Observer {
            statusView?.hideLoading()
            refreshView(it)
        })

        // This is the initial load for the 1-day period, because the radio listener only runs on
        // later check changes.
        requestData(1)
    }

    private fun initRadioGroup(view: View) {
        val radioGroup = view.findViewById<RadioGroup>(R.id.rg_group)
        radioGroup.setOnCheckedChangeListener { radioGroup, checkId ->
            val count = radioGroup.childCount
            if (count > 0) {
                var title = ""
                // The checked id is turned into a child index: 0 means 1 day, 1 means 7 days and 2
                // means 30 days. A checkId of -1, when the selection is cleared, matches no child,
                // so nothing is requested or tracked.
                for (i in 0 until count) {
                    val radioButton = radioGroup.getChildAt(i)
                    if (radioButton.id == checkId) {
                        when (i) {
                            0 -> {
                                title = "近1日"
                                requestData(1)
                            }
                            1 -> {
                                title = "近7日"
                                requestData(7)
                            }
                            2 -> {
                                title = "近30日"
                                requestData(30)
                            }
                        }
                        // The click is tracked once for the matching child, with the period label
                        // as info. An index past 2 is tracked with an empty title and sends no
                        // request.
                        Tracking.INSTANCE.getHelper().clickTrack(
                            ClickTrackInfo.Builder()
                                .setModuleId(13)
                                .setPageId(2)
                                .setClickId(0)
                                .setName("全A股市场Tab按钮")
                                .setInfo(title)
                                .build()
                        )
                    }
                }
            }
        }
    }

    private fun requestData(dayPeriod: Int) {
        viewModel?.sendFetchEventIncreasePercentRequest(dayPeriod)
        statusView?.showLoading()
        // INVISIBLE rather than GONE keeps the map in the layout, so its measured size is still
        // available when refreshView sizes the rectangles.
        rectTreeMap?.visibility = View.INVISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun refreshView(data: EventDistributeInfo?) {
        // A null result returns before the map is made visible again, so it stays hidden as
        // requestData left it.
        if (data == null) return
        rectTreeMap?.apply {
            visibility = View.VISIBLE

            // Only fromTimeText decides the branch, and the range shows "--" when it is empty.
            if(!TextUtils.isEmpty(data.fromTimeText)) {
                tvDate?.text = data.fromTimeText+" - "+data.toTimeText
            }else{
                tvDate?.text = "--"
            }

            val modelList = data.rectModelList
            // A null or empty list leaves the previous period's rectangles on screen.
            if(modelList!=null && !modelList.isEmpty()) {
                // Inside apply, measuredWidth and measuredHeight belong to rectTreeMap. Before its
                // first measure pass both are 0, which gives a 0×0 parent rect.
                val targetW = measuredWidth
                val targetH = measuredHeight
                val parentRect = Rect(0, 0, targetW, targetH)
                val rects = RectangleTreeMapRectCalculator.calcRects(parentRect, modelList)
                rectTreeMap?.rectTreeMapList=rects
            }
        }
    }

    /**
     * There is nothing to release, because the observer is tied to the activity lifecycle.
     */
    override fun destroy() {

    }

}
