/*
 * Builds and drives the discovery screen's left navigation column. It holds a fixed hot and rank
 * pair, one generated button per tag category, then column and follow buttons, all kept in btnList
 * in the same order as their views in the container. A click restyles every button through
 * refreshBtnView, records the chosen content wrapper in curShowWrapper, shows that wrapper and
 * hides the rest. onVisible syncs through the shared view model, rebuilds the buttons when
 * categories arrive or none exist yet, then reshows the current wrapper, defaulting to hot and
 * rank.
 */
package com.calnetor.irr.home.main.discovery

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.irr.home.main.search.DiscoverySearchActivity
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean
import com.calnetor.irr.home.R

class LeftNavBarWrapper(private val context: Context, private val rootView: View) {

    private var hotAndRankWrapper: HotAndRankWrapper? = null
    private var tagListWrapper: TagListWrapper? = null
    private var columnListWrapper: ColumnListWrapper? = null
    private var myFollowWrapper: MyFollowWrapper? = null

    private val tvDiscoveryHot = rootView.findViewById<TextView>(R.id.tv_discovery_hot)
    private val tvDiscoveryRank = rootView.findViewById<TextView>(R.id.tv_discovery_rank)
    private val tvDiscoveryColumn = rootView.findViewById<TextView>(R.id.tv_discovery_column)
    private val tvDiscoveryFollow = rootView.findViewById<TextView>(R.id.tv_discovery_follow)

    /**
     * Baseline paint flags with fake bold cleared, captured in resetBtnList; every button is reset
     * to it and the selected one gets it plus bold.
     */
    private var initTvFlag: Int = 0
    private val btnList = mutableListOf<TextView?>() //用来存储左侧各个导航按钮的数组
    /**
     * Holds one of the four wrappers and is compared by equality to decide which one to show; null
     * until the first onVisible.
     */
    private var curShowWrapper: Any? = null


