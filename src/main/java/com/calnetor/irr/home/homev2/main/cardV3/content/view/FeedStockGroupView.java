/*
 * Shows up to three key/value stock tags in a horizontal row and reports taps to a registered
 * listener. setView clears the row, refills it from reused child views, colors each value by the
 * sign of its tag's number and wires each click; the row stays GONE unless setView receives a
 * non-empty list.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;

import java.util.ArrayList;
import java.util.List;

public class FeedStockGroupView extends LinearLayout {

    private static final int MAX_SIZE = 3;
    /**
     * Pre-built children reused on every setView call, one per slot, so refreshing the row does
     * not create new views.
     */
    private List<FeedStockView> mCachedViews;
    /**
     * One params object passed to every addView call; its margins are rewritten before each add.
     */
    private RelativeLayout.LayoutParams mLayoutParams;

    private OnTagClickListener mTagClickListener;

    public FeedStockGroupView(Context context) {
        super(context);
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public FeedStockGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public FeedStockGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        setVisibility(GONE);
        mCachedViews = new ArrayList<>();
        for (int i = 0; i < MAX_SIZE; ++i) {
            FeedStockView view = new FeedStockView(getContext());
            mCachedViews.add(view);
        }
    }


    /**
     * A list longer than MAX_SIZE is cut to its first three entries, so five tags show only tags 0
     * to 2.
     */
    public void setView(List<FeedStockView.TagBean> relativeStocks) {
        List<FeedStockView.TagBean> stocks = relativeStocks;
        if (stocks.size() > MAX_SIZE) {
            stocks = stocks.subList(0, MAX_SIZE);
        }
        // Removing all children first is required because each cached view is re-added below, and
        // a view still attached to this parent cannot be added again.
        clear();
        if (!CollectionUtils.isEmpty(stocks)) {
            setVisibility(View.VISIBLE);
        }

        FeedStockView view;
        int i = 0;
        // Declared per tag, so a tag whose object is not a BullishBean shows its own key and an
        // empty value.
        for (FeedStockView.TagBean stock : stocks) {
            String key = stock.getKey();
            String value = "";
            if (stock.getObject() instanceof FeedListBean.DataBean.ListBean.BullishBean) {
                FeedListBean.DataBean.ListBean.BullishBean bullishBean = (FeedListBean.DataBean.ListBean.BullishBean) stock.getObject();
                value = bullishBean.getsChgPct();
            }

            if (mCachedViews.size() > i) {
                view = mCachedViews.get(i);
            } else {
                view = null;
            }

            if (view == null) {
                view = new FeedStockView(getContext());
            }
            view.setKeyAndValue(key, value);
            // Value color follows the sign of the tag's number, not its text: 1.5 picks color_R5,
            // -0.2 picks color_G5, and exactly 0 picks color_H8.
            if (stock.getValue() > 0) {
                view.setValueColor(ContextCompat.getColor(getContext(), R.color.color_R5));
            } else if (stock.getValue() < 0) {
                view.setValueColor(ContextCompat.getColor(getContext(), R.color.color_G5));
            } else {
                view.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H8));
            }

            // The lambda needs an effectively final copy of the loop counter; the listener field
            // is read at tap time, so a listener set after setView still receives taps.
            final int index = i;
            view.setOnClickListener(v -> {
                if (mTagClickListener != null) {
                    mTagClickListener.onTagClick(index, stock);
                }
            });
            // Every tag but the last gets a 5dp right gap; with three tags, tags 0 and 1 are
            // followed by a gap and tag 2 sits flush.
            if (i != stocks.size() - 1) {
                mLayoutParams.setMargins(0, 0, ScreenUtils.dp2px(5), 0);
            } else {
                mLayoutParams.setMargins(0, 0, 0, 0);
            }
            addView(view, mLayoutParams);
            i++;
        }
    }

    public void clear() {
        removeAllViews();
        setVisibility(View.GONE);
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.mTagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(int index, FeedStockView.TagBean stock);
    }

}
