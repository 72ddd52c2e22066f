/*
 * Binds the list of area-change messages, one row per NewAreaMsg, all rows inflated from a single
 * layout. Each row sits on a timeline whose connector line is hidden on the last row, and the row
 * picks one of three layouts by card type. Comment cards show the message text with an expandable
 * abstract. Theme cards, and any other card with an empty abstract, show a coloured theme title, a
 * signal badge and the driving event. The remaining cards show the abstract with each mentioned
 * stock as a tappable tag that opens the stock detail route. Expanded state, kept per message id
 * in a map, survives rebinding, and onReset clears it.
 */
package com.calnetor.iia.forecast.main.stare;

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
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.TagsTextView;
import com.calnetor.iia.module_common.view.widget.ExpandedTextView;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.StockBeanAbs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RvWrapper extends BaseMoreRecyclerWrapper<NewAreaMsg> implements IContract.IListView {

    /**
     * These values are compared against getMCardType; any other value with a non-empty abstract
     * falls through to the stock-tag layout.
     */
    private static final int CARD_IS_THEME = 1;
    private static final int CARD_IS_COMMENT = 2;

    /**
     * The map is keyed by message id, so a recycled holder restores the right expanded state; an
     * id that is absent means collapsed.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    RvWrapper(Context context, View view) {
        super(context, view, EThemeColor.LIGHT);
        setList(null);
    }

    @Override
    protected BaseHolder<NewAreaMsg> createItemHolder(Context context, View view, int i, RecyclerView.ViewHolder vh) {
        return new Holder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int i) {
        return LayoutInflater.from(context).inflate(R.layout.forecast_item_stare_area_change, viewGroup, false);
    }

    @Override
    protected int getItemViewType(int position, NewAreaMsg o) {
        return super.getItemViewType(position, o);
    }

    @Override
    public void onReset() {
        mExpandMap.clear();
    }

    class Holder extends BaseHolder<NewAreaMsg> {

        TextView mTvTime;
        TagsTextView mTagtvContent;
        View mTimeLine;
        TextView mTvSignal;
        ExpandedTextView mEtvContent;

        private View mView;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            mView = itemView;
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTagtvContent = itemView.findViewById(R.id.tagtv_content);
            mTimeLine = itemView.findViewById(R.id.view_time_line);
            mTvSignal = itemView.findViewById(R.id.tv_signal);
            mEtvContent = itemView.findViewById(R.id.etv_bottom);

            // The listener reads getBean when the user toggles, so it records the state under
            // whichever message the holder is showing at that moment, even after reuse.
            mEtvContent.setOnExpandListener(expanded -> mExpandMap.put(getBean().getId(), expanded));
        }

        @Override
        protected void setContent(Context context, NewAreaMsg bean) {
            // The connector line is hidden for a one-item list and for the last item, compared by
            // reference. For example, with three items only the third row loses its line.
            NewAreaMsg newAreaMsg = getList().get(getList().size() - 1);
            mTimeLine.setVisibility(getList().size() == 1 || newAreaMsg == getBean() ? View.GONE : View.VISIBLE);
            // Every row gets 7dp of left padding, and only the first row gets 10dp of top padding.
            mView.setPadding(getDpValue(7), getDpValue(getList().get(0) == getBean() ? 10 : 0), 0, 0);

            SocketAreaMsg socketAreaMsg = bean.getSocketAreaMsg();
            String cardDesc = bean.getCardDesc();

            mTvTime.setText(ForecastTimeUtils.formatTimeStamp(socketAreaMsg.getTs()));
            boolean isExpand = false;
            // Checking containsKey first avoids unboxing a null Boolean for ids that were never
            // toggled.
            if (mExpandMap.containsKey(bean.getId())) {
                isExpand = mExpandMap.get(bean.getId());
            }

            if (bean.getMCardType() == CARD_IS_COMMENT) {
                mTvSignal.setVisibility(View.GONE);
                mTagtvContent.setText(socketAreaMsg.getA());

                mEtvContent.setContent(socketAreaMsg.getLastAbs(), isExpand);
                mEtvContent.setVisibility(View.VISIBLE);
            } else if (bean.getMCardType() == CARD_IS_THEME || TextUtils.isEmpty(socketAreaMsg.getLastAbs())) {
                mTvSignal.setVisibility(View.VISIBLE);
                mEtvContent.setVisibility(View.VISIBLE);
                // The title is the theme name followed by the formatted cp percent. The percent
                // tag, the badge border and the badge text are all red (R3) when f >= 0 and green
                // (G3) otherwise.
                String percent = NumberFormatUtils.number2StringWithPercent(socketAreaMsg.getCp());
                String themeDesc = "【主题】 " + socketAreaMsg.getA() + "  " + percent;
                mTagtvContent.setText(themeDesc);
                mTagtvContent.setSpannableText(themeDesc);
                List<TagsTextView.TagBinder> binderList = new ArrayList<>();
                // Tags with a null listener only mark or recolour text; only the percent tag gets
                // a colour here.
                binderList.add(new TagsTextView.TagBinder(socketAreaMsg.getA(), null));
                TagsTextView.TagBinder binder = new TagsTextView.TagBinder(percent, null);
                binder.setForegroundColorSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, socketAreaMsg.getF() >= 0 ? R.color.color_R3 : R.color.color_G3)));
                binderList.add(binder);
                mTagtvContent.setClickableTags(binderList);
                mTagtvContent.setClickableTags();

                mTvSignal.setText(cardDesc);
                mTvSignal.setBackgroundResource(socketAreaMsg.getF() >= 0 ? R.drawable.common_rect_stroke_r3_corners_2 : R.drawable.common_rect_stroke_g3_corners_2);
                mTvSignal.setTextColor(ContextCompat.getColor(mContext, socketAreaMsg.getF() >= 0 ? R.color.color_R3 : R.color.color_G3));

                if (!TextUtils.isEmpty(socketAreaMsg.getLastAbs())) {
                    mEtvContent.setContent("驱动事件：" + socketAreaMsg.getLastAbs(), isExpand);
                } else {
                    mEtvContent.setContent(" ",false);
                }
            } else {
                // A single space together with INVISIBLE keeps the expandable view's space in the
                // layout while hiding it.
                mEtvContent.setContent(" ",false);
                mEtvContent.setVisibility(View.INVISIBLE);
                mTvSignal.setVisibility(View.GONE);
                mTagtvContent.setSpannableText(socketAreaMsg.getLastAbs());
                mTagtvContent.setText(socketAreaMsg.getLastAbs());
                List<TagsTextView.TagBinder> binderList = new ArrayList<>();
                // Stocks flagged as self stocks get a red tag and the others keep the default
                // colour; both kinds open the stock detail route with their ticker.
                for (StockBeanAbs stockBeanAbs : socketAreaMsg.getStockBeanAbsList()) {
                    if (stockBeanAbs.isSelfStock()) {
                        binderList.add(getColorTag(stockBeanAbs, R.color.color_R3));
                    } else {
                        binderList.add(getTags(stockBeanAbs));
                    }
                }
                mTagtvContent.setClickableTags(binderList);
            }

        }

        public TagsTextView.TagBinder getTags(final StockBeanAbs stockBeanAbs) {
            TagsTextView.TagBinder tagBinder = new TagsTextView.TagBinder(stockBeanAbs.getName(), new TagsTextView.OnTagClickListener() {
                @Override
                public void onTagClick(String tag) {
                    // The detail route receives only the ticker string, under the key "ticker".
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", stockBeanAbs.getTicker())
                            .navigation();
                }
            });
            return tagBinder;
        }

        private TagsTextView.TagBinder getColorTag(final StockBeanAbs stockBeanAbs, int colorId){
            TagsTextView.TagBinder tagBinder = new TagsTextView.TagBinder(stockBeanAbs.getName(), new TagsTextView.OnTagClickListener() {
                @Override
                public void onTagClick(String tag) {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", stockBeanAbs.getTicker())
                            .navigation();
                }
            });
            // Apart from this colour span, the binder is built the same way as in getTags.
            tagBinder.setForegroundColorSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId)));
           return tagBinder;
        }

        /**
         * Converts dp to pixels for the padding values set in setContent.
         */
        private int getDpValue(int dp) {
            return ScreenUtils.dp2px(dp);
        }
    }
}
