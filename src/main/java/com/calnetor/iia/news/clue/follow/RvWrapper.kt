/*
 * Shows a list of CellBean rows in a RecyclerView, choosing layout and holder from each bean's
 * type: 0 is a column row with a follow button, 1 and 2 are title rows, and any other value gives
 * an empty placeholder. A lazily resolved column attention service is shared by all column rows
 * for red-point state. Tapping a row opens the column home route and marks its red point read. The
 * follow button calls the Presenter when the user is logged in, and otherwise navigates to the
 * /dycloud/mobile/input route.
 */
package com.calnetor.iia.news.clue.follow

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calnetor.common_cloud.user.User
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService

@SuppressLint("SetTextI18n")
class RvWrapper(context: Context, view: View) : BaseRecyclerWrapper<CellBean>(context, view, EThemeColor.LIGHT) {
    /**
     * Resolved through ARouter once, on first use, and nullable, so each caller checks it before
     * use.
     */
    val mFeedAttentionService: IColumnAttentionService? by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            0 -> LayoutInflater.from(context).inflate(R.layout.news_attention_my_item, parent, false)
            // Types 1 and 2 share the title layout and differ only in their holders.
            1, 2-> LayoutInflater.from(context).inflate(R.layout.news_attention_my_title_item, parent, false)
            else-> LayoutInflater.from(context).inflate(R.layout.news_attention_my_item_empty, parent, false)
        }
    }

    /**
     * The type value must match the cases in createItemView and createItemHolder, or a row gets
     * the placeholder layout.
     */
    override fun getItemViewType(position: Int, bean: CellBean): Int {
        return bean.type
    }

    override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<CellBean> {
        return when (viewType) {
            0 ->  Holder(context, view)
            1 ->  object : BaseHolder<CellBean>(context, view) {
                init {
                    // Only type 1 hides the top divider; type 2 keeps it.
                    view.findViewById<View>(R.id.view_top_divider).visibility = View.GONE
                }

                override fun setContent(context: Context, bean: CellBean) {
                    view.findViewById<TextView>(R.id.tv_title).text = bean.desc
                }
            }
            2 ->object : BaseHolder<CellBean>(context, view) {
                override fun setContent(context: Context, bean: CellBean) {
                    view.findViewById<TextView>(R.id.tv_title).text = bean.desc
                }
            }

            else->  object : BaseHolder<CellBean>(context, view) {
                // empty placeholder row, nothing to bind
                override fun setContent(context: Context, bean: CellBean) {
                }
            }
        }
    }

    inner class Holder(context: Context, view: View) : BaseHolder<CellBean>(context, view) {
        private val mIcon: ImageView= view.findViewById(R.id.civ_icon)
        private var mTvName: TextView = view.findViewById(R.id.tv_name)
        private var mRedPoint: View = view.findViewById(R.id.v_redPoint)
        private var mTvCount: TextView= view.findViewById(R.id.tv_count)
        private var mTvDesc: TextView= view.findViewById(R.id.tv_desc)
        private var mTvBtnAttention: TextView= view.findViewById(R.id.tv_btn_attention)

        init {
            view.setOnClickListener {
                // A click is ignored when the holder has no bean or the bean has no column.
                val columnBean = bean?.bean ?: return@setOnClickListener
                ARouter.getInstance().build("/news/clue/column/home")
                        .withLong("columnId", columnBean.id).navigation()
                if (mFeedAttentionService != null) {
                    mFeedAttentionService!!.setColumnRedPointReaded(columnBean)
                    bean = bean
                }
            }
            RxJavaUtils.viewClick(mTvBtnAttention) {
                if (null == bean) {
                    return@viewClick
                }
                if (User.INSTANCE.isLogin()) {
                    // The second argument is the inverse of the current follow flag, so an
                    // already-followed column is sent as an unfollow request; nothing happens
                    // unless the presenter is a Presenter.
                    if (null != bean!!.bean && presenter is Presenter) {
                        (presenter as Presenter).addAttention(bean!!.bean!!, !bean!!.bean!!.follow)
                    }
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }
            }
        }

        override fun setContent(context: Context, bean: CellBean) {
            bean.bean?.let {
                Glide.with(mContext).asBitmap().load(it.logo).transform(CenterCrop(), CircleCrop()).dontAnimate().error(R.drawable.news_ic_following).placeholder(R.drawable.news_ic_following).into(mIcon)
                mTvName.text = it.name
                // With no service, the red point keeps whatever visibility the recycled view last
                // had.
                if (null != mFeedAttentionService) {
                    if (mFeedAttentionService!!.columnHasRedPoint(it)) {
                        mRedPoint.visibility = View.VISIBLE
                    } else {
                        mRedPoint.visibility = View.GONE
                    }
                }
                // An unfollowed column shows its summary; a followed one shows its latest feed
                // title, falling back to the summary when that is null.
                mTvDesc.text = if (!it.follow) it.summary else if (it.latestFeedTitle != null) it.latestFeedTitle else it.summary
                // Counts below 10000 are shown as is, e.g. 9999 gives "9999人关注".
                if (it.followCount < 10000) {
                    mTvCount.text = "${it.followCount}人关注"
                } else {
                    // Larger counts are scaled to units of 10000 before rounding, e.g. 25000
                    // passes 2.5 to number2Round and gets the 万 suffix.
                    mTvCount.text = "${NumberFormatUtils.number2Round(it.followCount / 10000.toDouble())}万人关注"
                }
                // Selected state, label and text color all follow the same follow flag, so they
                // always change together.
                mTvBtnAttention.isSelected = it.follow
                if (it.follow) {
                    mTvBtnAttention.text = "已关注"
                } else {
                    mTvBtnAttention.text = "+关注"
                }
                mTvBtnAttention.setTextColor(ContextCompat.getColor(mContext, if (it.follow) R.color.color_H5 else R.color.color_B13))
                // The follower count is only shown for columns not yet followed.
                mTvCount.visibility = if (it.follow) View.GONE else View.VISIBLE
            }
        }
    }
}
