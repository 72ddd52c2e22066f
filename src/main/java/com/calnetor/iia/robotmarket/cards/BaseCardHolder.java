/*
 * Base view holder for cards whose root is usually a CardView with a CardCommonHead header. The
 * constructor captures the card's layout elevation and its header. setContent switches the card
 * between its top and normal look and shows the bean's timestamp, while the other helpers forward
 * title, icon, text and tags to the header. BaseCard injects the lifecycle transformer and market
 * service through the package-private setters before each bind.
 */
package com.calnetor.iia.robotmarket.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.view.TagsTextView;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

public abstract class BaseCardHolder<T extends BaseCardBean> extends BaseHolder<T> implements TagsTextView.OnTagClickListener {

    protected CardCommonHead mCommonHead;

    private LifecycleTransformer mLifecycleTransformer;
    protected IStockMarketService mMarketService;
    private View rootView;
    private float mDefaultElevation;

    /**
     * Top cards keep the layout's elevation and get 4dp corners and 10dp side margins; other cards
     * are flat, square and full width. Both keep 5dp vertical margins. The values -1 and -2 are
     * MATCH_PARENT width and WRAP_CONTENT height.
     */
    public void setCardTop(boolean isTop) {
        if (rootView != null && rootView instanceof CardView) {
            CardView cardView = (CardView) rootView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            int dp5 = ScreenUtils.dp2px(5);
            int dp10 = ScreenUtils.dp2px(10);
            int dp4radius = ScreenUtils.dp2px(4);
            {
                if (isTop) {
                    cardView.setCardElevation(mDefaultElevation);
                    cardView.setRadius(dp4radius);
                    params.setMargins(dp10, dp5, dp10, dp5);
                } else {
                    cardView.setCardElevation(0);
                    cardView.setRadius(0);
                    params.setMargins(0, dp5, 0, dp5);
                }
            }
            cardView.setLayoutParams(params);
            try {
                View closeView = cardView.findViewById(R.id.iv_close);
                // INVISIBLE rather than GONE keeps the close button's space, so the header does
                // not shift; VdsAgent is given the same visibility.
                closeView.setVisibility(isTop ? View.VISIBLE : View.INVISIBLE);
                VdsAgent.onSetViewVisibility(closeView, isTop ? View.VISIBLE : View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BaseCardHolder(Context context, View itemView) {
        super(context, itemView);
        rootView = itemView;
        if (itemView instanceof CardView) {
            // Read once here, before setCardTop can set it to zero, so that top cards can restore
            // the elevation from the layout.
            mDefaultElevation = ((CardView) itemView).getCardElevation();
        }
        // Null when the layout has no card_common_head; setTitle, setCircleIcon and setTextContent
        // then do nothing.
        mCommonHead = (CardCommonHead) itemView.findViewById(R.id.card_common_head);
    }

    @Override
    protected void setContent(Context context, T bean) {
        // Applied on every bind because a reused holder may last have shown a card with the other
        // top state.
        setCardTop(bean.isTop());
        if (mCommonHead != null && bean != null) {
            mCommonHead.setTime(bean.getTs());
        }
    }

    protected BaseCardHolder setTitle(String title) {
        if (mCommonHead != null) {
            mCommonHead.setTopTitle(title);
        }
        return this;
    }

    public BaseCardHolder setCircleIcon(int resId) {
        if (mCommonHead != null && resId > 0) {
            mCommonHead.setTitleIcon(resId);
        }
        return this;
    }

    protected BaseCardHolder setTextContent(String contentText) {
        if (mCommonHead != null) {
            mCommonHead.setContent(contentText);
        }
        return this;
    }

    public void addContentTag(String tag) {
        // Empty or null tags are ignored; the binder routes tag clicks back to onTagClick on this
        // holder.
        if (!TextUtils.isEmpty(tag)) {
            TagsTextView.TagBinder binder = new TagsTextView.TagBinder();
            binder.setTag(tag);
            binder.setClickListener(this);
            mCommonHead.setContentTag(binder);
        }
    }

    public void addContentTag(String... tags) {
        // Builds one binder per tag, in order, and replaces the header's tags in a single call;
        // unlike the single-tag overload, it does not filter out empty strings.
        TagsTextView.TagBinder[] binders = new TagsTextView.TagBinder[tags.length];
        int i = 0;
        for (String tag : tags) {
            TagsTextView.TagBinder binder = new TagsTextView.TagBinder();
            binder.setTag(tag);
            binder.setClickListener(this);
            binders[i++] = binder;
        }
        mCommonHead.setContentTag(binders);
    }

    @Override
    public void onTagClick(String tag) {

    }

    /**
     * Returns the transformer injected by BaseCard, cast to the caller's type; it stays null until
     * setLifecycle runs.
     */
    protected <T> LifecycleTransformer<T> getLifecycle() {
        return mLifecycleTransformer;
    }

    void setLifecycle(LifecycleTransformer lifecycleTransformer) {
        mLifecycleTransformer = lifecycleTransformer;
    }

    void setMarketService(IStockMarketService valueComputeService) {
        mMarketService = valueComputeService;
    }

    public String getStockFormat(String name, String secu) {
        // Fills the add_bracket string resource with name and then secu as its two format
        // arguments.
        return String.format(getResString(R.string.add_bracket), name, secu);
    }

    protected String getResString(int resId) {
        return mContext.getString(resId);
    }

    protected int getColor(int res) {
        return ContextCompat.getColor(mContext, res);
    }

    public void setOnIconClickListener(View.OnClickListener listener) {
        mCommonHead.setOnIconClickListener(listener);
    }
}
