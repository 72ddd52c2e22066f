/*
 * Builds the footer of a feed card from a fixed layout with a time label and an author label.
 * setData fills those labels from the bean inside a FooterModel. clickAuthor turns taps on the
 * author label into a throttled Observable. The init block runs during every constructor, so the
 * cached labels exist before any setData call.
 */
package com.calnetor.irr.home.homev2.main.cardV3.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class V3Footer: FrameLayout, IFooter{

    private var view: View? = null
    private var tvTime: TextView? = null
    private var tvAuthor: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    init {
        // Because a non-null root is passed, inflate attaches the layout to this FrameLayout and
        // returns that root, so view refers to this view itself.
        view = LayoutInflater.from(context).inflate(R.layout.home_card_v4_footer, this)
        tvTime = view?.findViewById(R.id.tv_time)
        tvAuthor = view?.findViewById(R.id.tv_author)
    }

    override fun getFooterView(): View? {
        return view
    }

    override fun setData(model: FooterModel?) {
        // A null model or a null bean returns without changing anything, so the labels keep
        // whatever text they showed before.
        model?.run {
            bean?.run {
                tvTime?.text = sPublishTime
                tvAuthor?.text = nickName
                tvAuthor?.setVisibility(if (isShowAuthor) View.VISIBLE else View.GONE)
            }
        }
    }

    fun clickAuthor(): Observable<Any?> {
        // throttleFirst lets the first click through and drops any further clicks for the next 500
        // ms.
        return RxView.clicks(view!!.findViewById(R.id.tv_author)).throttleFirst(500, TimeUnit.MILLISECONDS)
    }
}
