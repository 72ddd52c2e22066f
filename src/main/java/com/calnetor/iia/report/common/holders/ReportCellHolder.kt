/*
 * Binds one research-report list item to a card view: author names and avatar, the highlighted
 * title, date, institution, an optional stock line, a colored rating, an upside percentage, up to
 * two tags, a cover image and a free-read marker. The constructor gives the base holder a
 * whole-item click that opens the report detail by id and then runs the optional tracking
 * callback. setContent fills the views on each bind and calls setAuthors for the clickable author
 * tags. Listeners set up once in init read the holder's bean when clicked, not when bound, and
 * strip the "<em>" highlight markers before any name is navigated with or tracked.
 */
package com.calnetor.iia.report.common.holders

import android.content.Context
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.iia.module_common.utils.EmSpannableString
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.SpanUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.TagsTextView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.utils.ReportTrackUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * hasFreeTag only gates the free-read marker, and trackBlock only runs for a click on the whole
 * item; both click handlers dereference holder.bean with !!, so a click before any bean is set
 * throws.
 */
class ReportCellHolder(
    context: Context,
    view: View,
    val hasFreeTag: Boolean = false,
    trackBlock: ((ReportListBean.ReportBean.DataBean) -> Unit)? = null
) : BaseClickHolder<ReportListBean.ReportBean.DataBean>(
    context,
    view,
    { holder ->
        ARouter.getInstance()
            .build("/outreport/detail")
            .withLong("id", holder.bean!!.id)
            .navigation()
        /**
         * Runs after navigation has been requested; a null trackBlock means no tracking.
         */
        trackBlock?.invoke(holder.bean!!)
    }) {

    // Built once per holder from the searchResultSpannableStyles config with color_R1, and reused
    // for the title and institution name on every bind.
    private val spanable = EmSpannableString(
        EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(
            mContext,
            R.color.color_R1
        )
    )
    private val userImage: CircleImageView =
        view.findViewById(R.id.userImage)
    private val authors: TagsTextView = view.findViewById(R.id.authors)
    private val reportImage: ImageView = view.findViewById(R.id.reportImage)
    private val reportTitle: TextView = view.findViewById(R.id.reportTitle)
    private val reportTags: View = view.findViewById(R.id.reportTags)
    private val tag1: TextView = view.findViewById(R.id.tag1)
    private val tag2: TextView = view.findViewById<TextView>(R.id.tag2)
    private val reportDate: TextView = view.findViewById(R.id.reportDate)
    private val reportBroker: TextView = view.findViewById(R.id.reportBroker)
    private val reportLevel: TextView = view.findViewById(R.id.reportLevel)
    private val riseSpace: TextView = view.findViewById(R.id.riseSpace)
    // These two lookups may return null on layouts without the ids, so every later update to them
    // goes through ?. and is skipped there.
    private val tvStock: TextView? = view.findViewById(R.id.tv_stock)
    private val tvFreeTag: View? = view.findViewById(R.id.tv_free_read)

    override fun setContent(context: Context?, bean: ReportListBean.ReportBean.DataBean?) {
        // A null bean leaves every view as it was. When derReportTags is empty, the title gets 3
        // lines and the tag row is hidden; with tags it gets 2 lines.
        if (bean != null) {
            //作者信息
            setAuthors(bean)
            // 标题
            reportTitle.maxLines =
                if (CollectionUtils.isEmpty(bean.derReportTags)) 3 else 2
            // 标签
            reportTags.visibility =
                if (CollectionUtils.isEmpty(bean.derReportTags)) View.GONE else View.VISIBLE
            reportTitle.text = spanable.getSpannableText(bean.highlightTitle)
            // 日期
            reportDate.text =
                TimeUtils.formatMillionSecond(bean.publishTimeStm, "yyyy-MM-dd")
            //机构名
            reportBroker.text = spanable.getSpannableText(bean.orgName)
            // 股票
            if (bean.stockInfoStr.isNullOrBlank()) {
                tvStock?.visibility = View.GONE
            } else {
                tvStock?.visibility = View.VISIBLE
                // The !! cannot throw here because the blank check above already ruled out null;
                // the text is parsed as HTML in compact mode.
                tvStock?.text = HtmlCompat.fromHtml(
                    bean.stockInfoStr!!,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            // Rating color by ratingType: 买入 and 增持 give color_R7; 中性, 减持 and 卖出 give color_G3;
            // any other type or a null type gives color_H5. For example, ratingContent with
            // ratingType 减持 is shown in color_G3.
            if (bean.ratingContent != null) {
                val sbu: SpanUtils = SpanUtils().append(bean.ratingContent)
                if (bean.ratingType != null) {
                    when (bean.ratingType) {
                        "买入" -> {
                            sbu.setForegroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_R7
                                )
                            )
                        }
                        "增持" -> {
                            sbu.setForegroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_R7
                                )
                            )
                        }

                        "中性" -> {
                            sbu.setForegroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_G3
                                )
                            )
                        }

                        "减持" -> {
                            sbu.setForegroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_G3
                                )
                            )
                        }

                        "卖出" -> {
                            sbu.setForegroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_G3
                                )
                            )
                        }
                        else -> {
                            sbu.setForegroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_H5
                                )
                            )
                        }
                    }
                } else {
                    sbu.setForegroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_H5
                        )
                    )
                }
                reportLevel.text = sbu.create()
            } else {
                // Cleared so a reused view does not keep the previous item's rating.
                reportLevel.text = ""

            }

            // Only a positive value is shown; it is multiplied by 100 before number2Round formats
            // it, so 0.25 becomes 25.0 and then gets "%" appended. Zero, negative or null hides
            // the view with INVISIBLE, which keeps its space in the layout, unlike GONE.
            if (bean.targetChgPct != null && bean.targetChgPct!! > 0) {
                riseSpace.visibility = View.VISIBLE
                val sbu: SpanUtils = SpanUtils().append("上涨空间:")
                sbu.append(
                    NumberFormatUtils.number2Round(
                        bean.targetChgPct!! * 100
                    ) + "%"
                )
                sbu.setForegroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_R1
                    )
                )
                riseSpace.text = sbu.create()

            } else {
                riseSpace.visibility = View.INVISIBLE
            }

            // Only the first two tags are shown: a list of three shows it[0] in tag1 and it[1] in
            // tag2, and a one-item list hides tag2.
            if (!CollectionUtils.isEmpty(bean.derReportTags)) {
                reportTags.visibility = View.VISIBLE
                bean.derReportTags?.let {
                    if (it.isNotEmpty()) {
                        tag1.visibility = View.VISIBLE
                        tag1.text = it[0]
                    } else {
                        tag1.visibility = View.GONE
                    }
                    if (it.size >= 2) {
                        tag2.visibility = View.VISIBLE
                        tag2.text = it[1]
                    } else {
                        tag2.visibility = View.GONE
                    }
                }
            } else {
                reportTags.visibility = View.GONE
            }

            // The cover is loaded as a bitmap without animation; DiskCacheStrategy.DATA caches the
            // fetched source data, and the same placeholder drawable is used while loading and on
            // error.
            if (!TextUtils.isEmpty(bean.firstGraphTableS3Url)) {
                reportImage.visibility = View.VISIBLE
                // context!! throws if setContent is called with a null context but a non-null
                // bean.
                Glide.with(context!!)
                    .asBitmap()
                    .load(bean.firstGraphTableS3Url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.rrp_report_ic_placeholder)
                    .error(R.drawable.rrp_report_ic_placeholder)
                    .into(reportImage)
            } else {
                reportImage.visibility = View.GONE
            }

            // Only the first author's photo is used; a null photo falls to the error drawable,
            // which is the same default header as the placeholder.
            if (!CollectionUtils.isEmpty(bean.authorList)) {
                Glide.with(context!!)
                    .asBitmap()
                    .load(bean.authorList?.firstOrNull()?.photo)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.common_ic_person_header)
                    .error(R.drawable.common_ic_person_header)
                    .into(userImage)
            } else {
                // Loading the default header through Glide, rather than setting it directly,
                // replaces any earlier Glide request still targeting userImage.
                Glide.with(context!!)
                    .load(R.drawable.common_ic_person_header)
                    .into(userImage)
            }
            // A null vip counts as false, so the marker needs both the constructor flag and vip ==
            // true.
            if (hasFreeTag && bean.vip == true) {
                tvFreeTag?.visibility = View.VISIBLE
            } else {
                tvFreeTag?.visibility = View.GONE
            }
        }
    }

    // Does nothing when authorList is null. At most four authors are used, through a subList view
    // of the original list, and each non-empty name adds both a full-width-comma separated part of
    // the text and a clickable tag.
    private fun setAuthors(bean: ReportListBean.ReportBean.DataBean) {
        bean.authorList?.let { beanList ->
            val tempList =
                if (beanList.size > 4)
                    beanList.subList(0, 4)//分析师最多显示四个
                else
                    beanList
            val tempSize = tempList.size
            val builder = StringBuilder()
            val tagList: MutableList<TagsTextView.TagBinder> = ArrayList(tempSize)
            if (tempList.isNotEmpty()) {
                tempList.forEachIndexed { index, it ->
                    it.authorName?.let { name ->
                        if (name.isNotEmpty()) {
                            // A name such as "<em>Ab</em>c" becomes tag "Abc" colored color_R1;
                            // names without the marker get color_H20.
                            val isHighlight = name.contains("<em>")
                            val tempName = name.replace("<em>", "").replace("</em>", "")
                            if (index < tempSize - 1)
                                builder.append("$tempName，")
                            else
                                builder.append(tempName)

                            val tagBuilder = TagsTextView.TagBinder()
                            tagBuilder.tag = tempName
                            tagBuilder.setForegroundColorSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        mContext,
                                        if (isHighlight) R.color.color_R1 else R.color.color_H20
                                    )
                                )
                            )
                            tagBuilder.clickListener = mAuthorClickListener
                            tagList.add(tagBuilder)
                        }
                    }
                }

                // Text and tags are set only when at least one author had a non-empty name.
                if (!TextUtils.isEmpty(builder.toString())) {
                    authors.setSpannableText(builder.toString())
                    authors.setClickableTags(tagList)
                }
            } else {
                // An empty list clears the text; a null list does not reach this branch.
                authors.text = ""
            }
        }
    }

    // setAuthors sets each tag to the name with the <em> markers removed, so a tag click is
    // matched against the author name stripped the same way, and the plain name is passed on.
    private val mAuthorClickListener = TagsTextView.OnTagClickListener { tag ->
        bean.authorList?.forEach {
            val authorName = it.authorName?.replace("<em>", "")?.replace("</em>", "")
            if (tag == authorName) {
                ARouter.getInstance()
                    .build("/contact/analyst/detail")
                    .withString("authorName", authorName)
                    .withString("authorId", it.id.toString())
                    .navigation()
                // Inside apply, it still refers to the author from forEach, so the first tracking
                // argument is the author's id while title comes from the report bean.
                bean?.apply {
                    ReportTrackUtils.clickReportOverviewAnalyst(it.id.toString(), authorName, title)
                }
            }
        }
    }

    init {
        // Tapping the avatar opens the first author's detail page, with the plain name, but only
        // when that author's name is non-empty.
        userImage.setOnClickListener {
            bean?.let {
                if (!CollectionUtils.isEmpty(it.authorList)) {
                    // The !! follows the emptiness check on the same list.
                    val author = it.authorList!!.first()
                    if (!TextUtils.isEmpty(author.authorName)) {
                        val authorName = author.authorName?.replace("<em>", "")?.replace("</em>", "")
                        ARouter.getInstance()
                            .build("/contact/analyst/detail")
                            .withString("authorName", authorName)
                            .withString("authorId", author.id.toString())
                            .navigation()
                        // Here it is the report bean from let, so the first tracking argument is
                        // the report's id.
                        ReportTrackUtils.clickReportOverviewAnalyst(it.id.toString(), authorName, it.title)
                    }
                }
            }
        }

        // orgName is used without a null check; the markers are stripped so the institution page
        // and tracking get the plain name, and tracking is called with the report id.
        reportBroker.setOnClickListener {
            bean?.let {
                val insName = it.orgName.replace("<em>", "").replace("</em>", "")
                ARouter.getInstance()
                    .build("/research/institution/detail")
                    .withString("insName", insName)
                    .navigation()
                ReportTrackUtils.clickReportOverviewOrg(it.id.toString(), insName, it.title)
            }
        }

        tvStock?.setOnClickListener {
            // Reading bean once into a local keeps both lookups below on the same item.
            val currentBean = bean
            val stockId = currentBean?.stockInfo?.stockId
            val hasMarketData = currentBean?.stockInfo?.hasMarketData
            // Navigation happens only for a non-empty stockId with hasMarketData exactly true; a
            // null hasMarketData does nothing, and this click is not tracked.
            if (!stockId.isNullOrEmpty() && hasMarketData == true) {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withString("ticker", stockId)
                    .navigation()
            }
        }
    }

}
