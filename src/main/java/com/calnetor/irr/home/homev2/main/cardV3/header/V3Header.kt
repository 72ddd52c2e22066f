/*
 * Builds the header of a feed card from a HeaderModel. A normal column shows an icon, a name, an
 * optional description and an optional badge. A robo column hides those and shows only a divider.
 * setData stores the model, and the more button later reads it to open a MoreOperationPopupWindow
 * below the button and record a tracking event. Clicks on the header are offered as a throttled
 * Observable or through a plain listener.
 */
package com.calnetor.irr.home.homev2.main.cardV3.header

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.cardV3.header.opreation.MoreOperationPopupWindow
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class V3Header : FrameLayout, IHeader {

    private var view: View? = null
    private var headerLayout: View? = null
    private var ivColumnIcon: ImageView? = null
    private var ivColumnAuth: ImageView? = null
    private var tvColumnName: TextView? = null
    private var tvColumnDesc: TextView? = null
    private var ivCheckMore: ImageView? = null
    private var vDivider: View? = null

    private var headerModel: HeaderModel? = null
    private var moreOperationPopupWindow: MoreOperationPopupWindow? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    /**
     * Does nothing until setData has stored a non-null model. Each click creates a new popup and
     * overwrites the stored reference.
     */
    private fun onCheckMoreClick(header: V3Header, v: View) {

        header.headerModel ?.let {
            val mCollectPopupWindow = MoreOperationPopupWindow(header.context)
            header.moreOperationPopupWindow = mCollectPopupWindow
            header.moreOperationPopupWindow?.run {
                setModel(it)
                // With END gravity and zero offsets, the popup lines up with the end edge of the
                // button, just below it.
                PopupWindowCompat.showAsDropDown(this, header.ivCheckMore!!, 0, 0, Gravity.END or Gravity.BOTTOM)

                HomeTrackUtils.clickFeedCardMoreTrack()
            }
        }
    }

    init {
        view = LayoutInflater.from(context).inflate(R.layout.home_card_v4_header, this)
        headerLayout = view?.findViewById(R.id.cl_header_layout)
        ivColumnIcon = view?.findViewById(R.id.iv_column_icon)
        ivColumnAuth = view?.findViewById(R.id.iv_column_auth)
        tvColumnName = view?.findViewById(R.id.tv_column_name)
        tvColumnDesc = view?.findViewById(R.id.tv_column_desc)
        ivCheckMore = view?.findViewById(R.id.iv_check_more)
        vDivider = view?.findViewById(R.id.view_divider)
        
        // The handler reads headerModel when the click happens, not when it is set up, so it
        // always sees the last model given to setData.
        RxJavaUtils.viewClick(ivCheckMore) { v ->
            onCheckMoreClick(this, v)
        }
    }

    override fun getHeaderView(): View? {
        return view
    }

    fun getData(): HeaderModel? {
        return headerModel
    }

    override fun setData(model: HeaderModel?) {
        // The model is stored before the null check. A null model therefore disables the
        // more-button popup but leaves the views showing old data.
        headerModel = model
        model ?: return

        // The robo branch does not change the badge visibility, the name text or the description
        // text.
        if (model.isRoboColumn) {
            ivColumnIcon!!.setVisibility(View.GONE)
            tvColumnName!!.setVisibility(View.GONE)
            tvColumnDesc!!.setVisibility(View.GONE)
            vDivider!!.setVisibility(View.VISIBLE)
        } else {
            ivColumnIcon!!.setVisibility(View.VISIBLE)
            tvColumnName!!.setVisibility(View.VISIBLE)
            tvColumnDesc!!.setVisibility(View.VISIBLE)
            vDivider!!.setVisibility(View.GONE)

            tvColumnName!!.text = model.title

            // The badge is shown only when the title exactly equals one of two fixed names.
            if ("罗博有料" == model.title || "老梁股市汇" == model.title) {
                ivColumnAuth!!.setVisibility(View.VISIBLE)
            } else {
                ivColumnAuth!!.setVisibility(View.GONE)
            }

            // A null or empty subtitle hides the description, overriding the VISIBLE set a few
            // lines above.
            if (TextUtils.isEmpty(model.subtitle)) {
                tvColumnDesc!!.setVisibility(View.GONE)
            } else {
                tvColumnDesc!!.setVisibility(View.VISIBLE)
            }
            tvColumnDesc!!.text = model.subtitle

            // The icon is loaded from iconUrl when it is present and from defaultDraw otherwise.
            // In both cases it is center-cropped, then cropped to a circle, and uses the person
            // image as placeholder and error image.
            if (!TextUtils.isEmpty(model.iconUrl)) {
                Glide.with(context)
                        .asBitmap()
                        .load(model.iconUrl)
                        .transform(CenterCrop(), CircleCrop()).dontAnimate()
                        .error(R.drawable.home_ic_person_header)
                        .placeholder(R.drawable.home_ic_person_header)
                        .into(ivColumnIcon!!)
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(model.defaultDraw)
                        .transform(CenterCrop(), CircleCrop()).dontAnimate()
                        .error(R.drawable.home_ic_person_header)
                        .placeholder(R.drawable.home_ic_person_header)
                        .into(ivColumnIcon!!)
            }
        }
    }

    fun clickHeader(): Observable<Any?> {
        return RxView.clicks(headerLayout!!).throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    /**
     * A view holds only one OnClickListener. Calling this replaces the listener that a clickHeader
     * subscription installs, and a later subscription replaces this one.
     */
    fun setClickListener(listener: View.OnClickListener) {
        headerLayout!!.setOnClickListener(listener)
    }
}