    /**
     * Lazy, so the cast of context to ViewModelStoreOwner first runs in onVisible and throws there
     * if the context is not an owner.
     */
    private val viewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(HomeDiscoveryViewModel::class.java)
    }


    init {
        rootView.findViewById<View>(R.id.fl_right_feed_tag_container)?.let {
            it.background =
                ShapeUtils.createRectRadii(R.color.color_W1, 8, 8, 8, 8, 0, 0, 0, 0)
        }


        // Hot and rank sit at btnList positions 0 and 1, so the callback index maps straight in.
        // It restyles only while this wrapper is showing and the index is in range; for example, 1
        // highlights the rank button.
        hotAndRankWrapper = HotAndRankWrapper(context, rootView) { clickPageName ->
            if (curShowWrapper == hotAndRankWrapper && clickPageName < btnList.size) {
                refreshBtnView(btnList[clickPageName])
            }
        }


        // 标签页按钮排在热门、排行两个按钮之后，所以下标偏移 2
        tagListWrapper = TagListWrapper(context, rootView) { clickPageName ->
            if (curShowWrapper == tagListWrapper) {
                // The first category reported as 0 maps to btnList[2], the first generated tag
                // button.
                if (clickPageName + 2 < btnList.size) {
                    refreshBtnView(btnList[clickPageName + 2])
                }
            }
        }


        columnListWrapper = ColumnListWrapper(rootView)
        myFollowWrapper = MyFollowWrapper(rootView)

        rootView.findViewById<View>(R.id.fl_btn_search)?.setOnClickListener {
            context.startActivity(Intent(context, DiscoverySearchActivity::class.java))
            HomeTrackUtils.clickDiscoverySearchTrack()
        }

    }


    fun onVisible() {
        viewModel.syncData {
            // Rebuilds on a non-null sync result or when nothing is built yet, then falls back to
            // the view model's current categories. If that is null too, only the four fixed
            // buttons appear.
            if (it != null || btnList.isEmpty()) {
                resetBtnList(it ?: viewModel.tagCategorysData.value)
            }

            if (curShowWrapper == null) {
                curShowWrapper = hotAndRankWrapper
            }

            when (curShowWrapper) {
                // -1 is the same value the hot and rank click handlers pass when switching in from
                // another wrapper.
                hotAndRankWrapper -> hotAndRankWrapper?.onVisible(-1, true)
                tagListWrapper -> tagListWrapper?.onVisible(null, true)
                columnListWrapper -> columnListWrapper?.onVisible()
                myFollowWrapper -> myFollowWrapper?.onVisible()
            }
        }
    }


    private fun resetBtnList(categoryList: List<FeedTagCategoryBean>?) {
        val llListContainer = rootView.findViewById<ViewGroup>(R.id.ll_tag_category_container)
        llListContainer?.let {
            // Rebuilding from empty keeps btnList order identical to view order, which the index
            // mapping in the wrapper callbacks depends on.
            it.removeAllViews()
            btnList.clear()
            btnList.add(tvDiscoveryHot)
            llListContainer.addView(tvDiscoveryHot)
            btnList.add(tvDiscoveryRank)
            llListContainer.addView(tvDiscoveryRank)

            // Taken before any tag view is created because createNewTagTextView applies it. Bold
            // is masked off so the baseline is plain even if rank is currently highlighted.
            initTvFlag = (tvDiscoveryRank?.paint?.flags ?: 0) and Paint.FAKE_BOLD_TEXT_FLAG.inv()

            val tagHeight: Int = ScreenUtils.dp2px(50f)
            val tagPaddingLeft: Int = ScreenUtils.dp2px(10f)

            categoryList?.forEach { tagTab ->
                createNewTagTextView(tagTab, llListContainer, tagHeight, tagPaddingLeft)
            }

            btnList.add(tvDiscoveryColumn)
            llListContainer.addView(tvDiscoveryColumn)
            btnList.add(tvDiscoveryFollow)
            llListContainer.addView(tvDiscoveryFollow)

            tvDiscoveryHot?.setOnClickListener { v ->
                refreshBtnView(v)
                // Passes 0 only when hot and rank is already the shown wrapper; otherwise -1, like
                // a fresh switch.
                hotAndRankWrapper?.onVisible(if (curShowWrapper == hotAndRankWrapper) 0 else -1)
                curShowWrapper = hotAndRankWrapper
                tagListWrapper?.onInVisible()
                columnListWrapper?.onInVisible()
                myFollowWrapper?.onInVisible()

            }

            tvDiscoveryRank?.setOnClickListener { v ->
                refreshBtnView(v)
                // Same rule as hot, with 1 marking the rank page.
                hotAndRankWrapper?.onVisible(if (curShowWrapper == hotAndRankWrapper) 1 else -1)
                curShowWrapper = hotAndRankWrapper
                tagListWrapper?.onInVisible()
                columnListWrapper?.onInVisible()
                myFollowWrapper?.onInVisible()
            }

            tvDiscoveryColumn?.setOnClickListener { v ->
                refreshBtnView(v)
                curShowWrapper = columnListWrapper
                hotAndRankWrapper?.onInVisible()
                tagListWrapper?.onInVisible()
                columnListWrapper?.onVisible()
                myFollowWrapper?.onInVisible()
            }

            tvDiscoveryFollow?.setOnClickListener { v ->
                if (User.INSTANCE.isLogin()) {
                    refreshBtnView(v)
                    curShowWrapper = myFollowWrapper
                    hotAndRankWrapper?.onInVisible()
                    tagListWrapper?.onInVisible()
                    columnListWrapper?.onInVisible()
                    myFollowWrapper?.onVisible()
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }

            }

        }
    }


    private fun refreshBtnView(clickView: View?) {
        // Null entries are skipped by the safe calls. A null or non-TextView clickView leaves
        // every button unselected.
        for (childNavTabView in btnList) {
            childNavTabView?.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_H20))
            childNavTabView?.setBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.transparent))
            childNavTabView?.paint?.flags = initTvFlag
        }
        if (clickView is TextView) {
            clickView.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
            clickView.setBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_W1))
            clickView.paint?.flags = initTvFlag or Paint.FAKE_BOLD_TEXT_FLAG
        }
    }

    private fun createNewTagTextView(categoryBean: FeedTagCategoryBean, parent: ViewGroup, tagHeight: Int, tagPaddingLeft: Int) {
        val textView = AppCompatTextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            tagHeight
        )
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.text = categoryBean.category
        // The bean is stored as the view tag so the click handler can read it back for
        // tagListWrapper.
        textView.tag = categoryBean
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        textView.paint?.flags = initTvFlag
        textView.setPadding(tagPaddingLeft, 0, 0, 0)

        parent.addView(textView)
        // Appended after hot and rank and before column and follow, which gives the +2 offset used
        // by the tag list callback.
        btnList.add(textView)

        textView.setOnClickListener { v ->
            refreshBtnView(v)
            // The tag wrapper is shown before curShowWrapper changes, matching the hot and rank
            // handlers.
            tagListWrapper?.onVisible(v.tag as FeedTagCategoryBean)
            curShowWrapper = tagListWrapper
            hotAndRankWrapper?.onInVisible()
            columnListWrapper?.onInVisible()
            myFollowWrapper?.onInVisible()
        }
    }


}
