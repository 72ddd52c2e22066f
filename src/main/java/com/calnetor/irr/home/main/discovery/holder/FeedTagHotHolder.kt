/*
 * Binds a discovery-feed block of up to three hot stocks, five popular tags and five latest tags
 * from a FeedDiscoveryHotBean into fixed layout slots. Each slot starts as a ViewStub that is
 * inflated on first use and then cached in a field, so later binds reuse the same view. On every
 * bind, setContent hides all cached slots of a section and then fills the slots whose index exists
 * in the new list. This way, rows left over from an earlier, longer list stay hidden, and items
 * past the last slot of a section are ignored.
 */
package com.calnetor.irr.home.main.discovery.holder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.home.common.bean.FeedDiscoveryHotBean
import com.calnetor.irr.home.common.bean.FeedHotStockBean
import com.calnetor.irr.home.main.stockfeed.StockFeedListActivity
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean

/**
 * The bound item is typed Any; setContent acts only on a FeedDiscoveryHotBean.
 */
class FeedTagHotHolder(context: Context?, view: View?): BaseHolder<Any>(context, view) {
    /**
     * Inflated hot-stock rows for list indices 0 to 2. Each stays null until that index first
     * appears, because a ViewStub can be inflated only once and is no longer found by its id
     * afterwards.
     */
    private var todayHotStock0: View? = null
    private var todayHotStock1: View? = null
    private var todayHotStock2: View? = null
    /**
     * Popular-tag slots for indices 0 to 4. Each wraps its inflated view in a FeedTagHolder that
     * does the binding.
     */
    private var todayHotTag0: FeedTagHolder? = null
    private var todayHotTag1: FeedTagHolder? = null
    private var todayHotTag2: FeedTagHolder? = null
    private var todayHotTag3: FeedTagHolder? = null
    private var todayHotTag4: FeedTagHolder? = null
    /**
     * Latest-tag rows for indices 0 to 4, inflated on demand like the stock rows.
     */
    private var feedNewTag0: View? = null
    private var feedNewTag1: View? = null
    private var feedNewTag2: View? = null
    private var feedNewTag3: View? = null
    private var feedNewTag4: View? = null

