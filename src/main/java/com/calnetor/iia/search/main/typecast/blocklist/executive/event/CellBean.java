package com.calnetor.iia.search.main.typecast.blocklist.executive.event;

import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * An executive's share events (one row per event: change, holder, plan, summary, announcement
 * id), with the executive's name and ticker that the "more" tap opens the full list with.
 */
class CellBean extends TitleListBean {

    private final String mMediaName;
    private final String mTicker;

    CellBean(String mediaName, String ticker) {
        mMediaName = mediaName;
        mTicker = ticker;
    }

    String getMediaName() {
        return mMediaName;
    }

    String getTicker() {
        return mTicker;
    }
}
