/*
 * Shows the morning paper's important-announcement card: a count label, a list of announcement
 * event rows and a bottom bar that jumps to the full announcement page. onViewCreated builds the
 * list wrapper and a Presenter that drives both the wrapper and this card through IContract.IView.
 * Each visible() call passes the card date to the presenter before starting it.
 */
package com.calnetor.iia.paper.morning.main.announcementevent.important;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.event.common.event.RvWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.calnetor.iia.paper.morning.main.common.BottomJumpView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AnnouncementImportantCard extends BaseMorningCard implements IContract.IView {
    private TextView mTvNumber;
    private Presenter mPresenter;
    private LinearLayout mBottomLayout;

    public AnnouncementImportantCard(Context context) {
        super(context);
    }

    public AnnouncementImportantCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View view) {
        mTvNumber = view.findViewById(R.id.tv_label_01);
        RvWrapper wrapper = new RvWrapper(getContext(), view, EThemeColor.LIGHT, 13, 2);
        // The wrapper is passed as the presenter's page view and then given the presenter back, so
        // list loading and the card's own label and bar updates all come from the same presenter.
        mPresenter = new Presenter(getContext(), this, wrapper, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
        wrapper.setCanRefresh(false);
        wrapper.setMoreEnable(false);

        BottomJumpView jumpView = view.findViewById(R.id.jump_view);
        jumpView.setInfo(R.string.paper_all_market_announcement, R.string.paper_important_announcement);
        jumpView.clickJump().subscribe(o -> ARouter.getInstance().build("/announce/event/main").navigation());
        mBottomLayout = view.findViewById(R.id.ll_bottom);
    }

    @Override
    public void visible() {
        super.visible();
        // The date must be set before start, since setDate drops the cached result when the date
        // changes and start does nothing while a result is cached.
        mPresenter.setDate(getCardDate());
        mPresenter.start();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_announcement_important_card;
    }

    @Override
    public void setNumberText(String text) {
        mTvNumber.setText(text);
    }

    @Override
    public void setBottomLayoutVisible(int visible) {
        mBottomLayout.setVisibility(visible);
        // The same visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility((View) mBottomLayout, visible);
    }


}
