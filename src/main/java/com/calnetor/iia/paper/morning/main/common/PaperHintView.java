/*
 * A closable hint banner with a description text, an add button and a close icon, which every
 * constructor inflates from one layout through init. Taps on the buttons are forwarded to
 * listeners held in fields, so the listeners can be set or replaced at any time after
 * construction. When a listener is null, a tap does nothing beyond the VdsAgent report.
 */
package com.calnetor.iia.paper.morning.main.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.paper.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PaperHintView extends RelativeLayout {

    private OnClickListener mOnAddClickListener;

    private OnClickListener mOnCloseClickListener;

    private TextView mTvDesc;

    public PaperHintView(Context context) {
        super(context);
        init(context);
    }

    public PaperHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaperHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.paper_view_hint, this);

        initView();
    }

    private void initView() {
        mTvDesc = findViewById(R.id.tv_desc);
        ((TextView) findViewById(R.id.btn_add)).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnAddClickListener != null) mOnAddClickListener.onClick(v);
        });
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnCloseClickListener != null) mOnCloseClickListener.onClick(v);
        });
    }

    public void setDesc(String desc) {
        // Null or empty text is ignored, so the description already shown stays in place.
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        }
    }

    public void setOnAddClickListener(OnClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }

    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }
}
