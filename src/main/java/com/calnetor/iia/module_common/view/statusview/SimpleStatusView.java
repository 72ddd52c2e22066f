/*
 * A lighter status view built on a single TextView. It shows a loading, no-data or failure message
 * and hides itself in the normal state. The text is clickable only in the network-failure state,
 * so the listener attached through setRefreshStatusListener can fire only there. Theme changes are
 * ignored.
 */
package com.calnetor.iia.module_common.view.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.EThemeColor;

/**
 * 无数据/ 加载中/ 请求失败
 * 只有一个TextView,不处理Theme
 */
public class SimpleStatusView extends BaseStatusView {

    protected TextView mContent;

    public SimpleStatusView(Context context) {
        super(context);
    }

    public SimpleStatusView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SimpleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_simple_statusview;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // setRefreshStatusListener and every state method depend on this lookup; before the view
        // is created, mContent is still null.
        mContent = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public void setRefreshStatusListener(OnClickListener refreshStatusListener) {
        mContent.setOnClickListener(refreshStatusListener);
    }

    @Override
    public void showLoading(String... args) {
        // The args are ignored and the message is fixed; clicks are disabled so a tap while
        // loading cannot trigger a refresh.
        mContent.setClickable(false);
        mContent.setText("加载中");
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        setVisibility(GONE);
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mContent.setClickable(false);
        setVisibility(VISIBLE);
        mContent.setText("暂无数据");
    }


    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        setVisibility(VISIBLE);
        // The only state that makes the text clickable, turning the failure message into the
        // refresh trigger.
        mContent.setClickable(true);
        mContent.setText("未知错误，点击刷新");
    }

    @Override
    public void onNormal() {
        super.onNormal();
        setVisibility(GONE);
    }

    /**
     * Themes are not supported here, so the call is accepted and has no effect.
     */
    @Override
    public void setThemeStyle(EThemeColor color) {

    }

}
