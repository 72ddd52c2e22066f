/*
 * A search bar that shows either the current key or a placeholder and forwards search, cancel and
 * clear taps to one optional listener. It keeps the key it displays, which setContent sets and
 * clearContent wipes. The clear icon is visible only while a key is set.
 */
package com.calnetor.iia.robotmarket.main.stock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.robotmarket.R;

public class SearchHolderView extends LinearLayout {
    ImageView mIvClear;
    TextView mTvSearch;
    TextView mTvCancel;
    RelativeLayout mSearchClick;

    /**
     * This may stay null. Every tap handler checks it first, so before a listener is set, taps do
     * nothing except the clear icon's own reset.
     */
    private SearchHolderView.OnViewClickListener onViewClickListener;
    private String searchKey;

    public SearchHolderView(Context context) {
        super(context);
        init(context);
    }

    public SearchHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.robotmarket_view_search_layout, this);
        mTvSearch = view.findViewById(R.id.tv_search);
        mIvClear = view.findViewById(R.id.iv_clear);
        mSearchClick = view.findViewById(R.id.rl_search);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        initEvent();
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onCancelClick(v);
            }
        });
        mSearchClick.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onSearchClick(v);
            }
        });

        // Clear resets this view and calls the listener's onClear so the owner is told.
        mIvClear.setOnClickListener(v -> {
            clearContent();
            if (onViewClickListener != null) {
                onViewClickListener.onClear(v);
            }
        });
    }

    public void setOnViewClickListener(SearchHolderView.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onSearchClick(View v);

        void onCancelClick(View v);

        void onClear(View v);
    }


    /**
     * An empty or null key is ignored, leaving the previous key and text in place rather than
     * clearing them.
     */
    public void setContent(String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            mIvClear.setVisibility(View.VISIBLE);
            this.searchKey = searchKey;
            mTvSearch.setText(searchKey);
            mTvSearch.setTextColor(getResources().getColor(R.color.color_H9));
        }
    }

    /**
     * Restores the placeholder text in color_H8 and a null key, so getSearchKey returns null
     * afterwards.
     */
    public void clearContent() {
        searchKey = null;
        mTvSearch.setText("输入股票名称/代码/首字母");
        mTvSearch.setTextColor(getResources().getColor(R.color.color_H8));
        mIvClear.setVisibility(View.GONE);
    }

    public String getSearchKey() {
        return searchKey;
    }
}
