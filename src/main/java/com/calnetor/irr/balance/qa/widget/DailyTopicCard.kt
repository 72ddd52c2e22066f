/*
 * Shows a daily question card. It takes the QACenterViewModel from the host context, observes its
 * daily topic, and 800 ms after each update either hides the card or fills in the bounty, title,
 * button label and answers. Several answers go into a horizontal pager with an indicator, which a
 * main-looper timer pages forward; a single answer goes into a plain text view instead. Taps on
 * the card, the button or any answer page open the detail route for the topic the view model
 * currently holds, and destroy stops the timer.
 */
package com.calnetor.irr.balance.qa.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.time.timer.SimpleTimer
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.utils.BitmapUtils
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerAdapter
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceDailyTopicAnswerItemBinding
import com.calnetor.irr.balance.databinding.BalanceDailyTopicCardLayoutBinding
import com.calnetor.irr.balance.qa.QACenterViewModel
import com.calnetor.irr.balance.qa.bean.TopicBean

class DailyTopicCard(
    context: Context,
    attrs: AttributeSet?
) : BaseLazyStatusCardView(context, attrs) {

    /**
     * Stays null until onViewCreated finds ll_content, and every later use goes through
     * binding?.run, so earlier calls change nothing.
     */
    private var binding: BalanceDailyTopicCardLayoutBinding? = null
    private var viewModel: QACenterViewModel? = null
    /**
     * At most one timer is kept: render stops and replaces the previous one, and destroy stops it
     * and clears the field.
     */
    private var timer: SimpleTimer? = null

    override fun getLayout(): Int {
        return R.layout.balance_daily_topic_card_layout
    }

    override fun onViewCreated(view: View?) {
        // If the layout has no ll_content, the method returns before binding, so clicks are never
        // wired and render has nothing to fill.
        val contentView = view?.findViewById<View>(R.id.ll_content) ?: return
        binding = BalanceDailyTopicCardLayoutBinding.bind(contentView)
        initView()
    }

    override fun destroy() {
        timer?.stop()
        timer = null

    }

    private fun initView() {
        binding?.run {
            // One listener serves both the root and the button; it passes no id, so
            // gotoAnswerDetail falls back to the id of the topic in the view model.
            val onClick = OnClickListener { gotoAnswerDetail() }
            root.setOnClickListener(onClick)
            btnConfirm.setOnClickListener(onClick)
        }
    }

    override fun initLiveData(ctx: Context) {
        if (ctx is ViewModelStoreOwner) {
            // The view model is scoped to ctx, so other views using the same owner share its daily
            // topic data.
            viewModel = ViewModelProvider(ctx).get(QACenterViewModel::class.java)
        }
        if (ctx is LifecycleOwner) viewModel?.run {
            dailyTopicResource?.observe(context as LifecycleOwner, Observer {
                // Each emission is applied 800 ms later; a null topic sets the card to GONE, and a
                // non-null one is rendered before the card is made visible.
                postDelayed({
                    visibility = if (it != null) {
                        render(it)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }, 800L)
            })
        }
        // The fetch runs even when ctx is not a LifecycleOwner, in which case no observer is
        // attached to receive the result.
        viewModel?.fetchDailyTopic()
    }

    private fun render(bean: TopicBean) {
        binding?.run{
            tvCashLabel.text = "悬赏${bean.bountyStr}元"
            tvTitle.text = bean.content
            // A null answer count becomes 0, so the second line of the button label is left out.
            val count = bean.answerCount ?: 0
            btnConfirm.text = RichTextUtils.MultiBuilder(Utils.getContext()).apply {
                appendStyleSpan("我说两句", R.style.balance_daily_topic_title_style)
                if (count > 0) {
                    appendStyleSpan("\n${count}人正在讨论", R.style.balance_daily_topic_subtitle_style)
                }
            }.build()

            // A null or empty answer list hides the whole answer frame, and the timer is left as
            // it was.
            if (bean.answerContents.isNullOrEmpty()) {
                flAnswer.visibility = View.GONE
            } else {

                if (bean.answerContents.size > 1) {
                    groupUltra.visibility = View.VISIBLE
                    tvTopicAnswer.visibility = View.GONE
                    // A new adapter is created on every render, so its holder cache starts empty
                    // each time.
                    ultraViewpager.adapter = UltraViewPagerAdapter(TopicPagerAdapter(bean.answerContents))
                    ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
                    ultraIndicator.setViewPager(ultraViewpager)
                    ultraIndicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .setFocusIcon(BitmapUtils.createRoundedCornerBitmap(ScreenUtils.dp2px(10f), ScreenUtils.dp2px(3f),
                            ContextCompat.getColor(Utils.getContext(), R.color.color_B13), ScreenUtils.dp2px(4f)))
                        .setNormalIcon(BitmapUtils.createRoundedCornerBitmap(ScreenUtils.dp2px(6f), ScreenUtils.dp2px(3f),
                            ContextCompat.getColor(Utils.getContext(), R.color.color_H12), ScreenUtils.dp2px(4f)))
                        .setIndicatorPadding(ScreenUtils.dp2px(3f))
                        .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    // Stopping the old timer first keeps repeated renders from stacking several
                    // auto-scroll timers on the same pager.
                    timer?.run {
                        stop()
                        timer = null
                    }
                    // auto-scroll to the next answer every 8 seconds
                    timer = SimpleTimer(Looper.getMainLooper())
                    timer?.apply {
                        setCallback {
                            // The page change is posted to the view, and nextItem decides which
                            // page comes next.
                            post { ultraViewpager.currentItem = ultraViewpager.nextItem }
                        }
                        start(8000L, 8000L)
                    }
                } else {
                    // With exactly one answer, any running timer is stopped and dropped, so the
                    // hidden pager no longer advances.
                    timer?.run {
                        stop()
                    }
                    timer = null
                    groupUltra.visibility = View.GONE
                    tvTopicAnswer.visibility = View.VISIBLE
                    tvTopicAnswer.text = bean.answerContents[0]
                }
                flAnswer.visibility = View.VISIBLE
            }

        }
    }

    /**
     * When no id is given, the id is read from the view model's current topic; if both are null,
     * nothing happens. Otherwise the detail URL is built from the configured base URL plus the id
     * and passed as rawUrl to the route.
     */
    private fun gotoAnswerDetail(id: Long? = null) {
        val finalId = id ?: viewModel?.dailyTopicResource?.value?.id

        if (finalId != null) {
            val rawUrl = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/qa/question/detail?id=$finalId"
            ARouter.getInstance().build("/rrpqa/question/comment")
                .withString("rawUrl", rawUrl)
                .navigation()
        }
    }

    /**
     * Pages over the answer strings. It keeps one holder per position in holderCache, so a page
     * that comes back into view reuses its inflated view.
     */
    inner class TopicPagerAdapter(
        private val mBeans: List<String>?
    ) : PagerAdapter() {
        private val holderCache = SparseArray<BaseHolder<String>>()
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The page key is the holder itself, and it matches a view only if that view is the
            // holder's own layoutView instance.
            return obj is BaseHolder<*> && view === obj.layoutView
        }

        /**
         * Only the view is removed from the container; the holder stays in holderCache for
         * instantiateItem to reattach.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is BaseHolder<*>) {
                val view = `object`.layoutView
                view?.run {
                    container.removeView(this)
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A null list, or a position at or past its size, throws instead of creating a page.
            if (mBeans.isNullOrEmpty() || mBeans.size <= position) throw NullPointerException()
            var holder = holderCache[position]
            var itemView: View?
            if (holder == null) {
                itemView = createItemView(context, container, position)
                itemView?.run {
                    holder = createItemHolder(this@DailyTopicCard.context, itemView, position)
                    holderCache.put(position, holder)
                }
            } else {
                itemView = holder?.layoutView
            }
            // Views are added and rebound only when they are not already attached. For example, a
            // cached page removed in destroyItem has no parent, so it is added again and its text
            // is set again.
            if (itemView?.parent == null) {
                container.addView(itemView)
                holder?.setBean(mBeans[position])
            }
            return holder!!
        }

        override fun getCount(): Int {
            return mBeans?.size ?: 0
        }

        private fun createItemHolder(context: Context, view: View, position: Int): BaseHolder<String> {
            // Tapping an answer also opens the topic detail, because no id is passed.
            return AnswerViewHolder(context, view) { gotoAnswerDetail() }
        }

        private fun createItemView(ctx: Context, parent: ViewGroup, position: Int): View {
            val idType = R.layout.balance_daily_topic_answer_item
            // Inflates without attaching, because instantiateItem adds the view to the container
            // itself.
            return LayoutInflater.from(ctx).inflate(idType, parent, false)
        }
    }

    inner class AnswerViewHolder constructor(
        context: Context?,
        view: View,
        block: (() -> Unit)? = null
    ): BaseHolder<String>(context, view) {
        val mBinding: BalanceDailyTopicAnswerItemBinding = BalanceDailyTopicAnswerItemBinding.bind(view)

        init {
            mBinding.tvContent.setOnClickListener { block?.invoke() }
        }

        /**
         * The answer text is shown as given; a null bean leaves the text view empty.
         */
        override fun setContent(ctx: Context, bean: String?) {
            mBinding?.tvContent?.text = bean
        }
    }


}
