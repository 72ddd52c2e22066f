/*
 * Fills a header row that shows up to five analysts from an AnalystHeaderCellBean, plus a button
 * that opens AnalystFollowActivity. setContent takes the first five entries of analystList and
 * passes each one, with its fixed trio of slot views, to setItemAnalyst. setItemAnalyst either
 * shows and fills that slot or hides it. Beans of any other type leave the row as it was, and any
 * view id missing from the layout is skipped through the null-safe calls.
 */
package com.calnetor.iia.report.main.follow.holders

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.follow.AnalystFollowActivity
import com.calnetor.iia.report.main.follow.model.AnalystHeaderCellBean
import de.hdodenhof.circleimageview.CircleImageView

class ReportAnalystFollowHolder(
    context: Context,
    view: View
) : BaseHolder<MultiItemEntity>(context, view) {

    override fun setContent(context: Context, bean: MultiItemEntity) {
        if (bean is AnalystHeaderCellBean) {
            bean.let {
                // getOrNull returns null past the end of the list, so a two-analyst list fills
                // slots 1 and 2 and hides slots 3 to 5; entries past the fifth are never shown.
                val analyst1 = it.analystList.getOrNull(0)
                val analyst2 = it.analystList.getOrNull(1)
                val analyst3 = it.analystList.getOrNull(2)
                val analyst4 = it.analystList.getOrNull(3)
                val analyst5 = it.analystList.getOrNull(4)

                layoutView?.apply {
                    setItemAnalyst(
                        analyst1,
                        findViewById(R.id.ll_analyst_1),
                        findViewById(R.id.iv_header_1),
                        findViewById(R.id.tv_analyst_1)
                    )
                    setItemAnalyst(
                        analyst2,
                        findViewById(R.id.ll_analyst_2),
                        findViewById(R.id.iv_header_2),
                        findViewById(R.id.tv_analyst_2)
                    )
                    setItemAnalyst(
                        analyst3,
                        findViewById(R.id.ll_analyst_3),
                        findViewById(R.id.iv_header_3),
                        findViewById(R.id.tv_analyst_3)
                    )
                    setItemAnalyst(
                        analyst4,
                        findViewById(R.id.ll_analyst_4),
                        findViewById(R.id.iv_header_4),
                        findViewById(R.id.tv_analyst_4)
                    )
                    setItemAnalyst(
                        analyst5,
                        findViewById(R.id.ll_analyst_5),
                        findViewById(R.id.iv_header_5),
                        findViewById(R.id.tv_analyst_5)
                    )

                    // The listener is attached again on each bind, and the button opens
                    // AnalystFollowActivity with no extras.
                    findViewById<View>(R.id.btn_all)?.setOnClickListener {
                        context.startActivity(
                            Intent(
                                context,
                                AnalystFollowActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds one analyst slot: a non-null itemBean makes the slot visible, clickable and filled in,
     * while null collapses it with GONE so it takes no space.
     */
    private fun setItemAnalyst(
        itemBean: AnalystNetBean.ItemBean?,
        layout: View?,
        avatarView: CircleImageView?,
        nameView: TextView?
    ) {
        if (itemBean != null) {
            // Visibility is set back explicitly because a reused holder may still have this slot
            // hidden from an earlier, shorter list.
            layout?.visibility = View.VISIBLE
            layout?.setOnClickListener {
                // Opens the analyst detail route, passing the real name as authorName and cid,
                // turned into a string, as authorId.
                ARouter.getInstance().build("/contact/analyst/detail")
                    .withString("authorName", itemBean.userRealName)
                    .withString("authorId", itemBean.cid.toString()).navigation()
            }
            nameView?.text = itemBean.userRealName

            // The portrait loads as a bitmap with no animation, and the person placeholder shows
            // both while loading and when the load fails.
            avatarView?.let { img ->
                Glide.with(img).asBitmap().load(itemBean.portraitUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.common_ic_person_header)
                    .error(R.drawable.common_ic_person_header).into(img)
            }
        } else {
            // Only the container is hidden; the name, avatar and click listener keep their old
            // values but cannot be seen or tapped.
            layout?.visibility = View.GONE
        }
    }

}
