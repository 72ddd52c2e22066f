/*
 * Shows a segment summary line with clickable stock tags above a two-page pager of industry and
 * theme segments, fed by LiveData from view models scoped to the hosting FragmentActivity.
 * onViewCreated binds the layout, gets MarketHsViewModel and SegmentViewModel, and hands the
 * segment model to the market model. It then builds the pages and attaches observers that push
 * summary and segment data into the views. Selecting a page sets the model's curTabType and
 * refetches the brief. The segment container is hidden whenever timeOn0915To0925 emits true.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.TagsTextView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketMarketV2HsSegmentCardBinding
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHsViewModel
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg
import com.calnetor.irr.rrp_api.robotmarket.bean.StockBeanAbs

class SegmentCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    override fun getLayout() = R.layout.stockmarket_market_v2_hs_segment_card

    /**
     * Stays null if rl_hs_market_segment_container is not found, in which case the more-button
     * click handler is never registered.
     */
    private var binding: StockmarketMarketV2HsSegmentCardBinding? = null

    private var tagContainer: LinearLayout? = null
    private var tvValue: TagsTextView? = null

    override fun onViewCreated(view: View?) {
        view?.findViewById<View?>(R.id.rl_hs_market_segment_container)?.let {
            binding = StockmarketMarketV2HsSegmentCardBinding.bind(it)
        }
        view?.also {
            // Casting context to FragmentActivity throws if the card is hosted elsewhere. Both
            // models are activity-scoped, so other views in the same activity share these
            // instances.
            val marketModel = ViewModelProvider(context as FragmentActivity).get(MarketHsViewModel::class.java)
            val model = ViewModelProvider(context as FragmentActivity).get(SegmentViewModel::class.java)
            //摘要
            tagContainer = rootView.findViewById(R.id.ll_tag_container)
            tvValue = rootView.findViewById(R.id.tv_value)
            // Tapping the summary opens /robotmarket/main with tab set to 1.
            tvValue?.setOnClickListener {
                ARouter.getInstance().build("/robotmarket/main").withInt("tab",1).navigation()
            }

            //设置摘要跟板块tab
            val tabLayout = view.findViewById<DYTabLayout>(R.id.tab_layout)
            val viewPager = view.findViewById<ViewPager>(R.id.viewpager)

            viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) { }

                override fun onPageSelected(position: Int) {
                    // Position 0 maps to "industry" and every other position maps to "theme",
                    // matching the page order built below.
                    if (position == 0) model.curTabType = "industry" else model.curTabType = "theme"
                    model.fetchHsSegmentBrief()
                }

            })

            // List order fixes page positions (0 industry, 1 theme), which onPageSelected, the
            // titles and the more button all rely on.
            val views = mutableListOf<View>()
            val industryView = SegmentPageView(context)
            industryView.type = "industry"
            val conceptView = SegmentPageView(context)
            conceptView.type = "theme"
            views.add(industryView)
            views.add(conceptView)

            val adapter = Adapter(views)
            viewPager.adapter = adapter
            tabLayout.setupWithViewPager(viewPager)

            marketModel.segmentViewModel = model

            // The activity is the lifecycle owner, so these observers stay active for the
            // activity's lifetime rather than the card's.
            model.segmentMsgCardData.observe(context as FragmentActivity, Observer {
                setSummary(it)
            })

            //获取行业板块数据
            model.segmentIndustryBriefData.observe(context as FragmentActivity, Observer {
                // The pager is made visible on the first emission from either brief stream,
                // including a null one.
                viewPager.visibility = View.VISIBLE
                if (it != null) {
                    industryView.setTree(it)
                } else {
                    industryView.setTree(null)
                }
            })

            //获取概念板块数据
            model.segmentConceptBriefData.observe(context as FragmentActivity, Observer {
                viewPager.visibility = View.VISIBLE
                if (it != null) {
                    conceptView.setTree(it)
                } else {
                    conceptView.setTree(null)
                }
            })

            marketModel.timeOn0915To0925.observe(context as FragmentActivity, Observer {
                // This is the same container the binding was built from, so hiding it also hides
                // the more button and the summary.
                val segmentContainer = findViewById<View>(R.id.rl_hs_market_segment_container)
                segmentContainer.visibility = if (it) View.GONE else View.VISIBLE
            })
        }

        binding?.btnMore?.let {
            RxJavaUtils.viewClick(it) {
                // Page 0 opens the detail screen on tab 0; any other value, including null, opens
                // tab 1.
                val position = binding?.viewpager?.currentItem
                ARouter.getInstance().build("/market/segment/detail").withInt("tab", if (position == 0) 0 else 1).navigation()
            }
        }
    }

    override fun destroy() {

    }

    /**
     * Serves a fixed list of pre-built views. instantiateItem adds a view to the container and
     * returns it as the page key, and isViewFromObject compares the key with the view by equality.
     */
    class Adapter(val list: List<View>) : PagerAdapter() {
        /**
         * Titles are indexed by page position, so the view list must have no more than two
         * entries.
         */
        private val titles = mutableListOf<String>("行业板块", "概念板块")
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getCount(): Int {
            return list.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val current = list[position]
            container.addView(current)
            return current
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    /**
     * The tag container is hidden first and shown again only when lastAbs is non-null. The text is
     * data plus a space plus lastAbs; for example, "A" and "B" give "A B". Any exception is caught
     * and printed, which can leave the views partly updated.
     */
    fun setSummary(data: NewAreaMsg?) {
        tagContainer?.visibility = View.GONE
        try {
            data?.apply {
                if (this.socketAreaMsg.lastAbs != null) tagContainer?.visibility = View.VISIBLE
                val desc = this.data +  " " + this.socketAreaMsg.lastAbs
                tvValue?.setSpannableText(desc)
                tvValue?.text = desc
                val tags = arrayListOf<TagsTextView.TagBinder?>()
                // Builds one clickable tag per stock in stockBeanAbsList, and null binders are
                // dropped before applying.
                for (stockBeanAbs in this.socketAreaMsg.stockBeanAbsList) {
                    tags.add(getTags(stockBeanAbs))
                }
                tvValue?.setClickableTags(tags.filterNotNull())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each tag is labelled with the stock name, and clicking it opens /stock/detail with that
     * stock's ticker.
     */
    private fun getTags(data: StockBeanAbs): TagsTextView.TagBinder? {
        return TagsTextView.TagBinder(data.name) { v ->
            ARouter.getInstance().build("/stock/detail")
                .withString("ticker", data.ticker).navigation()
        }
    }
}
