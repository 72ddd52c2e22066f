/*
 * Shows a daily limit-up and limit-down summary card. It reads its views once in onViewCreated,
 * wires click targets, then observes the activity-scoped EveningZongHeViewModel and starts a load.
 * Each LiveData emission drives one part: card visibility, list content, purchase state and the
 * two "more" links. setData rebuilds both lists from scratch on every emission.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.detail.UpDownLimitSummaryDetailActivity
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view.UpDownLimitItemView

class UpDownLimitSummaryCard(context: Context) : BaseStatusCardView(context) {

    private var tvSealingRatio: TextView? = null

    private var tvNumberUp:TextView? = null
    private var tvMoreUp: TextView? = null
    private var containerUp:LinearLayoutCompat? = null
    private var emptyViewUp:View? = null

    private var tvNumberDown:TextView? = null
    private var tvMoreDown: TextView? = null
    private var containerDown:LinearLayoutCompat? = null
    private var emptyViewDown:View? = null

    private var viewModel: EveningZongHeViewModel? = null

    /**
     * Stays false until upDownLimitAuthData emits a non-null value. It only decides which route
     * the second jump link opens.
     */
    private var isPurchased = false

    override fun getLayout() = R.layout.paper_evening_up_down_limit_summary_card

    override fun onViewCreated(view: View?) {


        tvSealingRatio = view?.findViewById(R.id.tv_sealing_radio)

        tvNumberUp = view?.findViewById(R.id.tv_number_up)
        tvMoreUp = view?.findViewById(R.id.tv_more_up)
        containerUp = view?.findViewById(R.id.ll_container_up)
        emptyViewUp = view?.findViewById(R.id.tv_empty_up)

        tvNumberDown = view?.findViewById(R.id.tv_number_down)
        tvMoreDown = view?.findViewById(R.id.tv_more_down)
        containerDown = view?.findViewById(R.id.ll_container_down)
        emptyViewDown = view?.findViewById(R.id.tv_empty_down)


        // The "tab" extra is "up" or "down" and picks the tab the detail screen opens on; "date" is
        // the card's date.
        RxJavaUtils.viewClick(tvMoreUp) {
            // The card's date is read from viewModel at click time, so it is whatever date the
            // view model holds then.
            context.startActivity(Intent(context, UpDownLimitSummaryDetailActivity::class.java)
                    .apply {
                        putExtra("tab", "up")
                        putExtra("date", viewModel?.date)
                    })
        }
        RxJavaUtils.viewClick(tvMoreDown) {
            context.startActivity(Intent(context, UpDownLimitSummaryDetailActivity::class.java)
                    .apply {
                        putExtra("tab", "down")
                        putExtra("date", viewModel?.date)
                    })
        }
        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_sealing_radio)) {
            SimpleTextBubbleView.Builder(context, it)
                .setContent("封流比=封单手数／流通股本，封流比是可以用来作为确定行情持续性和龙头股地位的一项参考指标。封单金额占流通市值的比例较高，说明主力资金对股票的关注度比较高，投入的资金量比较大。封流比越大，龙头股的地位越高，行情持续的时间就越长。")
                .build()
                .showAsDropDown(it, 0, -30)
        }
        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_jump_1)) {
            ARouter.getInstance().build("/feed/column/list")
                .withString("keyword", "涨停线索").navigation()
        }
        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_jump_2)) {
            // Users who have not purchased go to a goods detail route with id "3". Purchased users
            // go straight to the clue route.
            if (!isPurchased) {
                ARouter.getInstance().build("/mall/goods/detail/tools")
                        .withString("id", "3")
                        .navigation()
            } else {
                ARouter.getInstance().build("/robotforecast/clue/main").navigation()
            }
        }

        // The cast throws unless the card's context is a FragmentActivity. Scoping to the activity
        // makes this card share one view model instance with anything else using the same
        // activity.
        viewModel = ViewModelProvider(context as FragmentActivity).get(EveningZongHeViewModel::class.java)
        // Hides or shows the whole card body through the view with id container.
        viewModel?.upDownLimitCardVisible?.observe(context as FragmentActivity, {
            view?.findViewById<View>(R.id.container)?.run {
                visibility = if (it) View.VISIBLE else View.GONE
            }
        })
        viewModel?.upDownLimitData?.observe(context as FragmentActivity, {
            setData(it)
        })
        // Null emissions are ignored, so the last known purchase state is kept.
        viewModel?.upDownLimitAuthData?.observe(context as FragmentActivity, {
            if (it != null) {
                isPurchased = it
            }
        })
        // The pair's first flag controls the limit-up "more" link and its second the limit-down
        // one.
        viewModel?.upDownLimitCheckMore?.observe(context as FragmentActivity, {
            tvMoreUp?.run {
                visibility = if (it.first) View.VISIBLE else View.GONE
            }
            tvMoreDown?.run {
                visibility = if (it.second) View.VISIBLE else View.GONE
            }
        })

        // Called after all observers are registered, so the results of this request reach them.
        viewModel?.getUpDownLimitData_2()
    }

    override fun destroy() {

    }

    private fun setData(data: UpDownLimitSummaryCardBean?) {
        // A null emission leaves the previously shown data untouched.
        if (data == null) return

        tvSealingRatio?.text = data.sealingRatio

        tvNumberUp?.text = data.limitUp
        // The rows are cleared before adding, so repeated emissions replace rows instead of
        // stacking them.
        containerUp?.removeAllViews()
        // For example, three limit-up items give three rows with the empty view hidden. Zero items
        // hide the container and show the empty view.
        if (data.limitUpItems.isNotEmpty()) {
            containerUp?.visibility = View.VISIBLE
            emptyViewUp?.visibility = View.GONE
            for (item in data.limitUpItems) {
                containerUp?.run {
                    // The outer card's context is used because inside run, this refers to the
                    // container.
                    val view = UpDownLimitItemView(this@UpDownLimitSummaryCard.context)
                    view.setData(item)
                    addView(view)
                }
            }
        } else {
            containerUp?.visibility = View.GONE
            emptyViewUp?.visibility = View.VISIBLE
        }

        tvNumberDown?.text = data.limitDown
        // Same rebuild as the limit-up side, applied to the limit-down rows and their empty view.
        containerDown?.removeAllViews()
        if (data.limitDownItems.isNotEmpty()) {
            containerDown?.visibility = View.VISIBLE
            emptyViewDown?.visibility = View.GONE
            for (item in data.limitDownItems) {
                containerDown?.run {
                    val view = UpDownLimitItemView(this@UpDownLimitSummaryCard.context)
                    view.setData(item)
                    addView(view)
                }
            }
        } else {
            containerDown?.visibility = View.GONE
            emptyViewDown?.visibility = View.VISIBLE
        }
    }
}
