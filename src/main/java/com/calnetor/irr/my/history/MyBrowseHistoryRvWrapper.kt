/*
 * Shows browse-history entries in a paged list, choosing a layout for each entry from its view
 * type, filling in text, images and indicator details, and opening a detail screen when a row is
 * tapped. getItemViewType gives a type, createItemView inflates the layout for that type, and
 * createItemHolder builds a holder whose setContent fills whichever views that layout has. Views a
 * layout lacks are null from findViewById and get skipped. The view model given to the base
 * wrapper supplies the rows.
 */
package com.calnetor.irr.my.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.news.OuterNewsService

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MyBrowseHistoryRvWrapper(context: Context, rootView: View, viewModel: MyBrowseHistoryViewModel)
    : BaseMoreRecyclerWrapper<ReportBrowseHistoryInfo>(context, rootView, EThemeColor.LIGHT, viewModel){

    override fun getItemViewType(position: Int, bean: ReportBrowseHistoryInfo?): Int {
        // A null bean or a null viewType falls back to the DEFAULT_TYPE ordinal. No case below
        // matches it, so the generic layout is used.
        return bean?.viewType ?: BrowseHistoryViewEnum.DEFAULT_TYPE.ordinal
    }

    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
        // Types are compared to BrowseHistoryViewEnum ordinals, so this only works if the viewType
        // values on the beans are ordinals of that same enum.
        val layoutId = when (viewType) {
            BrowseHistoryViewEnum.CLUE_TYPE.ordinal -> {
                R.layout.my_item_browse_history_clue_layout
            }
            BrowseHistoryViewEnum.ANNOUNCEMENT_TYPE.ordinal -> {
                R.layout.my_item_browse_history_announce_layout
            }
            BrowseHistoryViewEnum.REPORT_WITH_INDIC.ordinal -> {
                R.layout.my_item_browse_history_report_layout
            }
            else -> {
                R.layout.my_item_browse_history_layout
            }
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    override fun createItemHolder(context: Context, view: View,
                                  viewType: Int, viewHolder: RecyclerView.ViewHolder)
    : BaseHolder<ReportBrowseHistoryInfo>? {
        return object : BaseHolder<ReportBrowseHistoryInfo>(context, view) {
            /**
             * Lookups run once per holder. Each layout has only some of these ids, so any field
             * may be null, and every use below goes through a safe call.
             */
            private val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)
            private val tvSource = view?.findViewById<TextView>(R.id.tvSource)
            private val tvDate = view?.findViewById<TextView>(R.id.tvDate)
            private val ivSourceIcon = view?.findViewById<ImageView>(R.id.ivSourceIcon)
            private val ivImg = view?.findViewById<ImageView>(R.id.ivImg)
            private val tvTag = view?.findViewById<TextView>(R.id.tvTag)
            private val tvIndicName = view?.findViewById<TextView>(R.id.tvIndicName)
            private val tvLabel = view?.findViewById<TextView>(R.id.tvLabel)
            private val tvIndicValue = view?.findViewById<TextView>(R.id.tvIndicValue)

            @SuppressLint("CheckResult")
            override fun setContent(context: Context, bean: ReportBrowseHistoryInfo?) {
                bean?.let {it ->
                    tvTitle?.text = bean.title
                    tvSource?.text = bean.source
                    tvDate?.text = bean.dateStr
                    // On a load error the header drawable is shown. dontAnimate skips the fade, so
                    // a reused row does not animate an old image into a new one.
                    ivSourceIcon?.let {
                        Glide.with(context).asBitmap()
                                .load(bean.sourceIcon)
                                .error(R.drawable.home_ic_person_header)
                                .dontAnimate()
                                .into(it)
                    }

                    // A null or empty URL hides the picture so the row closes up. The else branch
                    // sets VISIBLE again because a reused holder may have been hidden for an
                    // earlier row.
                    if (bean.imgUrl.isNullOrEmpty()) {
                        ivImg?.visibility = View.GONE
                    } else {
                        ivImg?.visibility = View.VISIBLE
                        ivImg?.let {
                            // The 4dp radius is converted to pixels, with a margin of 0, and
                            // rounds all four corners.
                            Glide.with(context).asBitmap()
                                    .load(bean.imgUrl)
                                    .error(R.drawable.my_ic_empty_placeholder)
                                    .transform(RoundedCornersTransformation(ScreenUtils.dp2px(4f), 0, RoundedCornersTransformation.CornerType.ALL))
                                    .dontAnimate()
                                    .into(it)
                        }
                    }
                    // Indicator views are filled only when the entry has indicator info. positive
                    // picks one tag background and anything else picks the other.
                    bean.indicInfo?.let {indicInfo ->
                        tvTag?.text = indicInfo.tag
                        tvIndicName?.text = indicInfo.name
                        tvIndicValue?.text = indicInfo.value
                        if ( indicInfo.positive ) {
                            tvTag?.setBackgroundResource(R.drawable.common_rect_solid_r7_corners_2)
                        } else {
                            tvTag?.setBackgroundResource(R.drawable.common_rect_solid_g3_corners_2)
                        }
                    }
                    // The click action is set again on every bind, so it uses the bean now shown
                    // and not the one the holder first held.
                    layoutView?.let { RxJavaUtils.viewClick(it) {
                        when (bean.type) {
                            BrowseHistoryEnum.NEWS -> {
                                // The news detail is opened through OuterNewsService found via
                                // ARouter. If no service is found the call gives null and the tap
                                // does nothing.
                                ARouter.getInstance().navigation(OuterNewsService::class.java)
                                        ?.adaptNewsJump(bean.id.toString(), bean.infoUrl, bean.copyrightLock)
                            }

                            BrowseHistoryEnum.ANNOUNCE -> {
                                // The announcement screen takes the id as a String, while the
                                // report and clue screens take it as a Long under the same key.
                                ARouter.getInstance().build("/information/detail").withString("id",
                                        bean.id.toString()).navigation()
                            }

                            BrowseHistoryEnum.REPORT -> {
                                ARouter.getInstance().build("/outreport/detail").withLong("id", bean.id).navigation()
                            }

                            BrowseHistoryEnum.CLUE -> {
                                ARouter.getInstance().build("/news/clue/detail").withLong("id", bean.id).navigation()
                            }

                            else -> {}
                        }
                    } }

                }
            }
        }
    }
}
