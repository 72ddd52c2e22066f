/*
 * Renders the index watch screen: a list of timeline cards built from NewAreaMsg items and,
 * outside the list, two up/down counters and a distribution chart filled from a
 * BriefStatisticsBean. Item views and Holder instances come from the two factory overrides, and
 * each Holder's setContent picks one of three layouts (comment, theme or event) from the card type
 * and the abstract text. Each card's expanded or collapsed state is kept in a map owned by the
 * outer wrapper, keyed by item id, so it survives view recycling. Stock names in event cards
 * become clickable tags that open the stock detail route and send a click-tracking event.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stare;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_chart.distribution.DistributionDataLoader;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.TagsTextView;
import com.calnetor.iia.module_common.view.widget.ExpandedTextView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.iia.stockmarket.common.chart.DistributionChartWrapper;
import com.calnetor.iia.stockmarket.common.view.StrokeSuperTextView;
import com.calnetor.iia.stockmarket.common.view.UpDownVsView;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.StockBeanAbs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class RvWrapper extends BaseRecyclerWrapper<NewAreaMsg> implements IContract.IView {
    /**
     * Card type values compared against getMCardType(); any other value falls through to the event
     * layout unless the abstract is empty.
     */
    private static final int CARD_IS_THEME = 1;
    private static final int CARD_IS_COMMENT = 2;
    UpDownVsView mUdvvFirst;
    UpDownVsView mUdvvSecond;
    DistributionChartWrapper distributionChartWrapper;

    /**
     * Maps an item id to whether its text is expanded; an absent id means collapsed, and holders
     * write to it from their expand listener.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    RvWrapper(Context context, View rootView) {
        super(context, rootView, EThemeColor.LIGHT);
        mUdvvFirst = (UpDownVsView) rootView.findViewById(R.id.udvv_first);
        mUdvvSecond = (UpDownVsView) rootView.findViewById(R.id.udvv_second);
        distributionChartWrapper = (DistributionChartWrapper) rootView.findViewById(R.id.wrapper_chart);
        // Nested scrolling is turned off so the list scrolls with its enclosing container instead
        // of on its own.
        getRecyclerView().setNestedScrollingEnabled(false);
    }

    @Override
    protected BaseHolder<NewAreaMsg> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder parent) {
        return new RvWrapper.Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // Passing false for attach lets the RecyclerView add the view itself, while the parent
        // still supplies layout params.
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_hs_detail_first_stare, parent, false);
    }
    /**
     * Builds a tag that shows the stock name in the default style and opens that stock's detail
     * page on click.
     */
    private TagsTextView.TagBinder getTags(StockBeanAbs stockBean) {
        return new TagsTextView.TagBinder(stockBean.getName(), v -> jumpStockDetail(stockBean.getTicker()));
    }

    /**
     * Same as getTags, but colours the name with the given colour resource; event cards use it to
     * mark self-selected stocks.
     */
    private TagsTextView.TagBinder getColorTag(StockBeanAbs stockBean,int color) {
        TagsTextView.TagBinder tagBinder = new TagsTextView.TagBinder(stockBean.getName(), v -> jumpStockDetail(stockBean.getTicker()));
        tagBinder.setForegroundColorSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)));
        return tagBinder;
    }
    private void jumpStockDetail(String ticker) {
        ARouter.getInstance().build("/stock/detail")
                .withString("ticker", ticker)
                .navigation();

        // Records the click only after navigation has been requested, with the same module and
        // page ids that StareFragment declares for page tracking.
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(9L)
                .setPageId(4L).setName("股票").setClickId(1L).build());
    }

    @Override
    public void bindIndexDetail(BriefStatisticsBean detailBean) {
        // A null bean leaves the counters and chart as they were.
        if (detailBean != null) {
            mUdvvFirst.setUpTxt(String.valueOf(detailBean.getU()));
            mUdvvFirst.setDownTxt(String.valueOf(detailBean.getD()));
            mUdvvSecond.setUpTxt(String.valueOf(detailBean.getUl()));
            mUdvvSecond.setDownTxt(String.valueOf(detailBean.getDl()));

            //涨跌分布
            distributionChartWrapper.hideLoading();
            // The loading state is cleared before the loader is set, so the chart is drawn from
            // the new distribution data.
            distributionChartWrapper.setLoader(new DistributionDataLoader(getContext(), detailBean.getDbl()));
        }
    }

    class Holder extends BaseHolder<NewAreaMsg> {

        StepLineView mStepLineView;
        TextView mTvTime;
        TagsTextView mTagText;
        StrokeSuperTextView mStvLabel;
        ExpandedTextView mEtvContent;
        /**
         * 20dp in pixels is computed once per holder and used as the bottom margin of the last
         * card.
         */
        private final int mDp20;

        Holder(Context context, View itemView) {
            super(context, itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mStepLineView = (StepLineView) itemView.findViewById(R.id.step_line_view);
            mTagText = (TagsTextView) itemView.findViewById(R.id.tag_text);
            mStvLabel = (StrokeSuperTextView) itemView.findViewById(R.id.stv_label);
            mEtvContent = (ExpandedTextView) itemView.findViewById(R.id.etv_bottom);
            mDp20 = ScreenUtils.dp2px(20f);

            // getBean() is read when the listener fires, so the state is stored under the id of
            // the item bound at that moment, not the first one.
            mEtvContent.setOnExpandListener(isExpand -> {
                RvWrapper.this.mExpandMap.put(getBean().getId(), isExpand);
            });
            mEtvContent.getTvContent().setTextColor(SkinColorUtils.getSkinColor(context, "tc_50w1_a5a5a5"));
        }

        @Override
        protected void setContent(Context context, NewAreaMsg bean) {
            SocketAreaMsg socketAreaMsg = bean.getSocketAreaMsg();
            String label = bean.getCardDesc();

            // Position comes from an equals-based lookup, so an equal item earlier in the list
            // gives that earlier index, and an item not found gives -1.
            int index = getList().indexOf(bean);
            // With three items, index 0 hides the top connector, index 1 shows both connectors,
            // and index 2 hides the bottom connector and gets the 20dp margin.
            mStepLineView.showTopLine(index != 0);
            mStepLineView.showBottomLine(index != getList().size() - 1);
            mStepLineView.setBottomMargin(index == getList().size() - 1 ? mDp20 : 0);

            // The timestamp is shown as 24-hour hours and minutes.
            mTvTime.setText(IiaTimeManager.INSTANCE.format(Locale.CHINA, "HH:mm", socketAreaMsg.getTs()));

            // Checking containsKey first keeps a missing id from unboxing a null Boolean.
            boolean isExpand = mExpandMap.containsKey(bean.getId()) && mExpandMap.get(bean.getId());

            // The comment type is tested first, so a comment card keeps this layout even when its
            // abstract is empty.
            if (bean.getMCardType() == CARD_IS_COMMENT) {
                //复盘点评
                mStvLabel.setVisibility(View.GONE);
                mTagText.setText(socketAreaMsg.getA());
                mEtvContent.setContent(socketAreaMsg.getLastAbs(), isExpand);
                mEtvContent.setVisibility(View.VISIBLE);
            } else if (bean.getMCardType() == CARD_IS_THEME || TextUtils.isEmpty(socketAreaMsg.getLastAbs())) {
                mStvLabel.setVisibility(View.VISIBLE);
                //主题
                String risePer = NumberFormatUtils.number2StringWithPercent(socketAreaMsg.getCp());
                String themeTxt = "【主题】 " + socketAreaMsg.getA() + "  " + risePer;
                mTagText.setText(themeTxt);
                mTagText.setSpannableText(themeTxt);
                List<TagsTextView.TagBinder> contentTags = new ArrayList<>();

                //涨跌幅
                TagsTextView.TagBinder riseBinder = new TagsTextView.TagBinder(risePer, null);
                // A value of F zero or above counts as a rise: zero gets the R3 colour, and only
                // negative values get G3.
                riseBinder.setForegroundColorSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, socketAreaMsg.getF() >= 0 ? R.color.color_R3 : R.color.color_G3)));

                contentTags.add(riseBinder);
                mTagText.setClickableTags(contentTags);
                mTagText.setClickableTags();

                mStvLabel.setText(label);
                // The label border and text colour follow the same sign rule as the percent tag.
                mStvLabel.setBackgroundResource(socketAreaMsg.getF() >= 0 ? R.drawable.common_rect_stroke_r3_corners_2 : R.drawable.common_rect_stroke_g3_corners_2);

                mStvLabel.setTextColor(ContextCompat.getColor(mContext, socketAreaMsg.getF() >= 0 ? R.color.color_R3 : R.color.color_G3));

                // Within a theme card the driving-event text shows only when an abstract exists,
                // so it is hidden for cards that reached this branch because the abstract was
                // empty.
                if (!TextUtils.isEmpty(socketAreaMsg.getLastAbs())) {
                    mEtvContent.setVisibility(View.VISIBLE);
                    mEtvContent.setContent("驱动事件：" + socketAreaMsg.getLastAbs(), isExpand);
                } else {
                    mEtvContent.setVisibility(View.GONE);
                }

            } else {
                //事件
                mEtvContent.setVisibility(View.GONE);
                // Event cards show no label and no expandable text; the abstract itself becomes
                // the tagged text.
                mStvLabel.setVisibility(View.GONE);
                mTagText.setSpannableText(socketAreaMsg.getLastAbs());
                mTagText.setText(socketAreaMsg.getLastAbs());
                List<TagsTextView.TagBinder> list = new ArrayList<>();
                // Each stock listed for the event becomes a clickable name tag; self-selected
                // stocks get the R3 colour, all others the default style.
                for (StockBeanAbs stockBean : socketAreaMsg.getStockBeanAbsList()) {
                    if (stockBean.isSelfStock()) {
                        list.add(getColorTag(stockBean,R.color.color_R3));
                    } else {
                        list.add(getTags(stockBean));
                    }
                }
                mTagText.setClickableTags(list);
            }

        }

    }

}
