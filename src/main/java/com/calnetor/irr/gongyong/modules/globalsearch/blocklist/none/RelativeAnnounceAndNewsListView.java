/*
 * Lists related announcement and news cells, giving each holder track info built from its
 * position, id and request id, with no header view. setWeakView adds a weak-hint row above the
 * cells.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;

public class RelativeAnnounceAndNewsListView extends BaseClickListView<RelativeAnnounceAndNewBean, RelativeAnnouncementAndNewsViewHold>
        implements IBoxViewInterfaces.IBoxAnnounceAndNewsListView<RelativeAnnounceAndNewBean> {

    public RelativeAnnounceAndNewsListView(Context context) {
        super(context);
    }

    @Override
    protected RelativeAnnouncementAndNewsViewHold createCellViewHold(int position,RelativeAnnounceAndNewBean data) {
       RelativeAnnouncementAndNewsViewHold holder =  new RelativeAnnouncementAndNewsViewHold(mContext);
       holder.injectSearchInfo(new BlockCellTrackInfo(position,data.getId(),data.getRequestId()));
       return holder;
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(RelativeAnnouncementAndNewsViewHold holder) {

    }

    @Override
    public void setWeakView(String subTitle) {
        /*添加弱提示*/
        if(getBody()!=null){
            // This is skipped when there is no body. Otherwise the hint holder is filled with
            // position 0 and inserted at index 0, which places it before every existing cell, and
            // each call adds another row.
            RelativeAnnouncementAndNewsWeakViewHold weakViewHold = new RelativeAnnouncementAndNewsWeakViewHold(mContext);
            weakViewHold.setContent(0,subTitle);
            getBody().addView(weakViewHold.getRootView(),0);
        }
    }

}
