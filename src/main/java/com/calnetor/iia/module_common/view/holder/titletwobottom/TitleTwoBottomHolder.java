/*
 * Binds a TitleTwoBottomBean to a row. The constructor finds the three text views once, and
 * setContent writes the title and passes each bottom text through setBottomText.
 */
package com.calnetor.iia.module_common.view.holder.titletwobottom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.module_common.R;

/**
 * A list row of a title over two bottom texts (tv_title, tv_bottom_left, tv_bottom_right); an empty
 * bottom text hides its view.
 */
public class TitleTwoBottomHolder<T extends TitleTwoBottomBean> extends BaseClickHolder<T> {

    protected TextView mTvTitle;
    protected TextView mTvBottomLeft;
    protected TextView mTvBottomRight;

    public TitleTwoBottomHolder(Context context, View itemView, IClickListener<T> listener) {
        super(context, itemView, listener);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvBottomLeft = itemView.findViewById(R.id.tv_bottom_left);
        mTvBottomRight = itemView.findViewById(R.id.tv_bottom_right);
    }

    @Override
    protected void setContent(Context context, T bean) {
        // A null bean leaves the row's views as they were, including any text from an earlier
        // bean.
        if (bean == null) {
            return;
        }
        // A layout without one of the ids leaves that view null, so each view is null-checked. The
        // title is set even when empty, while an empty bottom text is hidden; the VISIBLE branch
        // undoes a GONE from a previous bean when the row is reused.
        if (mTvTitle != null) {
            mTvTitle.setText(bean.getTitle());
        }
        setBottomText(mTvBottomLeft, bean.getBottomLeft());
        setBottomText(mTvBottomRight, bean.getBottomRight());
    }

    private static void setBottomText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
