/*
 * Recycler list of area-change messages with one card per NewAreaMsg, drawn by the inner Holder in
 * one of three layouts. The layout is chosen by the message's card type and whether its abstract
 * text is empty. Each card shows a formatted time, a tag text with clickable stock names or a
 * theme name and percentage, and an expandable body. Expanded state is kept per message id in the
 * wrapper, so it survives view recycling, and resetState empties it. Tapping a stock tag opens the
 * stock detail route with that stock's ticker.
 */
package com.calnetor.iia.robotmarket.main.area;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.TagsTextView;
import com.calnetor.iia.module_common.view.widget.ExpandedTextView;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.StockBeanAbs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RvWrapper extends BaseMoreRecyclerWrapper<NewAreaMsg> {

    /**
     * These are compared with getMCardType(). Any other type falls to the stock-list layout,
     * unless its abstract is empty.
     */
    private static final int CARD_IS_THEME = 1;
    private static final int CARD_IS_COMMENT = 2;

    // expanded state of each item's text, keyed by message id
    private SparseBooleanArray mExpandMap = new SparseBooleanArray();

    public RvWrapper(Context context, View view) {
        super(context, view, EThemeColor.LIGHT);
    }


    @Override
    protected BaseHolder<NewAreaMsg> createItemHolder(Context context, View view, int i, RecyclerView.ViewHolder viewHolder) {
        return new Holder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int i) {
        return LayoutInflater.from(context).inflate(R.layout.robotmarket_item_area_change, viewGroup, false);
    }

    class Holder extends BaseHolder<NewAreaMsg> {
        TextView mTvTime;
        TagsTextView mTagtvContent;
        View mTimeLine;
        TextView mTvSignal;
        ExpandedTextView mEtvContent;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTagtvContent = itemView.findViewById(R.id.tagtv_content);
            mTimeLine = itemView.findViewById(R.id.view_time_line);
            mTvSignal = itemView.findViewById(R.id.tv_signal);
            mEtvContent = itemView.findViewById(R.id.etv_bottom);
            // getBean() is read when the toggle fires, so the state is stored for whichever
            // message the recycled holder shows at that moment.
            mEtvContent.setOnExpandListener(expanded -> mExpandMap.put(getBean().getId(), expanded));
            mView = itemView;
        }

        private View mView;

        @Override
        protected void setContent(Context context, NewAreaMsg newAreaMsg) {
            // The list cannot be empty while an item is bound. The time line is hidden on the last
            // item, compared by identity, and when the list holds a single item.
            NewAreaMsg lastBean = getList().get(getList().size() - 1);
            mTimeLine.setVisibility(getList().size() == 1 || lastBean == getBean() ? View.GONE : View.VISIBLE);
            // Every card gets 7dp of left padding. Only the first item also gets 10dp of top
            // padding.
            mView.setPadding(getDpValue(7), getDpValue(getList().get(0) == getBean() ? 10 : 0), 0, 0);
            SocketAreaMsg msg = newAreaMsg.getSocketAreaMsg();
            String cardDesc = newAreaMsg.getCardDesc();
            String time = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "HH:mm", msg.getTs());
            mTvTime.setText(time);
            // SparseBooleanArray.get returns false for ids never toggled, so cards start
            // collapsed.
            boolean expand = mExpandMap.get(newAreaMsg.getId());
            if (newAreaMsg.getMCardType() == CARD_IS_COMMENT) {
                mTvSignal.setVisibility(View.GONE);
                mTagtvContent.setText(msg.getA());
                mEtvContent.setContent(msg.getLastAbs(), expand);
                mEtvContent.setVisibility(View.VISIBLE);
            } else if (newAreaMsg.getMCardType() == CARD_IS_THEME || TextUtils.isEmpty(msg.getLastAbs())) {
                mTvSignal.setVisibility(View.VISIBLE);
                mEtvContent.setVisibility(View.VISIBLE);
                String digit = NumberFormatUtils.number2StringWithPercent(msg.getCp());
                String content = "【主题】 " + msg.getA() + "  " + digit;
                mTagtvContent.setText(content);
                mTagtvContent.setSpannableText(content);
                List<TagsTextView.TagBinder> tagtvStr = new ArrayList<>();
                tagtvStr.add(new TagsTextView.TagBinder(msg.getA(), null));
                TagsTextView.TagBinder tagsTextView = new TagsTextView.TagBinder(digit, null);
                // The sign of getF() picks the colour: zero or positive uses R3, negative uses G3.
                // The same rule sets the signal's border and text colour below.
                tagsTextView.setForegroundColorSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, msg.getF() >= 0 ? R.color.color_R3 : R.color.color_G3)));
                tagtvStr.add(tagsTextView);
                mTagtvContent.setClickableTags(tagtvStr);
                mTagtvContent.setClickableTags();
                mTvSignal.setText(cardDesc);
                mTvSignal.setBackgroundResource(msg.getF() >= 0 ? R.drawable.robotmarket_rectangle_stroke_r3_corner2 : R.drawable.robotmarket_rectangle_stroke_g3_corner2);
                mTvSignal.setTextColor(ContextCompat.getColor(mContext, msg.getF() >= 0 ? R.color.color_R3 : R.color.color_G3));
                if (!TextUtils.isEmpty(msg.getLastAbs())) {
                    mEtvContent.setContent("驱动事件：" + msg.getLastAbs(), expand);
                } else {
                    // A single space fills the body instead of empty text, and it is always shown
                    // collapsed.
                    mEtvContent.setContent(" ", false);
                }

            } else {
                mEtvContent.setContent(" ", false);
                // INVISIBLE rather than GONE keeps the body's layout space in this variant.
                mEtvContent.setVisibility(View.INVISIBLE);
                mTvSignal.setVisibility(View.GONE);
                mTagtvContent.setSpannableText(msg.getLastAbs());
                mTagtvContent.setText(msg.getLastAbs());
                List<TagsTextView.TagBinder> tagtvStr = new ArrayList<>();
                for (StockBeanAbs bean : msg.getStockBeanAbsList()) {
                    // Stocks flagged as self stocks get an R3-coloured tag. Both kinds of tag open
                    // the same detail route.
                    if (bean.isSelfStock()) {
                        tagtvStr.add(getColorTag(bean, R.color.color_R3));
                    } else {
                        tagtvStr.add(getTags(bean));
                    }
                }
                mTagtvContent.setClickableTags(tagtvStr);
            }

        }


        public TagsTextView.TagBinder getTags(StockBeanAbs stockBeanAbs) {
            return new TagsTextView.TagBinder(stockBeanAbs.getName(), v -> ARouter.getInstance()
                    .build("/stock/detail").withString("ticker", stockBeanAbs.getTicker())
                    .navigation());
        }

        private TagsTextView.TagBinder getColorTag(StockBeanAbs stockBeanAbs, int color) {
            TagsTextView.TagBinder tagBinder = new TagsTextView.TagBinder(stockBeanAbs.getName(), v -> ARouter.getInstance()
                    .build("/stock/detail").withString("ticker", stockBeanAbs.getTicker())
                    .navigation());
            tagBinder.setForegroundColorSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)));
            return tagBinder;
        }

        private int getDpValue(int dp) {
            return ScreenUtils.dp2px(dp);
        }
    }


    /**
     * Called through the fragment's clearMsg at the start of each presenter request, so every card
     * is collapsed again after a reload.
     */
    public void resetState() {
        mExpandMap.clear();
    }
}
