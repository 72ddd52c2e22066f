/*
 * Shows the morning paper's triggered-event card as a list of event cells. onViewCreated builds
 * the list wrapper and a Presenter that feeds it. Each visible() call sets the card date and
 * starts the presenter, which requests data only while it holds no earlier result.
 */
package com.calnetor.iia.paper.morning.main.announcementevent.trigger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.iia.announce.event.common.event.RvWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;

public class AnnouncementTriggerCard extends BaseMorningCard {

    private Presenter mPresenter;

    public AnnouncementTriggerCard(Context context) {
        super(context);
    }

    public AnnouncementTriggerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View view) {
        RvWrapper wrapper = new RvWrapper(getContext(), view, EThemeColor.LIGHT, 13, 2);
        mPresenter = new Presenter(getContext(), wrapper, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
        wrapper.setCanRefresh(false);
        wrapper.setMoreEnable(false);
    }

    @Override
    public void visible() {
        super.visible();
        // Setting the date does not clear the presenter's cached result, so a later date change
        // alone does not fetch again.
        mPresenter.setDate(getCardDate());
        mPresenter.start();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_announcement_trigger_card;
    }
}
