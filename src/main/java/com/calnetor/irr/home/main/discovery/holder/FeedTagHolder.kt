/*
 * Binds one discovery-tab tag to a row: setContent shows the name, a colour that depends on the
 * feed count, the follow state and a rounded logo. The listeners set up in init read the holder's
 * bean when clicked, so they act on the tag bound most recently. A row tap opens the tag's column
 * list only when the tag has feeds. The follow button toggles the follow state through the routed
 * tag service, or routes a logged-out user to /dycloud/mobile/input.
 */
package com.calnetor.irr.home.main.discovery.holder

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.feed.IFeedTagService
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 发现 tab 标签 item
 */
class FeedTagHolder(context: Context, view: View?) : BaseHolder<Any>(context, view) {

    private val ivTagIcon: ImageView? = view?.findViewById(R.id.iv_feed_tag_icon)
    private val tvTagName: TextView? = view?.findViewById(R.id.tv_feed_tag_name)
    private val tvBtnAttention: CheckedTextView? = view?.findViewById(R.id.tv_btn_attention)
    /**
     * Logo URL last handed to Glide for this view; setContent compares against it so a rebind with
     * the same logo skips reloading.
     */
    private var curShowLogo: String? = ""

    init {
        view?.setOnClickListener {
            val tag = bean
            if (tag is FeedTagBean) {
                // A null count is treated as 0, so a tag without feeds gets no navigation and no
                // tracking.
                val isNewsCount = tag.feedCount ?: 0
                if (isNewsCount > 0) {
                    ARouter.getInstance().build("/feed/column/list")
                        .withString("id", tag.id.toString())
                        .navigation()
                    // 埋点 点击标签
                    HomeTrackUtils.clickDiscoveryTagTrack(tag.name)
                }

            }
        }
        tvBtnAttention?.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                val tag = bean
                if (tag is FeedTagBean) {
                    // The new state is the inverse of what the button shows now, not re-read from
                    // the service.
                    val checked = !tvBtnAttention.isChecked
                    tagService?.setTagFolow(
                        tag.id,
                        checked,
                        tag.name ?: "",
                        tag.logo ?: ""
                    )
                    tvBtnAttention.isChecked = checked
                    tvBtnAttention.text = if (checked) "已关注" else "关注"
                }
            } else {
                // Nothing is toggled when not logged in.
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }
    }

    /**
     * Resolved through ARouter on first use; the listeners read it only on click, after
     * construction. When null, the follow calls are skipped.
     */
    private val tagService: IFeedTagService? by lazy {
        ARouter
                .getInstance()
                .navigation(IFeedTagService::class.java)
    }

    override fun setContent(context: Context?, bean: Any?) {
        if (bean is FeedTagBean) {
            // Only a FeedTagBean is bound; any other bean leaves the view as it was.
            layoutView?.visibility = View.VISIBLE
            tvTagName?.text = bean.name
            // 根据资讯数量改变颜色
            val count = bean.feedCount ?: 0
            // A null count counts as 0, the same as in the click handler.
            if (count != null) {
                tvTagName?.setTextColor(
                    ContextCompat.getColor(
                        Utils.getContext(),
                        if (count > 0) R.color.color_H20 else R.color.color_H5
                    )
                )
            }

            // Re-read on every bind, so a recycled row does not keep the previous tag's state;
            // without a service it reads as not followed.
            val folow = tagService?.isTagFollow(bean.id) ?: false
            tvBtnAttention?.isChecked = folow
            tvBtnAttention?.text = if (folow) "已关注" else "关注"

            if (curShowLogo != bean.logo) {
                ivTagIcon?.also {
                    // Loads a bitmap with 4dp corners on all sides and no animation, using the
                    // default drawable as both placeholder and error image.
                    Glide.with(mContext).asBitmap()
                        .load(bean.logo)
                        .transform(
                            RoundedCornersTransformation(
                                ScreenUtils.dp2px(4f),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .dontAnimate()
                        .error(R.drawable.bg_news_default)
                        .placeholder(R.drawable.bg_news_default)
                        .into(it)
                    // Recorded only when the ImageView exists, so a missing view never marks a
                    // logo as shown.
                    curShowLogo = bean.logo
                }
            }
        }
    }
}
