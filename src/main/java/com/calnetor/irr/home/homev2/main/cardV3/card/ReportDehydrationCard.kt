/*
 * Binds a home-feed report card to one FeedListBean list item. onViewCreated looks up the child
 * views once, and setBean then fills the header, title, body text, a single image, the stock and
 * tag rows and the footer. The bean's content string is parsed as JSON into a ReportArticleBean,
 * whose id drives the click on the whole card and whose preReadingList becomes the numbered HTML
 * body. setBean needs onViewCreated to have run with a non-null view first, or the lateinit fields
 * throw. Each setBean call sets the visibility of every section and replaces or clears the click
 * listener, so binding a new bean leaves nothing from the last one showing.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_view.widget.tag.TagContainerLayout
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard
import com.calnetor.irr.home.homev2.main.cardV3.CardUtils
import com.calnetor.irr.home.homev2.main.cardV3.content.report.ReportArticleBean
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockGroupView
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView
import com.calnetor.irr.home.homev2.main.cardV3.content.view.ImageContainerViewV3
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer
import com.calnetor.irr.home.homev2.main.cardV3.header.V3Header
import com.calnetor.irr.home.utils.FeedTagUtils
import com.calnetor.irr.home.utils.HomeTrackUtils

/**
 * V3 首页研报解读卡
 */
class ReportDehydrationCard : BaseHomeCard {
    private lateinit var mHeader: V3Header
    private lateinit var mTitle: TextView
    private lateinit var mContent: TextView
    private lateinit var mFooter: V3Footer
    private lateinit var mTagContainer: TagContainerLayout
    private lateinit var mTagLayout: LinearLayout
    private lateinit var mStockContainer: FeedStockGroupView
    private lateinit var mImageContainer: ImageContainerViewV3

