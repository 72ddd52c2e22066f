/*
 * Inflates an audio column introduction card into itself, showing a cover, title, description and
 * order button, and forwards taps to one callback. Every constructor builds the same view tree and
 * wires the same listeners. setData supplies the FeedColumnBean those listeners read, so taps
 * before setData, or after setData(null), do nothing.
 */
package com.calnetor.iia.news.clue.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.calnetor.iia.news.R
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean

import de.hdodenhof.circleimageview.CircleImageView

class AudioIntroductionView : FrameLayout {

    private var tvOrder: AppCompatTextView? = null
    private var tvTitle: AppCompatTextView? = null
    private var tvDesc: AppCompatTextView? = null
    private var ivCover: CircleImageView? = null
    /**
     * Last bean given to setData; the listeners read it at click time, so repeated setData calls
     * need no rewiring.
     */
    private var columnBean: FeedColumnBean? = null
    /**
     * Receives the bound bean and true for the order button or false for the cover, title or
     * description; a no-op until a caller assigns it.
     */
    var onOrderClickListener: (FeedColumnBean, Boolean) -> Unit = { _, _ -> }

    constructor(context: Context) : super(context) {
        val contentView = inflate(context, R.layout.news_view_audio_introduction, this)
        tvOrder = contentView?.findViewById(R.id.tv_order)
        tvTitle = contentView?.findViewById(R.id.tv_title)
        tvDesc = contentView?.findViewById(R.id.tv_desc)
        ivCover = contentView?.findViewById(R.id.iv_cover)
        tvOrder?.setOnClickListener { columnBean?.let { onOrderClickListener(it, true) } }
        tvTitle?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
        tvDesc?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
        ivCover?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from XML.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        val contentView = inflate(context, R.layout.news_view_audio_introduction, this)
        tvOrder = contentView?.findViewById(R.id.tv_order)
        tvTitle = contentView?.findViewById(R.id.tv_title)
        tvDesc = contentView?.findViewById(R.id.tv_desc)
        ivCover = contentView?.findViewById(R.id.iv_cover)
        tvOrder?.setOnClickListener { columnBean?.let { onOrderClickListener(it, true) } }
        tvTitle?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
        tvDesc?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
        ivCover?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        val contentView = inflate(context, R.layout.news_view_audio_introduction, this)
        tvOrder = contentView?.findViewById(R.id.tv_order)
        tvTitle = contentView?.findViewById(R.id.tv_title)
        tvDesc = contentView?.findViewById(R.id.tv_desc)
        ivCover = contentView?.findViewById(R.id.iv_cover)
        tvOrder?.setOnClickListener { columnBean?.let { onOrderClickListener(it, true) } }
        tvTitle?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
        tvDesc?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
        ivCover?.setOnClickListener { columnBean?.let { onOrderClickListener(it, false) } }
    }

    /**
     * A null bean clears columnBean, which disables the callback, but leaves the cover and texts
     * shown before.
     */
    fun setData(bean: FeedColumnBean?) {
        columnBean = bean
        columnBean?.let {
            // Title and description are written only when the cover view was found, since those
            // updates sit inside this block.
            ivCover?.let { iv ->
                Glide.with(context).load(it.logo).centerCrop().error(R.drawable.common_ic_default_cover).placeholder(R.drawable.common_ic_default_cover).dontAnimate().into(iv)
                // A null name or summary is shown as "--".
                tvTitle?.text = it.name ?: "--"
                tvDesc?.text = it.summary ?: "--"
            }
        }
    }

    /**
     * Changes only the order button's label, independently of setData.
     */
    fun setButton(text: String) {
        tvOrder?.text = text
    }

}
