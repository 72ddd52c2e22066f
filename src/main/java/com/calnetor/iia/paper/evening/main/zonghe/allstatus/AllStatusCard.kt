/*
 * Shows how many stocks are up, mid, suspended and down, as numbers and as four bars sized by
 * share. On creation it gets an activity-scoped EveningZongHeViewModel, observes allStatusData and
 * then calls getAllStatusData_2 to load it. Each emitted value makes the container visible and,
 * 200 ms later, fills the text views and resizes the bars. The context must be a FragmentActivity,
 * since it is cast to one.
 */
package com.calnetor.iia.paper.evening.main.zonghe.allstatus

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel

class AllStatusCard(context: Context) : BaseStatusCardView(context) {
    private var viewModel: EveningZongHeViewModel? = null
    private var vUp: View? = null
    private var vMid: View? = null
    private var vStop: View? = null
    private var vDown: View? = null

    private var tvCount: TextView? = null
    private var tvUp: TextView? = null
    private var tvMid: TextView? = null
    private var tvStop: TextView? = null
    private var tvDown: TextView? = null


    override fun getLayout(): Int = R.layout.paper_evening_all_status_card

    override fun onViewCreated(view: View?) {
        // The cast throws ClassCastException if the card is built with any other Context. The
        // ViewModel is scoped to that activity, so any code there asking for this type gets the
        // same instance.
        viewModel = ViewModelProvider(context as FragmentActivity).get(EveningZongHeViewModel::class.java)

        tvCount = view?.findViewById(R.id.tv_count)
        tvUp = view?.findViewById(R.id.tv_up)
        tvMid = view?.findViewById(R.id.tv_mid)
        tvStop = view?.findViewById(R.id.tv_stop)
        tvDown = view?.findViewById(R.id.tv_down)
        vUp = view?.findViewById(R.id.v_up)
        vMid = view?.findViewById(R.id.v_mid)
        vStop = view?.findViewById(R.id.v_stop)
        vDown = view?.findViewById(R.id.v_down)

        viewModel?.apply {
            allStatusData.observe(context as FragmentActivity, {
                view?.findViewById<View>(R.id.container)?.visibility = View.VISIBLE
                // setData runs 200 ms later on the view's handler. It reads measuredWidth at that
                // time.
                postDelayed({ setData(it) }, 200L)
            })
            getAllStatusData_2()
        }
    }

    private fun setData(data: AllStatusData) {
        tvCount?.text = data.stockCount.toString()
        tvUp?.text = data.upCount.toString()
        tvMid?.text = data.midCount.toString()
        tvStop?.text = data.suspendCount.toString()
        tvDown?.text = data.downCount.toString()

        // stockCount is left out, so the four bars split the width only among these four counts.
        val showCount = data.upCount + data.midCount + data.suspendCount + data.downCount
        // When all four counts are zero, the texts are still updated but the bars keep their
        // earlier widths.
        if (showCount > 0) {
            val percentUp = data.upCount.toFloat().div(showCount)
            val percentMid = data.midCount.toFloat().div(showCount)
            val percentStop = data.suspendCount.toFloat().div(showCount)
            val percentDown = data.downCount.toFloat().div(showCount)

            // Example: measuredWidth 530 gives maxWidth 500. With counts up 30, mid 10, stop 0 and
            // down 60, the bars are 150, 50, 0 and 300 px. toInt truncates, so the widths can add
            // up to a little less than maxWidth.
            val maxWidth = measuredWidth - 30

            vUp?.layoutParams?.width = maxWidth.times(percentUp).toInt()
            // Assigning the params back makes the view request a new layout with the changed
            // width.
            vUp?.layoutParams = vUp?.layoutParams

            vMid?.layoutParams?.width = maxWidth.times(percentMid).toInt()
            vMid?.layoutParams = vMid?.layoutParams

            vStop?.layoutParams?.width = maxWidth.times(percentStop).toInt()
            vStop?.layoutParams = vStop?.layoutParams

            vDown?.layoutParams?.width = maxWidth.times(percentDown).toInt()
            vDown?.layoutParams = vDown?.layoutParams

            invalidate()
        }
    }

    override fun destroy() {
    }
}
