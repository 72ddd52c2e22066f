/*
 * Base for feed cards that keeps the last bound feed item and a click callback that owners can
 * set.
 */
package com.calnetor.irr.home.main.clue.common.cards

import android.content.Context
import android.util.AttributeSet
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.news.common.bean.FeedListBean

abstract class BaseHomeCardV2(
    context: Context, attrs: AttributeSet? = null
) : BaseStatusCardView(context, attrs) {

    protected var mCardBean: FeedListBean.DataBean.ListBean? = null

    //点击卡片回调
    var itemClickBlock: (() -> Unit)? = null

    val bean: FeedListBean.DataBean.ListBean? get() = mCardBean

    open fun setBean(bean: FeedListBean.DataBean.ListBean) {
        mCardBean = bean
    }

    /**
     * When the card becomes visible, the stored item is bound again through setBean, so subclass
     * overrides refresh their views; nothing happens before the first bind.
     */
    override fun visible() {
        super.visible()
        mCardBean?.let {
            setBean(it)
        }
    }
}
