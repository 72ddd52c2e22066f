package com.calnetor.iia.news.clue.player.service.audio;

import com.calnetor.iia.news.common.bean.ColumnAudioListBean;
import com.calnetor.iia.news.common.bean.FeedListBean;

/**
 * Posted on the bus when the playing column's audios were fetched again (their lock states may
 * have changed): the column and the feed that is playing.
 */
public class FeedAudioUpdateEvent {
    private final ColumnAudioListBean curColumn;
    private final FeedListBean.DataBean.ListBean playingFeed;

    public FeedAudioUpdateEvent(ColumnAudioListBean curColumn, FeedListBean.DataBean.ListBean playingFeed) {
        this.curColumn = curColumn;
        this.playingFeed = playingFeed;
    }

    public ColumnAudioListBean getCurColumn() {
        return curColumn;
    }

    public FeedListBean.DataBean.ListBean getPlayingFeed() {
        return playingFeed;
    }
}