    override fun setContent(context: Context?, bean: Any?) {
        // Any other bean type leaves the previously bound content untouched.
        if (bean !is FeedDiscoveryHotBean) {
            return
        }
        val todayHotStockTitle = layoutView.findViewById<TextView>(R.id.tv_today_hot_stock)
        if (todayHotStockTitle != null) {
            // The title is shown only when the list has entries; a null list counts as empty.
            val visibility = if (bean.hotstocks?.isNotEmpty() == true) View.VISIBLE else View.GONE
            todayHotStockTitle.visibility = visibility
            todayHotStockTitle.paint?.isFakeBoldText = true
        }
        // Slots from the previous bind are hidden first. For example, binding two stocks after
        // three leaves slot 2 hidden, while refreshTodayHotStock makes slots 0 and 1 visible
        // again.
        todayHotStock0?.visibility = View.GONE
        todayHotStock1?.visibility = View.GONE
        todayHotStock2?.visibility = View.GONE
        // Only indices 0 to 2 match a branch, so a fourth stock is dropped.
        bean.hotstocks?.forEachIndexed { index, stockBean ->
            when (index) {
                0 -> {
                    // The stub is inflated only once; the field keeps the view because the stub
                    // cannot be found again after inflation.
                    if (todayHotStock0 == null) {
                        todayHotStock0 = checkViewStubView(R.id.vs_today_hot_stock_0)
                    }
                    refreshTodayHotStock(todayHotStock0, stockBean)
                }
                1 -> {
                    if (todayHotStock1 == null) {
                        todayHotStock1 = checkViewStubView(R.id.vs_today_hot_stock_1)
                    }
                    refreshTodayHotStock(todayHotStock1, stockBean)
                }
                2 -> {
                    if (todayHotStock2 == null) {
                        todayHotStock2 = checkViewStubView(R.id.vs_today_hot_stock_2)
                    }
                    refreshTodayHotStock(todayHotStock2, stockBean)
                }
            }
        }
        val todayFavlateTitle = layoutView.findViewById<TextView>(R.id.tv_today_favlate)
        if (todayFavlateTitle != null) {
            val visibility = if (bean.popularTags?.isNotEmpty() == true) View.VISIBLE else View.GONE
            todayFavlateTitle.visibility = visibility
            todayFavlateTitle.paint?.isFakeBoldText = true
        }
        // The same reset for the tag slots: hide every slot created so far before rebinding the
        // new list.
        todayHotTag0?.layoutView?.visibility = View.GONE
        todayHotTag1?.layoutView?.visibility = View.GONE
        todayHotTag2?.layoutView?.visibility = View.GONE
        todayHotTag3?.layoutView?.visibility = View.GONE
        todayHotTag4?.layoutView?.visibility = View.GONE
        // Indices 0 to 4 are mapped; any further tags are ignored.
        bean.popularTags?.forEachIndexed { index, tagBean ->
            when (index) {
                0 -> {
                    if (todayHotTag0 == null) {
                        val view = checkViewStubView(R.id.vs_today_hot_tag_0)
                        todayHotTag0 = FeedTagHolder(mContext, view)
                    }
                    refreshTodayHotTag(todayHotTag0, tagBean)
                }
                1 -> {
                    if (todayHotTag1 == null) {
                        val view = checkViewStubView(R.id.vs_today_hot_tag_1)
                        todayHotTag1 = FeedTagHolder(mContext, view)
                    }
                    refreshTodayHotTag(todayHotTag1, tagBean)
                }
                2 -> {
                    if (todayHotTag2 == null) {
                        val view = checkViewStubView(R.id.vs_today_hot_tag_2)
                        todayHotTag2 = FeedTagHolder(mContext, view)
                    }
                    refreshTodayHotTag(todayHotTag2, tagBean)
                }
                3 -> {
                    if (todayHotTag3 == null) {
                        val view = checkViewStubView(R.id.vs_today_hot_tag_3)
                        todayHotTag3 = FeedTagHolder(mContext, view)
                    }
                    refreshTodayHotTag(todayHotTag3, tagBean)
                }
                4 -> {
                    if (todayHotTag4 == null) {
                        val view = checkViewStubView(R.id.vs_today_hot_tag_4)
                        todayHotTag4 = FeedTagHolder(mContext, view)
                    }
                    refreshTodayHotTag(todayHotTag4, tagBean)
                }
            }
        }
        val todayTodayNewTitle = layoutView.findViewById<TextView>(R.id.tv_today_today_new_feed)
        todayTodayNewTitle?.paint?.isFakeBoldText = true

        // With no latest tags, the title and the whole container are hidden, so the individual
        // rows need no reset in this branch.
        if (bean.latestTags.isNullOrEmpty()) {
            todayTodayNewTitle?.visibility = View.GONE
            layoutView.findViewById<View>(R.id.tv_feed_hot_luntan_container)?.visibility = View.GONE
        } else {
            todayTodayNewTitle?.visibility = View.VISIBLE
            layoutView.findViewById<View>(R.id.tv_feed_hot_luntan_container)?.visibility = View.VISIBLE
            // The rows are hidden before rebinding, so rows beyond the new list's length stay
            // hidden.
            feedNewTag0?.visibility = View.GONE
            feedNewTag1?.visibility = View.GONE
            feedNewTag2?.visibility = View.GONE
            feedNewTag3?.visibility = View.GONE
            feedNewTag4?.visibility = View.GONE
            bean.latestTags?.forEachIndexed { index, tagBean ->
                when (index) {
                    0 -> {
                        if (feedNewTag0 == null) {
                            feedNewTag0 = checkViewStubView(R.id.vs_latest_tag_0)
                        }
                        refreshFeedNewTag(feedNewTag0, tagBean)
                    }
                    1 -> {
                        if (feedNewTag1 == null) {
                            feedNewTag1 = checkViewStubView(R.id.vs_latest_tag_1)
                        }
                        refreshFeedNewTag(feedNewTag1, tagBean)
                    }
                    2 -> {
                        if (feedNewTag2 == null) {
                            feedNewTag2 = checkViewStubView(R.id.vs_latest_tag_2)
                        }
                        refreshFeedNewTag(feedNewTag2, tagBean)
                    }
                    3 -> {
                        if (feedNewTag3 == null) {
                            feedNewTag3 = checkViewStubView(R.id.vs_latest_tag_3)
                        }
                        refreshFeedNewTag(feedNewTag3, tagBean)
                    }
                    4 -> {
                        if (feedNewTag4 == null) {
                            feedNewTag4 = checkViewStubView(R.id.vs_latest_tag_4)
                        }
                        refreshFeedNewTag(feedNewTag4, tagBean)
                    }
                }
            }
        }
    }

