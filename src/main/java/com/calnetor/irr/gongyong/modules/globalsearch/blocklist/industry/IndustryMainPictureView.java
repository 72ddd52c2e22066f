/*
 * Renders the box's cells with IndustryMainPictureHolder and no header view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class IndustryMainPictureView extends BaseClickListView<IndustryInfoBean, IndustryMainPictureHolder> {
    public IndustryMainPictureView(Context context) {
        super(context);
    }

    @Override
    protected IndustryMainPictureHolder createCellViewHold(int position, IndustryInfoBean cell) {
        // Each call makes a new holder and runs init at once, without the setLayoutView step that
        // the list activity's Holder performs first.
        IndustryMainPictureHolder mainHolder = new IndustryMainPictureHolder(mContext);
        mainHolder.init();
        return mainHolder;
    }

    @Override
    protected void afterCellViewHoldCreated(IndustryMainPictureHolder holder) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }
}
