/*
 * A card status view on top of BaseStatusView that switches between a content text and an empty
 * layout. The base class takes the layout from getContentLayoutRes and hands the inflated content
 * to onViewCreated. Loading shows the content text, while both no-data and network failures show
 * the empty layout, whose taps reach callers through clickAdd. Each visibility change is also
 * reported to VdsAgent. The theme and refresh-listener hooks are left empty.
 */
package com.calnetor.iia.paper.morning.main.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.statusview.BaseStatusView;
import com.calnetor.iia.paper.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PaperCardStatusView extends BaseStatusView {


    private TextView mTvContent;

    private View mEmptyLayout;

    public PaperCardStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.paper_view_card_status;
    }

    @Override
    protected void onViewCreated(View content) {
        // Both fields stay null until onViewCreated has run, so the show and hide methods rely on
        // it having run first.
        mTvContent = content.findViewById(R.id.tv_content);
        mEmptyLayout = content.findViewById(R.id.empty_layout);
    }

    @Override
    public void setThemeStyle(EThemeColor themeStyle) {
        // do nothing
    }

    @Override
    public void showLoading(String... tips) {
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        mTvContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, VISIBLE);
        mEmptyLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mEmptyLayout, GONE);
    }

    @Override
    public void hideLoading() {
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        mTvContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvContent, GONE);
        mEmptyLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mEmptyLayout, VISIBLE);
    }

    @Override
    public void onNetFail(Throwable throwable) {
        super.onNetFail(throwable);
        // A network error ends in the same empty state as no data, after the base class has
        // handled the throwable.
        onNoDataFail();
    }

    @Override
    public void setRefreshStatusListener(OnClickListener clickListener) {
        // do nothing
    }

    public Observable<Object> clickAdd() {
        return RxView.clicks(mEmptyLayout).throttleFirst(500, TimeUnit.MILLISECONDS);
    }
}