    /**
     * 热门股票
     */
    private fun refreshTodayHotStock(view: View?, stockBean: FeedHotStockBean) {
        // The whole row opens StockFeedListActivity for this ticker. The name view below has its
        // own listener, so a tap on the name goes to the stock detail route instead.
        view?.visibility = View.VISIBLE
        view?.setOnClickListener {
            val intent = Intent(mContext, StockFeedListActivity::class.java)
            intent.putExtra("ticker", stockBean.ticker)
            mContext?.startActivity(intent)
        }

        val tvName = view?.findViewById<TextView>(R.id.tv_today_stock_name)
        tvName?.text = stockBean.secShortName
        tvName?.setOnClickListener {
            // The stock detail screen is reached through an ARouter path, with the ticker passed
            // as a string extra.
            ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", stockBean.ticker)
                    .navigation()
        }

        val tvChgRate = view?.findViewById<TextView>(R.id.tv_today_stock_rate)
        tvChgRate?.text = stockBean.chgPctStr
        // The colour follows the sign of chgPct. For example, 1.5 picks tc_market_zhang_light,
        // -0.8 picks tc_market_die_light, and exactly 0 picks tc_market_default_light.
        tvChgRate?.setTextColor(
                if (stockBean.chgPct > 0) {
                    ContextCompat.getColor(Utils.getContext(), R.color.tc_market_zhang_light)
                } else if (stockBean.chgPct < 0) {
                    ContextCompat.getColor(Utils.getContext(), R.color.tc_market_die_light)
                } else {
                    ContextCompat.getColor(Utils.getContext(), R.color.tc_market_default_light)
                }
        )

        val tvFeedCount = view?.findViewById<TextView>(R.id.tv_today_stock_feed_count)
        // The label text is built from feedCount.
        tvFeedCount?.text = "入选${stockBean.feedCount}条线索"
    }

    /**
     * 热门话题
     */
    private fun refreshTodayHotTag(holder: FeedTagHolder?, feedTagBean: FeedTagBean) {
        // Binding the tag slot is left entirely to FeedTagHolder.
        holder?.setBean(feedTagBean)
    }

    /**
     * 新添论据
     */
    private fun refreshFeedNewTag(view: View?, feedTagBean: FeedTagBean) {
        view?.visibility = View.VISIBLE
        // Navigation happens only when feedCount is above 0. A null count is treated as 0, so
        // tapping such a row does nothing.
        view?.setOnClickListener {
            val feedCount = feedTagBean.feedCount ?: 0
            if(feedCount > 0){
                // The column list route receives the tag id as a string and the tag name as the
                // keyword.
                ARouter.getInstance().build("/feed/column/list")
                        .withString("id", feedTagBean.id.toString())
                        .withString("keyword", feedTagBean.name)
                        .navigation()
            }
        }
        val title = view?.findViewById<TextView>(R.id.tv_feed_hot_luntan_title)
        title?.text = feedTagBean.name
        // A feedCount of 3 gives color_H20, while 0 or null gives color_H5, which marks the same
        // rows whose click does nothing.
        val tagColor = feedTagBean.feedCount?.let {
            if (it > 0) {
                R.color.color_H20
            } else {
                R.color.color_H5
            }
        } ?: R.color.color_H5
        title?.setTextColor(ContextCompat.getColor(title.context, tagColor))
        val content = view?.findViewById<TextView>(R.id.tv_feed_hot_luntan_content)
        // An empty or null summary hides the content line, so no blank line remains under the
        // title.
        if (feedTagBean.summary.isNullOrEmpty()) {
            content?.visibility = View.GONE
        } else {
            content?.visibility = View.VISIBLE
            content?.text = feedTagBean.summary
        }
    }

    /**
     * 展开ViewStub
     */
    private fun checkViewStubView(vId: Int): View? {
        // Returns null when the stub is not found, for example because it was already inflated.
        // The caller's field then stays null, and the null-safe refresh calls skip the slot.
        val viewStub = layoutView?.findViewById<ViewStub>(vId)
        return viewStub?.inflate()
    }
}
