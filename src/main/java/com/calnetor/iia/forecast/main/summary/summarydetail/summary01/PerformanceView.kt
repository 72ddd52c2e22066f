/*
 * Shows counts of rising, unchanged and falling items as numbers and as three bars that split this
 * view's measured width in proportion. start fetches the counts through Request on an IO thread
 * and delivers them on the main thread, bound to the caller's lifecycle transformer. A response
 * with code 1 is cached in bean and drawn through setData. refresh clears that cache and fetches
 * again only when visible, so a hidden view fetches on its next start. Each constructor inflates
 * the layout and finds the six children, so setData works right after construction.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.common.Request
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean
import com.trello.rxlifecycle3.LifecycleTransformer

import io.reactivex.observers.DisposableObserver

class PerformanceView : FrameLayout {
    private val request = Request()
    /**
     * Cached response data; null means no successful fetch yet or a refresh cleared it, and start
     * fetches only while it is null.
     */
    private var bean: UpDownLimitBean? = null
    private lateinit var tvUp: AppCompatTextView
    private lateinit var tvMid: AppCompatTextView
    private lateinit var tvDown: AppCompatTextView

    private lateinit var vUp: View
    private lateinit var vMid: View
    private lateinit var vDown: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            View.inflate(context, R.layout.forecast_merge_performance, this)
        tvUp = view.findViewById(R.id.tv_up)
        tvMid = view.findViewById(R.id.tv_mid)
        tvDown = view.findViewById(R.id.tv_down)

        vUp = view.findViewById(R.id.v_up)
        vMid = view.findViewById(R.id.v_mid)
        vDown = view.findViewById(R.id.v_down)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view =
            View.inflate(context, R.layout.forecast_merge_performance, this)
        tvUp = view.findViewById(R.id.tv_up)
        tvMid = view.findViewById(R.id.tv_mid)
        tvDown = view.findViewById(R.id.tv_down)

        vUp = view.findViewById(R.id.v_up)
        vMid = view.findViewById(R.id.v_mid)
        vDown = view.findViewById(R.id.v_down)
    }

    fun setData(up: Int, mid: Int, down: Int) {
        tvUp.text = "$up"
        tvMid.text = "$mid"
        tvDown.text = "$down"

        // Example: up 6, mid 3, down 1 gives total 10 and fractions 0.6, 0.3 and 0.1, so with
        // measuredWidth 500 the bars get 300, 150 and 50 px. When the total is 0 the texts still
        // update but the bar widths stay as they were, which avoids dividing by zero.
        val total = up + mid + down

        if (total > 0) {
            val upPercent = up / total.toFloat()
            val equalPercent = mid / total.toFloat()
            val downPercent = down / total.toFloat()

            // toInt truncates each width, so the three bars can add up to a few pixels less than
            // measuredWidth.
            vUp.layoutParams.width = (measuredWidth * upPercent).toInt()
            vMid.layoutParams.width = (measuredWidth * equalPercent).toInt()
            vDown.layoutParams.width = (measuredWidth * downPercent).toInt()

            invalidate()
        }
    }

    fun start(lifecycleTransformer: LifecycleTransformer<BaseRoboBean<UpDownLimitBean>>) {
        // Skips the network when an earlier response is already cached.
        if (bean == null) {
            startRequest(lifecycleTransformer)
        }
    }

    fun stop() {

    }

    fun refresh(lifecycleTransformer: LifecycleTransformer<BaseRoboBean<UpDownLimitBean>>, visible: Boolean) {
        // Clearing the cache even when not visible makes the next start fetch fresh data.
        bean = null
        if (visible) {
            startRequest(lifecycleTransformer)
        }
    }

    private fun startRequest(lifecycleTransformer: LifecycleTransformer<BaseRoboBean<UpDownLimitBean>>) {
        request.fetchUpDownLimit()
            .compose(RxJavaUtils.observableIoToMain())
            .compose(lifecycleTransformer)
            .subscribe(object : DisposableObserver<BaseRoboBean<UpDownLimitBean>>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(it: BaseRoboBean<UpDownLimitBean>) {
                    // Only code 1 counts as success; any other code leaves bean null, so the next
                    // start tries again.
                    if (it.code == 1) {
                        bean = it.data
                        bean?.let {
                            setData(it.upNum, it.equalNum, it.downNum)
                        }
                    }
                }

            })
    }
}
