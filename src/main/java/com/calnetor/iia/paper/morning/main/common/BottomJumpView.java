/*
 * A bar pairing a label with a jump link, inflated from its layout in the constructor. setInfo
 * fills both texts, and clickJump exposes taps on the link as an Observable.
 */
package com.calnetor.iia.paper.morning.main.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.paper.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class BottomJumpView extends RelativeLayout {

    private TextView mTvLabel;

    private TextView mTvJump;

    public BottomJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.paper_view_bottom_jump, this);

        initView();
    }

    private void initView() {
        mTvLabel = findViewById(R.id.tv_label);
        mTvJump = findViewById(R.id.tv_jump);
    }

    public void setInfo(CharSequence label, CharSequence jump) {
        mTvLabel.setText(label);
        mTvJump.setText(jump);
    }

    public void setInfo(int label, int jump) {
        mTvLabel.setText(label);
        mTvJump.setText(jump);
    }

    public Observable<Object> clickJump() {
        // throttleFirst passes the first click and drops any more within the next 500 ms, so a
        // quick double tap triggers only one jump.
        return RxView.clicks(mTvJump).throttleFirst(500, TimeUnit.MILLISECONDS);
    }
}
