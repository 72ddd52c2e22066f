/*
 * Binds one analyst row in a ranking list from an AnalystCellBean and ignores beans of any other
 * type. setContent first runs initView, which looks up each child view once and attaches the click
 * handlers, then fills in the name, fan count, intro, follow state and avatar. The follow button
 * passes an AttentionUploadBean to the followBlock callback given by the owner. Tapping the row
 * routes to the analyst detail page. Both handlers read the inherited bean property when the tap
 * happens, not when the row is bound.
 */
package com.calnetor.iia.report.main.rank.holders

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.AttentionUploadBean
import com.calnetor.iia.report.main.rank.model.AnalystCellBean

class RankAnalystHolder(context: Context, view: View, val followBlock: (AttentionUploadBean) -> Unit )
    : BaseHolder<MultiItemEntity>(context, view) {
    private var btnFollow: CheckedTextView? = null
    private var ivAvatar: ImageView? = null
    private var tvFans: TextView? = null
    private var tvIntro: TextView? = null
    private var tvName: TextView? = null

    private fun initView() {
        // Each view is looked up only while its field is still null, so a recycled holder reuses
        // its first lookups.
        if (tvName == null) {
            tvName = layoutView?.findViewById(R.id.tv_name)
        }
        if (tvFans == null) {
            tvFans = layoutView?.findViewById(R.id.tv_fans)
        }
        if (ivAvatar == null) {
            ivAvatar = layoutView?.findViewById(R.id.iv_avatar)
        }
        if (tvIntro == null) {
            tvIntro = layoutView?.findViewById(R.id.tv_intro)
        }
        if (btnFollow == null) {
            btnFollow = layoutView?.findViewById(R.id.btn_follow)
            // This listener is attached only together with the first lookup of the button. If bean
            // is not an AnalystCellBean when tapped, the tap does nothing.
            btnFollow?.setOnClickListener {
                (bean as? AnalystCellBean)?.let {
                    followBlock(AttentionUploadBean(it.id, it.name, it.analystBean.orgName))
                }
            }
        }

        // This row listener is outside any null check, so every setContent call sets it again and
        // replaces the previous one.
        layoutView?.setOnClickListener {
            (bean as? AnalystCellBean)?.let {
                val analystBean = it.analystBean
                // authorId is passed as a string extra, alongside authorName.
                ARouter.getInstance().build("/contact/analyst/detail")
                        .withString("authorName", analystBean.authorName)
                        .withString("authorId", analystBean.authorId.toString())
                        .navigation()
            }
        }
    }

    override fun setContent(context: Context, bean: MultiItemEntity) {
        initView()
        (bean as? AnalystCellBean)?.let {
            tvName?.text = it.name
            // fansStr is appended after the literal prefix with no separator.
            tvFans?.text = "粉丝" +it.fansStr
            tvIntro?.text = it.intro
            btnFollow?.isChecked = it.followStatus

            ivAvatar?.let{imgAvatar ->
                val url = it.avatarUrl
                // A null or empty URL sets the default header directly, without calling Glide. For
                // a non-empty URL, the same drawable is set only when the load fails.
                if (url.isNullOrEmpty()) {
                    imgAvatar.setImageResource(R.drawable.common_ic_person_header)
                } else {
                    Glide.with(imgAvatar)
                            .asBitmap()
                            .load(it.avatarUrl)
                            .error(R.drawable.common_ic_person_header)
                            .into(imgAvatar)
                }
            }
        }
    }

}
