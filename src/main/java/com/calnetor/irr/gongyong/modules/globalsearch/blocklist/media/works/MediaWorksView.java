/*
 * Renders the works card as a title-and-list view with no head view. Each cell gets a new
 * MediaWorksViewHolder built from the context, whatever the position or bean.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseBoxCellTitleAndListView;

public class MediaWorksView extends BaseBoxCellTitleAndListView<
        BaseTitleListViewHoldBean.Info,
        MediaWorksBean> {
    public MediaWorksView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected MediaWorksViewHolder createCellViewHold(
            int position, MediaWorksBean bean) {
        return new MediaWorksViewHolder(mContext);
    }

}
