/*
 * Shows one award-winning answer as a card, using strings the view model already formatted. The
 * binding is created once in onViewCreated, and bindData must come after it, or the bean is stored
 * but nothing is drawn. The answer body is cut in a post callback because the cut depends on the
 * text view's measured width. The detail view appears only when text was cut.
 */
package com.calnetor.irr.balance.qa.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.text.CenteredImageSpan
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceAwardWinningQaItemBinding
import com.calnetor.irr.balance.qa.bean.AwardWinningQaBean

class AwardWinningQaCard(context: Context) : BaseStatusCardView(context) {

    private var binding: BalanceAwardWinningQaItemBinding? = null

    private var mBean: AwardWinningQaBean? = null

    override fun getLayout(): Int {
        return R.layout.balance_award_winning_qa_item
    }

    override fun onViewCreated(view: View?) {
        // The binding wraps the ll_content child, so the click listener sits on that child rather
        // than on the card itself.
        view?.findViewById<View>(R.id.ll_content)?.let {
            binding = BalanceAwardWinningQaItemBinding.bind(it).apply {
                root.setOnClickListener {
                    // mBean is read at click time, so a card bound again opens its current
                    // question.
                    gotoAnswerDetail(mBean?.questionId)
                }
            }
        }
    }

    override fun destroy() {

    }

    fun bindData(bean: AwardWinningQaBean?) {
        mBean = bean
        // mBean is kept even on this early return, so a later click still uses it.
        if (bean == null || binding == null) {
            return
        }
        binding?.apply {
            // The "[image]" placeholder is drawn as the centered question icon, and the question
            // text follows after a space.
            tvTitle.text = RichTextUtils.MultiBuilder(context)
                .appendSpanList("[image]", CenteredImageSpan(context, R.drawable.balance_ic_q))
                .appendText(" ${bean.belongQuestion}")
                .build()
            Imageloader.showImageView(
                context,
                R.drawable.balance_ic_answer_logo,
                bean.authorAvatar,
                ivIcon
            )
            tvAnswerNickname.text = bean.authorNickname
            if (!bean.qaTitle.isNullOrEmpty()) {
                tvAnswerLabel.text = bean.qaTitle
                tvAnswerLabel.visibility = View.VISIBLE
            } else {
                tvAnswerLabel.visibility = View.GONE
            }
            tvRewardCash.text = "[获得${bean.bountyStr}元]"
            tvAnswerDate.text = bean.approveTimeStr
            // measure after layout so the text view width is known
            post {
                val answerContent = obtainAnswerContent(bean.content)
                tvAnswerContent.text = answerContent
                // TextUtils.ellipsize returns shorter text only when it cut something. A length at
                // least the original's means the whole answer fits, so the detail view is hidden.
                if (answerContent.length >= (bean.content?.length ?: 0)) {
                    tvAnswerDetail.visibility = View.GONE
                } else {
                    tvAnswerDetail.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun obtainAnswerContent(originContent: String?): String {
        return if (originContent.isNullOrEmpty()) {
            ""
        } else {
            binding?.run {
                // The width budget is three times the padded-out content width minus six text
                // sizes. For example, width 1000, no padding and textSize 40 give 3000 - 240 =
                // 2760 px.
                val maxLines = tvAnswerContent.textSize * 6
                val availableWidth =
                    (tvAnswerContent.width - tvAnswerContent.paddingLeft - tvAnswerContent.paddingRight) * 3F - maxLines
                TextUtils.ellipsize(originContent, tvAnswerContent.paint,
                    availableWidth, TextUtils.TruncateAt.END).toString() ?: ""
            } ?: ""
        }
    }

    private fun gotoAnswerDetail(qId: Long? = null) {
        // A null question id does nothing. Otherwise a detail URL holding the id is passed to the
        // router as rawUrl.
        qId?.let {
            val url = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/qa/question/detail?id=$it"
            ARouter.getInstance().build("/rrpqa/question/comment")
                .withString("rawUrl", url).navigation()
        }
    }
}
