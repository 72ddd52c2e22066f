/*
 * Extends the themed status view with a jump button whose visibility follows the state. The button
 * is hidden while loading and on network failure, and shown in the no-data state. The onEmptyData
 * variants reuse the no-data state, then push the content down by a dp offset and replace its
 * text. They either hide the button or show it with a label the caller supplies.
 */
package com.calnetor.iia.module_common.view.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.R;

/**
 * 付费前置页 StatusView
 */
public class PayStatusView extends StatusView {

    private TextView mTvBtnJump;

    public PayStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_pay_status_view;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        mTvBtnJump = rootView.findViewById(R.id.tv_btn_jump);
    }

    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        mTvBtnJump.setVisibility(GONE);
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mTvBtnJump.setVisibility(VISIBLE);
    }

    @Override
    public void showLoading(String... args) {
        super.showLoading(args);
        mTvBtnJump.setVisibility(GONE);
    }

    @Override
    public void onNormal() {
        super.onNormal();
    }

    public void onEmptyData(float AppBarOffset, String noDataContent) {
        // Runs first so the base no-data icon, text and button visibility are set before the lines
        // below override them.
        onNoDataFail();
        // 顶部留出偏移量(dp)
        mRootView.setPadding(0, ScreenUtils.dp2px(AppBarOffset), 0, 0);
        mTvContent.setText(noDataContent);
        mTvBtnJump.setVisibility(GONE);
    }

    public void onEmptyData(float AppBarOffset, String noDataContent, String btnTxt) {
        onEmptyData(AppBarOffset, noDataContent);
        mTvBtnJump.setVisibility(VISIBLE);
        mTvBtnJump.setText(btnTxt);
    }


    /**
     * Works only after onViewCreated has looked up the button; before that the field is null.
     */
    public void setOnJumpClickListener(OnClickListener clickListener){
        mTvBtnJump.setOnClickListener(clickListener);
    }
}
