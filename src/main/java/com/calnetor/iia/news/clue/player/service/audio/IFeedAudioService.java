package com.calnetor.iia.news.clue.player.service.audio;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.iia.module_common.base.x5webview.X5NativeToH5Helper;
import com.calnetor.iia.module_common.media.data.AudioInfo;
import com.calnetor.iia.module_common.media.data.AudioStateEnum;
import com.calnetor.iia.module_common.media.data.RobotAudioInfo;
import com.calnetor.iia.news.common.bean.ColumnAudioListBean;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean;

import java.util.List;

/**
 * The feed audio player: plays a column's audios, a robot's audio or the clue audios, and tells
 * what is playing (column, feed item, audio) and in which state.
 */
public interface IFeedAudioService extends IProvider {

    ColumnAudioListBean getPlayingColumn();

    RobotAudioInfo getPlayingRobotAudio();

    FeedListBean.DataBean.ListBean getPlayingFeed();

    FeedColumnBean getColumnInfo();

    void callBackH5PlayInfo(X5NativeToH5Helper callHelper);

    void playColumnByH5(String params);

    void playRobotByH5(String params);

    void playClueAudio(String params);

    void fetchNextClueAudios();

    void setTrainCampRecord(int feedId, long id);

    Long getCurClickFeedId();

    List<AudioInfo> getPlayingAudios();

    void playRobotAudio(AudioInfo info);

    /** Plays the feed item feedId of column columnId, sold as goodsType. */
    void playFeed(long columnId, long feedId, int goodsType);

    /** Plays the feed item feedId of column columnId, sold as a column (goods type 1). */
    default void playFeed(long columnId, long feedId) {
        playFeed(columnId, feedId, 1);
    }

    int currentLength();

    int pausePosition();

    AudioStateEnum currentState();

    AudioInfo currentAudioInfo();

    void stop();

    void pause();

    void resume();

    boolean isFirst();

    boolean isLast();

    void seekToProgress(int progress);

    void next();

    void prev();

    void setSpeed(float speed);
}
