/*
 * Drives the browse-mode feed list on top of BaseCardRvWrapper. Every item is shown as a
 * BrowseModeFeedCard of the text-image card type. Clicking a card reveals the bottom bar with a
 * short pulse animation, and any scroll-state change hides the bar again. The constructor adds a
 * 5dp divider, registers that scroll listener and, when asked, pre-creates view holders on a
 * computation thread. searchVisibleCardBeans walks a view tree and collects the beans of home
 * cards that sit above the host's bottom navigation.
 */
package com.calnetor.irr.home.browse

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.ECardType
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.main.clue.common.cards.only1.ClueRecommendCard
import com.calnetor.irr.home.main.clue.recommend.MenuParentHost
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * needPreLoad only decides whether preLoadCard runs during construction. The show/hide behaviour
 * has an effect only if rootView contains bottom_bar_layout.
 */
class BrowseModeUIWrapper(
    context: Context,
      rootView: View, private val viewModel: BasePageViewModel<FeedListBean.DataBean.ListBean>,
      needPreLoad: Boolean
) : BaseCardRvWrapper<FeedListBean.DataBean.ListBean>(context, rootView, EThemeColor.LIGHT,
    viewModel
) {

      /**
       * This is the same bottom_bar_layout view the activity looks up. Card clicks show it and
       * scrolls hide it.
       */
      private var fullModeLayout: View? = null

      init {
            fullModeLayout = rootView.findViewById(R.id.bottom_bar_layout)
            recyclerView?.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H1))
                .size(ScreenUtils.dp2px(5f))
                .build())
            // onScrollStateChanged fires on every state change, so the bar disappears as soon as
            // the list starts moving. It stays hidden until the next card click.
            setScrollViewListener(object : RecyclerView.OnScrollListener() {
                  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        fullModeLayout?.run { visibility = View.GONE }
                  }
            })
            if (needPreLoad) {
                  preLoadCard()
            }
      }


      /**
       * The search is depth-first. A BaseHomeCardV2 is treated as a leaf and its children are not
       * visited, other ViewGroups are recursed into, and plain views are skipped.
       * ClueRecommendCard is always skipped, and nothing is added when the context is not a
       * MenuParentHost. Beans are appended to dataList in traversal order. Each call has its own
       * try, so an exception skips only that view's subtree.
       */
      fun searchVisibleCardBeans(view: View?, dataList: MutableList<FeedListBean.DataBean.ListBean>) {
            if (view == null) return
            try {
                  if (view is BaseHomeCardV2) {
                        if (view !is ClueRecommendCard) {
                              val tempPosition = IntArray(2)
                              view.getLocationOnScreen(tempPosition)
                              val host = context as? MenuParentHost
                              // Only the card's top edge counts. Example: with bottomNavPositionY
                              // at 1800, a card whose top is at y 1750 is kept, while one whose
                              // top is at 1800 or lower is not.
                              if (host != null && tempPosition[1] < host.bottomNavPositionY) {
                                    view.bean?.run { dataList.add(this) }
                              }
                        }
                  } else if (view is ViewGroup) {
                        if (view.childCount > 0) {
                              for (i in 0 until view.childCount) {
                                    searchVisibleCardBeans(view.getChildAt(i), dataList)
                              }
                        }
                  }
            } catch (e: Exception) { e.printStackTrace() }
      }

      fun setScrollViewListener(scrollViewListener: RecyclerView.OnScrollListener) {
            recyclerView?.addOnScrollListener(scrollViewListener)
      }

      @SuppressLint("CheckResult")
      private fun preLoadCard() {
            Observable.just(1)
                .observeOn(Schedulers.computation())
                .subscribe {
                      loadPoolViewHolder(ECardType.FEED_TEXT_IMG_CARD.type, 7)
                }
      }

      override fun setCardContent(
          context: Context?,
          cardView: BaseCardView?,
          bean: FeedListBean.DataBean.ListBean?
      ) {
            bean?.run {
                  // position comes from an equality search in the wrapper's list. It is -1 when
                  // the bean is not in list, and for duplicates it is the index of the first
                  // match.
                  bean.position = list.indexOf(bean)
                  if (cardView is BaseHomeCardV2) {
                        (cardView as BaseHomeCardV2).run {
                              bean?.let { setBean(it) }
                              // Each bind assigns a new handler, replacing whatever an earlier
                              // bind of a recycled card set.
                              this.itemClickBlock = {
                                    showFullModeLayout()
                              }
                        }
                  }
            }
      }

      override fun createCardView(
          context: Context,
          parent: ViewGroup?,
          viewType: Int
      ): BaseCardView {
            // viewType is ignored, so every position gets the same card class.
            return BrowseModeFeedCard(context)
      }

      override fun getCardType(position: Int, bean: FeedListBean.DataBean.ListBean): Int {
            return ECardType.FEED_TEXT_IMG_CARD.type
      }

      private fun showFullModeLayout() {
            fullModeLayout?.run {
                  visibility = View.VISIBLE
                  VdsAgent.onSetViewVisibility(this, View.VISIBLE)
                  propertyValuesHolderDown(this)
            }
      }

      /**
       * All three holders share the same 13 keyframes, spread evenly over the 200 ms duration,
       * about 17 ms per step. The view drops at once from 1 to 0.9 in size and opacity, holds
       * there, then climbs back to 1 in 0.01 steps, so it ends where it started.
       */
      fun propertyValuesHolderDown(view: View) {
            //属性值分成多份，某段 —— 属性改变的多少
            val alpha = PropertyValuesHolder.ofFloat(
                "alpha",
                1f,
                0.9f,
                0.9f,
                0.91f,
                0.92f,
                0.93f,
                0.94f,
                0.95f,
                0.96f,
                0.97f,
                0.98f,
                0.99f,
                1f
            )
            //缩放
            val scaleX = PropertyValuesHolder.ofFloat(
                "scaleX",
                1f,
                0.9f,
                0.9f,
                0.91f,
                0.92f,
                0.93f,
                0.94f,
                0.95f,
                0.96f,
                0.97f,
                0.98f,
                0.99f,
                1f
            )
            //缩放
            val scaleY = PropertyValuesHolder.ofFloat(
                "scaleY",
                1f,
                0.9f,
                0.9f,
                0.91f,
                0.92f,
                0.93f,
                0.94f,
                0.95f,
                0.96f,
                0.97f,
                0.98f,
                0.99f,
                1f
            )
            // Putting alpha, scaleX and scaleY on one animator keeps them in step. Scaling happens
            // around the view's pivot, which defaults to its centre.
            val combine = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY)

            combine.setDuration(200).start()
      }

}
