/*
 * Home-feed card for similar K-lines that shows a text item and a footer and opens the similar
 * K-line detail route when tapped. onViewCreated looks up the footer and content views and builds
 * the click listener. setBean relies on those fields, relabels the bean, fills both views and
 * attaches the listener.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.CardUtils;
import com.calnetor.irr.home.homev2.main.cardV3.content.feed.PureTextContent;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 首页相似K线卡片
 */
public class SimilarKlineCardV3 extends BaseHomeCard {

    private View.OnClickListener mCardClickListener;
    private V3Footer mFooter;
    private PureTextContent mTextContent;

    /**
     * Off by default; when set, a tap also sends a click-tracking event, but only if the bound
     * bean and its module type are non-null.
     */
    public boolean needTrack = false;

    public SimilarKlineCardV3(Context context) {
        super(context);
    }

    public SimilarKlineCardV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimilarKlineCardV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_v3_similar_kline_card;
    }

    @Override
    protected void onViewCreated(View view) {
        mFooter = view.findViewById(R.id.v3_footer);
        mTextContent = view.findViewById(R.id.v3_content);
        mCardClickListener = v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/stock/indexsimilarkline/detail").navigation();
            if(needTrack && getBean() != null && getBean().getModuleType() != null) {
                HomeTrackUtils.clickFeedFuncCardTrack(getBean().getModuleType());
            }
        };
    }

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);
        // The bean must be non-null. The fixed label is written before getFooterModel and setData
        // read the bean, so any use they make of the nick name sees it.
        bean.setNickName("相似K线");
        mFooter.setData(CardUtils.getFooterModel(bean, true));
        mTextContent.setData(bean);
        // Attached on every bind rather than in onViewCreated, so a card is not clickable until a
        // bean is set.
        setOnClickListener(mCardClickListener);
    }
}
