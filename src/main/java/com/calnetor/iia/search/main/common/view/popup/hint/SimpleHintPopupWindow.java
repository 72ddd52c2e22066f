/*
 * Shows a hint title and content in a BaseBlockPopupWindow, taking the side or top placement from
 * byLandSide. The layout's close_popup view dismisses it, and setHintText fills both texts after
 * construction.
 */
package com.calnetor.iia.search.main.common.view.popup.hint;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.search.R;

/**
 * 用于显示 简单的提示
 */
public class SimpleHintPopupWindow extends BaseBlockPopupWindow {
    /**
     * These fields have no initializers, so the views assigned in initContentView during the super
     * constructor are kept.
     */
    private TextView mHintTitle;
    private TextView mHintContent;

    public SimpleHintPopupWindow(Context context, boolean byLandSide) {
        super(context, byLandSide);
    }

    @Override
    protected View initContentView() {
        View view = View.inflate(mContext, R.layout.global_search_popup_simple_hint, null);
        mHintTitle = view.findViewById(R.id.tv_hint_title);
        mHintContent = view.findViewById(R.id.tv_hint_content);
        view.findViewById(R.id.close_popup).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * A null or empty argument leaves the previous text shown.
     */
    public void setHintText(String title, String content) {
        if (mHintTitle != null && !TextUtils.isEmpty(title)) {
            mHintTitle.setText(title);
        }

        if (mHintContent != null && !TextUtils.isEmpty(content)) {
            mHintContent.setText(content);
        }
    }
}
