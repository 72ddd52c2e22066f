/*
 * A hint popup that shows a title and body text; it closes through its own closePopup button, or
 * through a closeBtn handled by the base class.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SimpleHintPopupWindow extends BaseBlockPopupWindow {

    private TextView mHintTitle;
    private TextView mHintContent;

    public SimpleHintPopupWindow(Context context, boolean isLand) {
        super(context, isLand);
    }

    @Override
    protected View initContentView() {
        // Called from the base constructor, so both text fields are assigned before this class's
        // constructor body runs; they have no initializers, so the values survive.
        View contentView = View.inflate(mContext, R.layout.popup_aviation_simple_hint, null);
        mHintTitle = contentView.findViewById(R.id.tv_hintTitle);
        mHintContent = contentView.findViewById(R.id.tv_hintContent);
        contentView.findViewById(R.id.closePopup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        return contentView;
    }

    public void setHintText(String title, String content) {
        // A null or empty value leaves that view's text unchanged, so it keeps whatever it showed
        // before.
        if (mHintTitle != null && !TextUtils.isEmpty(title)) {
            mHintTitle.setText(title);
        }
        if (mHintContent != null && !TextUtils.isEmpty(content)) {
            mHintContent.setText(content);
        }
    }
}
