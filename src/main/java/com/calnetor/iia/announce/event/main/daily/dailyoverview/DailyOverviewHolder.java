/*
 * Card that shows how many announcements the user's self-selected stocks have and the names of two
 * typical event types. The constructor looks up the views, then builds the Presenter and calls
 * start(), which sends both requests. Results come back only through setEventCount and
 * showTypicalEvent. setContent ignores the bound bean, so binding data to this holder changes
 * nothing. Tapping the top layout closes the hosting Activity and then asks the presenter to open
 * the self-selected-stock announcement page.
 */
package com.calnetor.iia.announce.event.main.daily.dailyoverview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

/**
 * 当日公告数量概览的卡片
 */
public class DailyOverviewHolder extends BaseHolder<DailyOverviewCombineBean> implements IContract.IView {

    View mLlLayout01;
    TextView mTvValue01;
    TextView mTvValue02;

    TextView mTvValue03;

    private IContract.IPresenter mPresenter;

    public DailyOverviewHolder(Context context, View itemView, LifecycleTransformer lifecycle) {
        super(context, itemView);

        mLlLayout01 = itemView.findViewById(R.id.ll_layout_01);
        mTvValue01 = itemView.findViewById(R.id.tv_value_01);
        mTvValue02 = itemView.findViewById(R.id.tv_value_02);
        mTvValue03 = itemView.findViewById(R.id.tv_value_03);

        // The views must be found before start(), because its request callbacks write straight
        // into mTvValue01..03.
        mPresenter = new Presenter(this, lifecycle);
        mPresenter.start();
        initEvent();
    }

    private void initEvent() {
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap finishes
        // and jumps once.
        RxView.clicks(mLlLayout01)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(clickFun -> {
                    // 跳转到自选股公告的
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                    mPresenter.jumpSelfStockAnnounce();
                });
    }
    @Override
    protected void setContent(Context context, DailyOverviewCombineBean bean) {
    }

    @Override
    public void setEventCount(int count) {
        // The count is formatted into the label, e.g. 12 becomes "12条公告".
        mTvValue01.setText(String.format("%s条公告", count));
    }

    @Override
    public void showTypicalEvent(String bestEvent, String highFrequencyEvent) {
        mTvValue02.setText(bestEvent);
        mTvValue03.setText(highFrequencyEvent);
    }
}