    /**
     * When true, a card click also reports the bean's moduleType through HomeTrackUtils. It stays
     * false unless a caller sets it.
     */
    var needTrack = false

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }


    override fun onViewCreated(view: View?) {
        // With a null view the lateinit fields stay unassigned, and any later setBean call throws
        // UninitializedPropertyAccessException.
        if (view != null) {
            mHeader = view.findViewById(R.id.v3_header)
            mTitle = view.findViewById(R.id.tv_title)
            mContent = view.findViewById(R.id.rtv_content)
            mFooter = view.findViewById(R.id.v3_footer)
            mTagContainer = view.findViewById(R.id.tag_container)
            mTagLayout = view.findViewById(R.id.ll_tag_container)
            mStockContainer = view.findViewById(R.id.stock_container)
            mImageContainer = view.findViewById(R.id.iv_container)
            // 1 / 3f is float division, giving about 0.333. Integer 1 / 3 would give 0.
            mImageContainer.setmSingleImageRatio(1 / 3f)
            mImageContainer.setIsSingleImageContainerWidth(true)
            // The header click opens a fixed route that does not depend on any bean, so it is set
            // once here rather than in setBean.
            mHeader.setClickListener(View.OnClickListener {
                ARouter.getInstance().build("/report/trump/handle").navigation()
            })
        }
    }

    override fun getLayout(): Int {
        return R.layout.home_card_v3_report_dehydration
    }

    /**
     * The parameter is nullable, but the bean must be non-null. The bean!! in the targetList step
     * throws otherwise, while the earlier bean!! is caught by the try around the parse.
     */
    override fun setBean(bean: FeedListBean.DataBean.ListBean?) {
        mCardBean = bean
        mHeader.setData(CardUtils.getHeaderModel(bean, this))


        mTitle.visibility = if (TextUtils.isEmpty(bean?.title)) View.GONE else View.VISIBLE
        // A non-empty title goes through FeedTagUtils.fillTag with "VIP". A null or empty title is
        // hidden and cleared.
        mTitle.text =
            if (TextUtils.isEmpty(bean?.title)) "" else FeedTagUtils.fillTag("VIP", bean?.title)
        var articleBean: ReportArticleBean? = null

        // Malformed JSON, or a null bean, is caught here and leaves articleBean null. That removes
        // the card click and hides the body text.
        try {
            articleBean = GsonUtils.changeGsonToBean(bean!!.content, ReportArticleBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (articleBean != null) {
            // The val gives the lambda a fixed non-null reference to capture.
            val bean1 = articleBean
            setOnClickListener(OnClickListener {
                ARouter.getInstance()
                    .build("/outreport/ai/cluedetail")
                    .withLong("id", bean1.id)
                    .navigation()
                if (needTrack && bean != null && bean.moduleType != null) {
                    val modeType = bean.moduleType
                    HomeTrackUtils.clickFeedFuncCardTrack(modeType.toInt())
                }
            })
        } else {
            // Clears any listener set for a previous bean, so a card without a parsed article does
            // nothing on click.
            setOnClickListener(null)
        }
        if (articleBean == null || CollectionUtils.isEmpty(articleBean.preReadingList)) {
            mContent.visibility = View.GONE
        } else {
            // Only the literal <p> and </p> are stripped, and other markup passes to
            // Html.fromHtml. For example, ["<p>A</p>", "<p>B</p>"] becomes "1. A<br>2. B", while a
            // single item gives just "A" with no number or break.
            val sb = StringBuilder()
            var index = 0
            for (s in articleBean.preReadingList) {
                val str = s.replace("<p>", "").replace("</p>", "")
                if (articleBean.preReadingList.size > 1) {
                    sb.append("${index + 1}. ")
                }
                sb.append(str)
                if (index != articleBean.preReadingList.size - 1)
                    sb.append("<br>")
                index += 1
            }
            mContent.visibility = View.VISIBLE
            mContent.text = Html.fromHtml(sb.toString())
        }
        //image
        if (!CollectionUtils.isEmpty(bean?.materialList)) {
            // Only the first material's imgUrl is used. An empty URL hides the image container
            // just as an empty list does.
            val images = ArrayList<String>()
            val imgUrl = bean!!.materialList.get(0).imgUrl
            if (!TextUtils.isEmpty(imgUrl)) {
                images.add(imgUrl)
                mImageContainer.visibility = View.VISIBLE
                mImageContainer.setContainer(images)
            } else {
                mImageContainer.visibility = View.GONE
            }
        } else {
            mImageContainer.visibility = View.GONE
        }
        // Both rows start hidden and are shown below only when they get at least one entry.
        mStockContainer.visibility = View.GONE
        mTagLayout.visibility = View.GONE

        if (!CollectionUtils.isEmpty(bean!!.targetList)) {
            val stockList = ArrayList<FeedStockView.TagBean>()
            val textList = ArrayList<TagView.TagItem>()
            // Type 1 targets become stock entries and type 6 targets become text tags, each capped
            // at three, and other types are ignored. The loop keeps going after one cap is
            // reached, so the other kind can still fill up.
            for (tag in bean.targetList) {
                if (tag.type == 1) {
                    if (stockList.size < 3) {
                        stockList.add(
                            FeedStockView.TagBean(
                                tag.targetName,
                                tag.chgPct.toFloat(),
                                tag
                            )
                        )
                    }
                    continue
                }
                if (tag.type == 6) {
                    if (textList.size < 3) {
                        textList.add(TagView.TagItem(tag.targetName, tag))
                    }
                }
            }
            if (!CollectionUtils.isEmpty(stockList)) {
                mStockContainer.setView(stockList)
                mStockContainer.visibility = View.VISIBLE
            }
            if (!CollectionUtils.isEmpty(textList)) {
                mTagLayout.visibility = View.VISIBLE
                mTagContainer.setTags(textList)
            }
        }
        // The footer is bound last, from the same bean, whatever the earlier sections showed.
        mFooter.setData(CardUtils.getFooterModel(bean))
    }
}
