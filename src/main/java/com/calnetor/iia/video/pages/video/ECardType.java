package com.calnetor.iia.video.pages.video;

/**
 * The card kinds of the video list, each its own view type: the live recommendation card, the
 * app's own videos and other (third-party) videos.
 */
public enum ECardType {
    LIVE(1),
    SELF_VIDEO(2),
    OTHER_VIDEO(3);

    private final int type;

    ECardType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
