/*
 * Builds the "related data" card in global search, rendering each cell of a RelativeDataBean list.
 * For each cell the view first creates a ViewHolder and gives it tracking info (position,
 * indicator id, request id); the holder's setContent then fills the row. The holder inflates its
 * row layout once and keeps the view references it needs. When it binds, it highlights the content
 * text, masks the latest value and adds a lock icon if the bean lacks privilege, and copies the
 * tracking info onto the root view's tag. The tag is set only when injectSearchInfo has already
 * run, so that call must come before setContent.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.module_common.utils.EmSpannableString
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo

@SuppressLint("ViewConstructor")
class RelativeDataView(context: Context) : BaseClickListView<RelativeDataModel.RelativeDataBean, RelativeDataView.ViewHolder>(context) {

    /**
     * Intentionally empty: the holder needs no extra setup after creation.
     */
    override fun afterCellViewHoldCreated(viewHold: ViewHolder?) {}

    /**
     * The card has no header; the Nothing? return type allows only null here.
     */
    override fun createHeadView(): Nothing? {
        return null
    }

    /**
     * The tracking info is injected here, at creation, so it is already present when setContent
     * copies it into the root view's tag.
     */
    override fun createCellViewHold(postion: Int, data: RelativeDataModel.RelativeDataBean?): ViewHolder {
        val hold = ViewHolder(mContext)
        hold.injectSearchInfo(BlockCellTrackInfo(postion,
                data?.bean?.indicID,
                data?.requestId))
        return hold
    }

    class ViewHolder constructor(private val mContext: Context) : IBaseViewHold<RelativeDataModel.RelativeDataBean>, IInjectSearchInfo {
        private var mRootView = View.inflate(mContext, R.layout.globalsearch_relative_data_item, null)
        private var mVBottomLine = mRootView.findViewById<View>(R.id.v_bottom_line)
        private var mTvContent = mRootView.findViewById<TextView>(R.id.tv_itemtext)
        private var mTvValue = mRootView.findViewById<TextView>(R.id.tv_itemValue)
        /**
         * A single spannable helper is created per holder and reused for every bind, using the
         * search-result highlight style in color_R1.
         */
        private var mSpannalble = EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1))
        private var trackInfo :BlockCellTrackInfo? = null

        override fun setContent(position: Int, data: RelativeDataModel.RelativeDataBean?) {
            data?.let {
                mTvContent.text = mSpannalble.getSpannableText(it.content)
                // A hasPrivilege of null counts the same as false. For example, a dataValue of 3.5
                // with unit "%" shows "最新值:3.5%", and a null unit appends nothing.
                mTvValue.text = if (it.bean.hasPrivilege == true){
                    "最新值:${it.bean.dataValue}${it.bean.unit ?: ""}"
                }else{
                    "最新值:**"
                }
                // Without privilege the value is masked and a lock icon is shown
                if (it.bean.hasPrivilege != true){
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_data_lock_dark)
                    if (drawable != null){
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // the bounds are set from its minimum size first.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        mTvContent.setCompoundDrawables(drawable, null, null, null)
                    }
                }
                // The tag stays unchanged if no tracking info was injected.
                trackInfo?.let { info ->
                    mRootView.tag = info
                }
            }
        }

        override fun getRootView(): View {
            return mRootView
        }

        /**
         * visible takes a View visibility constant such as View.VISIBLE or View.GONE.
         */
        override fun setBottomLineVisible(visible: Int) {
            mVBottomLine.visibility = visible
        }

        override fun injectSearchInfo(info: BlockCellTrackInfo) {
            trackInfo = info
        }
    }
}
