/*
 * Shows one row of the latest questions list. bindData stores the bean and fills the tag, bounty,
 * content, question state and answer count, and tapping the row opens the question detail route.
 * The click reads the stored bean when tapped, so a rebound row opens its new question.
 */
package com.calnetor.irr.balance.qa.widget

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceLatestQuestingsItemBinding
import com.calnetor.irr.balance.qa.bean.LastQuestionBean

class LatestQuestionsCard(context: Context) : BaseStatusCardView(context) {

    /**
     * Stays null until onViewCreated finds ll_content; until then bindData only stores the bean.
     */
    private var binding: BalanceLatestQuestingsItemBinding? = null

    private var mBean: LastQuestionBean? = null

    override fun getLayout(): Int {
        return R.layout.balance_latest_questings_item
    }

    override fun onViewCreated(view: View?) {
        val contentView = view?.findViewById<View>(R.id.ll_content) ?: return

        binding = BalanceLatestQuestingsItemBinding.bind(contentView).apply {
            root?.let {
                it.setOnClickListener {
                    // mBean is read when the tap happens, not when the listener is set up.
                    gotoAnswerDetail(mBean?.id)
                }
            }
        }
    }

    override fun destroy() {}

    /**
     * A null bean clears mBean, so taps stop navigating, but the views keep their previous text.
     */
    fun bindData(bean: LastQuestionBean?) {
        mBean = bean
        bean?.apply {
            binding?.run {
                tvLabel01.apply {
                    // A null or empty tag hides its label rather than showing a blank one.
                    if (bean.tag.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        text = bean.tag
                        visibility = View.VISIBLE
                    }
                }
                tvLabel02.apply {
                    if (bountyStr.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        text = "悬赏${bountyStr}元"
                        visibility = View.VISIBLE
                    }
                }
                tvContent.text = content
                tvDate.text = questionState
                // A null answer count is shown as "0".
                tvCommitCount.text = (this@apply.answerCount ?: 0).toString()
            }
        }
    }

    /**
     * With a null id nothing happens; otherwise the detail URL is built from the configured base
     * URL and the id, then passed as rawUrl.
     */
    private fun gotoAnswerDetail(id: Long? = null) {
        if (id != null) {
            val rawUrl = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/qa/question/detail?id=$id"
            ARouter.getInstance().build("/rrpqa/question/comment")
                .withString("rawUrl", rawUrl)
                .navigation()
        }
    }
}
